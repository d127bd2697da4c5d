/*
 * Connects ChangetPwdActivity's six view fields to the inflated layout and sends taps on the
 * get-code and confirm views to its onClick. bind finds each id through the Finder, casts the view
 * to the field's type and assigns it. unbind nulls those fields again.
 */
package com.zenvafen.luckygold.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenvafen.luckygold.R;

public class ChangetPwdActivity$$ViewBinder<T extends com.zenvafen.luckygold.ui.activity.ChangetPwdActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes findRequiredView fail with the quoted field description, so the layout
    // must contain all six views.
    view = finder.findRequiredView(source, R.id.etPhone, "field 'mEtPhone'");
    target.mEtPhone = finder.castView(view, R.id.etPhone, "field 'mEtPhone'");
    view = finder.findRequiredView(source, R.id.etCode, "field 'mEtCode'");
    target.mEtCode = finder.castView(view, R.id.etCode, "field 'mEtCode'");
    view = finder.findRequiredView(source, R.id.tvGetCode, "field 'mTvGetCode' and method 'onClick'");
    target.mTvGetCode = finder.castView(view, R.id.tvGetCode, "field 'mTvGetCode'");
    // Both click listeners call the same onClick, which switches on the view id; debouncing
    // collapses a rapid double tap into a single call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.etPwdNew, "field 'mEtPwdNew'");
    target.mEtPwdNew = finder.castView(view, R.id.etPwdNew, "field 'mEtPwdNew'");
    view = finder.findRequiredView(source, R.id.tvOk, "field 'mTvOk' and method 'onClick'");
    target.mTvOk = finder.castView(view, R.id.tvOk, "field 'mTvOk'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.headbar, "field 'mHeadbar'");
    target.mHeadbar = finder.castView(view, R.id.headbar, "field 'mHeadbar'");
  }

  @Override
  public void unbind(T target) {
    target.mEtPhone = null;
    target.mEtCode = null;
    target.mTvGetCode = null;
    target.mEtPwdNew = null;
    target.mTvOk = null;
    target.mHeadbar = null;
  }
}
