/*
 * Binds SolitaireGoldDialog's item container llContent and sends clicks on rlClose, through
 * ButterKnife's debouncing listener, to the dialog's onClick. A lookup fails if an id is missing
 * or if llContent is not a LinearLayout; unbind clears only llContent.
 */
package com.zenvafen.luckygold.ui.dialog;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenvafen.luckygold.R;

public class SolitaireGoldDialog$$ViewBinder<T extends SolitaireGoldDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.llContent, "field 'llContent'");
    target.llContent = finder.castView(view, R.id.llContent, "field 'llContent'");
    view = finder.findRequiredView(source, R.id.rlClose, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.llContent = null;
  }
}
