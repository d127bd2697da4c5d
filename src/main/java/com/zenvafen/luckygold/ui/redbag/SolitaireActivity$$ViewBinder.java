/*
 * Looks up each required view in the SolitaireActivity layout, casts it into the activity's
 * matching field, and routes four clickable views through debounced listeners into the activity's
 * single onClick switch. bind has to run after the layout is set, because every lookup expects its
 * id to be present. unbind clears the field references but leaves the click listeners on their
 * views.
 */
package com.zenvafen.luckygold.ui.redbag;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenvafen.luckygold.R;

public class SolitaireActivity$$ViewBinder<T extends SolitaireActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local holds each looked-up view before it is cast or given a listener. The description
    // string names the field or method that needed the id, so a missing view reports its purpose.
    View view;
    view = finder.findRequiredView(source, R.id.ivIcon, "field 'ivIcon'");
    target.ivIcon = finder.castView(view, R.id.ivIcon, "field 'ivIcon'");
    view = finder.findRequiredView(source, R.id.tvNickName, "field 'tvNickName'");
    target.tvNickName = finder.castView(view, R.id.tvNickName, "field 'tvNickName'");
    view = finder.findRequiredView(source, R.id.tvGoldbean, "field 'tvGoldbean'");
    target.tvGoldbean = finder.castView(view, R.id.tvGoldbean, "field 'tvGoldbean'");
    view = finder.findRequiredView(source, R.id.ivGoldMaster, "field 'ivGoldMaster'");
    target.ivGoldMaster = finder.castView(view, R.id.ivGoldMaster, "field 'ivGoldMaster'");
    view = finder.findRequiredView(source, R.id.recycler_solitaire, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_solitaire, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.ivBack, "method 'onClick'");
    // All four click targets share target.onClick, which tells them apart by view id, so these ids
    // must match the cases in that switch. The debouncing listener drops rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ivRule, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ivGoldAdd, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.llRecord, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the five fields are cleared; the listeners set in bind still hold target until the
    // views themselves are released.
    target.ivIcon = null;
    target.tvNickName = null;
    target.tvGoldbean = null;
    target.ivGoldMaster = null;
    target.recyclerView = null;
  }
}
