/*
 * Binds WXDialog's code input field and sends clicks on three views (the get-code text, the OK
 * button and the top layout) to the dialog's single onClick(View). The clicked view is passed on
 * so the dialog can switch on its id.
 */
package com.zenvafen.luckygold.ui.dialog;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenvafen.luckygold.R;

public class WXDialog$$ViewBinder<T extends WXDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    target.etInput = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.etCode, "field 'etInput'"), R.id.etCode, "field 'etInput'");
    ((View) finder.findRequiredView(source, R.id.tvGetCode, "method 'onClick'"))
        .setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // This debouncing runs in addition to the dialog's own 500 ms isDoubleClick check.
        target.onClick(p0);
      }
    });
    ((View) finder.findRequiredView(source, R.id.btOk, "method 'onClick'"))
        .setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    ((View) finder.findRequiredView(source, R.id.rlTop, "method 'onClick'"))
        .setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Click listeners stay on the views; only the input field is cleared.
    target.etInput = null;
  }
}
