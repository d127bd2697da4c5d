/*
 * Binds SubmitDialog's text field, title and OK text to its fields and sends clicks on OK, the
 * close icon and rlTop to its onClick. A lookup fails if the id is missing or if a typed field has
 * the wrong view type. Clicks go through ButterKnife's debouncing listener, which drops a repeat
 * tap that arrives before it re-enables itself.
 */
package com.zenvafen.luckygold.ui.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenvafen.luckygold.R;

public class SubmitDialog$$ViewBinder<T extends SubmitDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.etName, "field 'mEtName'");
    target.mEtName = finder.castView(view, R.id.etName, "field 'mEtName'");
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tvOk, "field 'mTvOk' and method 'onClick'");
    target.mTvOk = finder.castView(view, R.id.tvOk, "field 'mTvOk'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ivClose, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // rlTop only gets a click handler, so unbind clears just the three fields.
    view = finder.findRequiredView(source, R.id.rlTop, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mEtName = null;
    target.tvTitle = null;
    target.mTvOk = null;
  }
}
