/*
 * Assigns SystemMsgActivity's headbar, tvEmpty and srv views. findRequiredView fails if any of
 * these ids is missing from the layout, and unbind sets all three fields back to null.
 */
package com.zenvafen.luckygold.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.zenvafen.luckygold.R;

public class SystemMsgActivity$$ViewBinder<T extends SystemMsgActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.headbar, "field 'mHeadbar'");
    target.mHeadbar = finder.castView(view, R.id.headbar, "field 'mHeadbar'");
    view = finder.findRequiredView(source, R.id.tvEmpty, "field 'tvEmpty'");
    target.tvEmpty = finder.castView(view, R.id.tvEmpty, "field 'tvEmpty'");
    view = finder.findRequiredView(source, R.id.srv, "field 'mSrv'");
    target.mSrv = finder.castView(view, R.id.srv, "field 'mSrv'");
  }

  @Override public void unbind(T target) {
    target.mHeadbar = null;
    target.tvEmpty = null;
    target.mSrv = null;
  }
}
