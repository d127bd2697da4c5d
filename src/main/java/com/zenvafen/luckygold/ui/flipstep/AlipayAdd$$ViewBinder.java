/*
 * Binds an AlipayAdd step to its layout. bind looks up the account field, the name field and the
 * confirm button by id in the given source and assigns them to the target. It also gives the
 * button a debouncing click listener that calls the target's no-argument onClick. unbind clears
 * the same three fields, so these views are usable only between the two calls.
 */
package com.zenvafen.luckygold.ui.flipstep;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenvafen.luckygold.R;
import com.zenvafen.luckygold.ui.views.UITextView;

public class AlipayAdd$$ViewBinder<T extends AlipayAdd> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mEtAccount = finder.castView((View) finder.findRequiredView(source, R.id.etAccount, "field 'mEtAccount'"), R.id.etAccount, "field 'mEtAccount'");
    target.mEtName = finder.castView((View) finder.findRequiredView(source, R.id.etName, "field 'mEtName'"), R.id.etName, "field 'mEtName'");
    View view;
    // One lookup serves both as the field value and as the host of the click listener, which is
    // why the message names both.
    view = finder.findRequiredView(source, R.id.btnOk, "field 'mBtnOk' and method 'onClick'");
    target.mBtnOk = finder.castView(view, R.id.btnOk, "field 'mBtnOk'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mEtAccount = null;
    target.mEtName = null;
    target.mBtnOk = null;
  }
}
