/*
 * Looks up each required view in the activity's layout by id, stores it in the matching field of
 * the activity, and attaches click forwarding for two views. bind must run after the layout is
 * inflated, because every lookup is required and fails if an id is absent. unbind only clears the
 * six fields and leaves the click listeners on the views.
 */
package com.zenvafen.luckygold.ui.activity;

import android.view.View;

import com.zenvafen.luckygold.R;

public class PropsCardActivity$$ViewBinder<T extends com.zenvafen.luckygold.ui.activity.PropsCardActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.swiperefreshlayout, "field 'swiperefreshlayout'");
    target.swiperefreshlayout = finder.castView(view, R.id.swiperefreshlayout, "field 'swiperefreshlayout'");
    view = finder.findRequiredView(source, R.id.headbar, "field 'headbar'");
    target.headbar = finder.castView(view, R.id.headbar, "field 'headbar'");
    // btnOk is both stored as a field and wired to onClick. The debouncing listener drops rapid
    // repeat taps before target.onClick sees them.
    view = finder.findRequiredView(source, R.id.btnOk, "field 'btnOk' and method 'onClick'");
    target.btnOk = finder.castView(view, R.id.btnOk, "field 'btnOk'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_content, "field 'layoutContent'");
    target.layoutContent = finder.castView(view, R.id.layout_content, "field 'layoutContent'");
    view = finder.findRequiredView(source, R.id.tvMoney, "field 'tvMoney'");
    target.tvMoney = finder.castView(view, R.id.tvMoney, "field 'tvMoney'");
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
    // tvLoadingMore is bound only for its click, so unbind has no field to clear for it.
    view = finder.findRequiredView(source, R.id.tvLoadingMore, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View v
      ) {
        target.onClick(v);
      }
    });
  }

  @Override public void unbind(T target) {
    target.swiperefreshlayout = null;
    target.headbar = null;
    target.btnOk = null;
    target.layoutContent = null;
    target.tvMoney = null;
    target.listview = null;
  }
}
