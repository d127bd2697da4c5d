/*
 * Binds ForgetPwdStep's phone, code and new-password fields and its get-code and confirm buttons
 * by id. Clicks on both buttons go through debouncing listeners to one onClick(View), which
 * receives the clicked view so the target can branch on its id. unbind clears all five fields.
 */
package com.zenvafen.luckygold.ui.flipstep;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenvafen.luckygold.R;
import com.zenvafen.luckygold.ui.views.UITextView;

public class ForgetPwdStep$$ViewBinder<T extends ForgetPwdStep> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mEtPhone = finder.castView((View) finder.findRequiredView(source, R.id.etPhone, "field 'mEtPhone'"), R.id.etPhone, "field 'mEtPhone'");
    target.mEtCode = finder.castView((View) finder.findRequiredView(source, R.id.etCode, "field 'mEtCode'"), R.id.etCode, "field 'mEtCode'");
    View view;
    // One lookup provides both the field value and the view that receives the listener.
    view = finder.findRequiredView(source, R.id.tvGetCode, "field 'mTvGetCode' and method 'onClick'");
    target.mTvGetCode = finder.castView(view, R.id.tvGetCode, "field 'mTvGetCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEtPwdNew = finder.castView((View) finder.findRequiredView(source, R.id.etPwdNew, "field 'mEtPwdNew'"), R.id.etPwdNew, "field 'mEtPwdNew'");
    // This reuses the same local view variable. The first listener is already attached, so
    // reassigning it does not affect the get-code button.
    view = finder.findRequiredView(source, R.id.tvOk, "field 'mTvOk' and method 'onClick'");
    target.mTvOk = finder.castView(view, R.id.tvOk, "field 'mTvOk'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mEtPhone = null;
    target.mEtCode = null;
    target.mTvGetCode = null;
    target.mEtPwdNew = null;
    target.mTvOk = null;
  }
}
