/*
 * Connects BoundPhoneDialog to its layout. bind finds the head bar and both input fields by id and
 * stores them in the dialog's fields. It also sends clicks on the get-code and confirm views to
 * the dialog's onClick. unbind clears the three fields.
 */
package com.zenvafen.luckygold.ui.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenvafen.luckygold.R;

/**
 * Binds the three views of BoundPhoneDialog and routes both button clicks to its onClick, as
 * ButterKnife's processor would.
 */
public class BoundPhoneDialog$$ViewBinder<T extends com.zenvafen.luckygold.ui.dialog.BoundPhoneDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the layout; the quoted text names the
    // field or method in that error.
    view = finder.findRequiredView(source, R.id.headbar, "field 'mHeadbar'");
    target.mHeadbar = finder.castView(view, R.id.headbar, "field 'mHeadbar'");
    view = finder.findRequiredView(source, R.id.etPhone, "field 'mEtPhone'");
    target.mEtPhone = finder.castView(view, R.id.etPhone, "field 'mEtPhone'");
    view = finder.findRequiredView(source, R.id.etCode, "field 'mEtCode'");
    target.mEtCode = finder.castView(view, R.id.etCode, "field 'mEtCode'");
    view = finder.findRequiredView(source, R.id.tvGetCode, "method 'onClick'");
    // DebouncingOnClickListener drops a click that follows another too closely, so a quick double
    // tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tvOk, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the click listeners stay on the views.
    target.mHeadbar = null;
    target.mEtPhone = null;
    target.mEtCode = null;
  }
}
