/*
 * Sends clicks on rlClose, through ButterKnife's debouncing listener, to SolitaireRuleDialog's
 * onClick; bind fails if rlClose is missing. With no bound fields, unbind has nothing to clear.
 */
package com.zenvafen.luckygold.ui.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenvafen.luckygold.R;

public class SolitaireRuleDialog$$ViewBinder<T extends SolitaireRuleDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rlClose, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
  }
}
