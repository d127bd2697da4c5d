/*
 * Assigns SystemMsgDetailActivity's headbar, tvDate and tvContent views to its fields.
 * findRequiredView fails if any of these ids is missing from the layout, and unbind sets all three
 * fields back to null.
 */
package com.zenvafen.luckygold.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.zenvafen.luckygold.R;

public class SystemMsgDetailActivity$$ViewBinder<T extends SystemMsgDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.headbar, "field 'mHeadbar'");
    target.mHeadbar = finder.castView(view, R.id.headbar, "field 'mHeadbar'");
    view = finder.findRequiredView(source, R.id.tvDate, "field 'mTvDate'");
    target.mTvDate = finder.castView(view, R.id.tvDate, "field 'mTvDate'");
    view = finder.findRequiredView(source, R.id.tvContent, "field 'mTvContent'");
    target.mTvContent = finder.castView(view, R.id.tvContent, "field 'mTvContent'");
  }

  @Override public void unbind(T target) {
    target.mHeadbar = null;
    target.mTvDate = null;
    target.mTvContent = null;
  }
}
