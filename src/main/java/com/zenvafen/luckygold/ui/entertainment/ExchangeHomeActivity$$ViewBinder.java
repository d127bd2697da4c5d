/*
 * Wires ExchangeHomeActivity's four @Bind fields and sends clicks on five views to its onClick.
 * btnReceive is both stored and given a listener. The four exchange images get only a listener, so
 * the activity keeps no reference to them. Every lookup uses findRequiredView, which throws if the
 * layout lacks the id.
 */
package com.zenvafen.luckygold.ui.entertainment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenvafen.luckygold.R;

public class ExchangeHomeActivity$$ViewBinder<T extends com.zenvafen.luckygold.ui.entertainment.ExchangeHomeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.headbar, "field 'headBar'");
    target.headBar = finder.castView(view, R.id.headbar, "field 'headBar'");
    view = finder.findRequiredView(source, R.id.llHelpGold, "field 'llHelpGold'");
    target.llHelpGold = finder.castView(view, R.id.llHelpGold, "field 'llHelpGold'");
    view = finder.findRequiredView(source, R.id.tvGoldCount, "field 'tvGold'");
    target.tvGold = finder.castView(view, R.id.tvGoldCount, "field 'tvGold'");
    // One lookup serves both the field and the click wiring, so the description names both.
    view = finder.findRequiredView(source, R.id.btnReceive, "field 'btnReceive' and method 'onClick'");
    target.btnReceive = finder.castView(view, R.id.btnReceive, "field 'btnReceive'");
    // Each click reaches doClick, which passes the view to target.onClick. There, the view's id
    // decides the action.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onClick(v);
        }
      });
    // The four image ids are looked up only to attach a listener, and their views are then
    // dropped.
    view = finder.findRequiredView(source, R.id.ivGold_exchange, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.ivCard_exchange, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.ivFree_exchange, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.ivGood_exchange, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onClick(v);
        }
      });
  }

  /**
   * Only the stored fields are cleared. The click listeners stay set on the views.
   */
  @Override public void unbind(T target) {
    target.headBar = null;
    target.llHelpGold = null;
    target.tvGold = null;
    target.btnReceive = null;
  }
}
