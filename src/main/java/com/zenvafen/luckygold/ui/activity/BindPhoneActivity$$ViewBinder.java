/*
 * Connects BindPhoneActivity's five view fields to the inflated layout and routes taps on the
 * get-code and confirm views to its onClick. bind looks up each id through the Finder, casts the
 * view to the field's type and stores it on the target. unbind clears the same fields so the
 * activity no longer holds the views after teardown.
 */
package com.zenvafen.luckygold.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenvafen.luckygold.R;

public class BindPhoneActivity$$ViewBinder<T extends com.zenvafen.luckygold.ui.activity.BindPhoneActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent from the source, so
    // every one of these views must exist in the layout.
    view = finder.findRequiredView(source, R.id.headbar, "field 'mHeadbar'");
    target.mHeadbar = finder.castView(view, R.id.headbar, "field 'mHeadbar'");
    view = finder.findRequiredView(source, R.id.etPhone, "field 'mEtPhone'");
    target.mEtPhone = finder.castView(view, R.id.etPhone, "field 'mEtPhone'");
    view = finder.findRequiredView(source, R.id.etCode, "field 'mEtCode'");
    target.mEtCode = finder.castView(view, R.id.etCode, "field 'mEtCode'");
    view = finder.findRequiredView(source, R.id.tvGetCode, "field 'mTvGetCode' and method 'onClick'");
    target.mTvGetCode = finder.castView(view, R.id.tvGetCode, "field 'mTvGetCode'");
    // The debouncing listener drops a rapid second tap, so a quick double tap on this view reaches
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tvOk, "field 'mTvOk' and method 'onClick'");
    target.mTvOk = finder.castView(view, R.id.tvOk, "field 'mTvOk'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mHeadbar = null;
    target.mEtPhone = null;
    target.mEtCode = null;
    target.mTvGetCode = null;
    target.mTvOk = null;
  }
}
