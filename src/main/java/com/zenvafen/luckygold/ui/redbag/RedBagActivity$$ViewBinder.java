/*
 * Connects RedBagActivity's annotated view fields and its click handler to views in the inflated
 * layout. bind finds each view by resource id through the Finder, casts it to the field's type and
 * stores it on the target; the five bag images and the reward image also get a debouncing listener
 * that forwards to target.onClick. unbind nulls each field that bind set, so it belongs after
 * bind, once the views are no longer used.
 */
package com.zenvafen.luckygold.ui.redbag;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenvafen.luckygold.R;

/**
 * The type parameter lets the same binder fill in any subclass of RedBagActivity, since it only
 * touches fields and the method declared there.
 */
public class RedBagActivity$$ViewBinder<T extends RedBagActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup goes through findRequiredView, so an id missing from source stops binding; the
   * quoted text names the field or method for that error message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.headbar, "field 'headbar'");
    target.headbar = finder.castView(view, R.id.headbar, "field 'headbar'");
    view = finder.findRequiredView(source, R.id.tvContent, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tvContent, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.tvInfo1, "field 'tvInfo1'");
    target.tvInfo1 = finder.castView(view, R.id.tvInfo1, "field 'tvInfo1'");
    view = finder.findRequiredView(source, R.id.tvMember, "field 'tvMember'");
    target.tvMember = finder.castView(view, R.id.tvMember, "field 'tvMember'");
    view = finder.findRequiredView(source, R.id.tvHour, "field 'tvHour'");
    target.tvHour = finder.castView(view, R.id.tvHour, "field 'tvHour'");
    view = finder.findRequiredView(source, R.id.tvMin, "field 'tvMin'");
    target.tvMin = finder.castView(view, R.id.tvMin, "field 'tvMin'");
    view = finder.findRequiredView(source, R.id.tvSec, "field 'tvSec'");
    target.tvSec = finder.castView(view, R.id.tvSec, "field 'tvSec'");
    view = finder.findRequiredView(source, R.id.rlRedbag1, "field 'rlRedbag1'");
    target.rlRedbag1 = finder.castView(view, R.id.rlRedbag1, "field 'rlRedbag1'");
    // For the bag images the same view is both stored and given a click listener, which is why the
    // description mentions the field and the method.
    view = finder.findRequiredView(source, R.id.ivRedbag1, "field 'ivRedbag1' and method 'onClick'");
    target.ivRedbag1 = finder.castView(view, R.id.ivRedbag1, "field 'ivRedbag1'");
    // DebouncingOnClickListener filters rapid repeat clicks before calling doClick; all five bags
    // share target.onClick, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ivRedbag2, "field 'ivRedbag2' and method 'onClick'");
    target.ivRedbag2 = finder.castView(view, R.id.ivRedbag2, "field 'ivRedbag2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ivRedbag3, "field 'ivRedbag3' and method 'onClick'");
    target.ivRedbag3 = finder.castView(view, R.id.ivRedbag3, "field 'ivRedbag3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ivRedbag4, "field 'ivRedbag4' and method 'onClick'");
    target.ivRedbag4 = finder.castView(view, R.id.ivRedbag4, "field 'ivRedbag4'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ivRedbag5, "field 'ivRedbag5' and method 'onClick'");
    target.ivRedbag5 = finder.castView(view, R.id.ivRedbag5, "field 'ivRedbag5'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ivStartCountdown, "field 'ivStartCountdown'");
    target.ivStartCountdown = finder.castView(view, R.id.ivStartCountdown, "field 'ivStartCountdown'");
    view = finder.findRequiredView(source, R.id.rlRedbag2, "field 'rlRedbag2'");
    target.rlRedbag2 = finder.castView(view, R.id.rlRedbag2, "field 'rlRedbag2'");
    view = finder.findRequiredView(source, R.id.rlADContent, "field 'rlADContent'");
    target.rlADContent = finder.castView(view, R.id.rlADContent, "field 'rlADContent'");
    // ivReward only gets a click handler and no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.ivReward, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
  }

  /**
   * Only the field references are cleared; the listeners set in bind stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.headbar = null;
    target.tvContent = null;
    target.tvInfo1 = null;
    target.tvMember = null;
    target.tvHour = null;
    target.tvMin = null;
    target.tvSec = null;
    target.rlRedbag1 = null;
    target.ivRedbag1 = null;
    target.ivRedbag2 = null;
    target.ivRedbag3 = null;
    target.ivRedbag4 = null;
    target.ivRedbag5 = null;
    target.ivStartCountdown = null;
    target.rlRedbag2 = null;
    target.rlADContent = null;
  }
}
