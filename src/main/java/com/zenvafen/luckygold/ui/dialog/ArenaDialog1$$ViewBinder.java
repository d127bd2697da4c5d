/*
 * Binds ArenaDialog1's close icon to its field and sends its clicks through a debouncing listener
 * to the dialog's no-argument onClick, so the clicked view is not passed on; unbind clears only
 * the field.
 */
package com.zenvafen.luckygold.ui.dialog;

import android.view.View;

import butterknife.ButterKnife;

import com.zenvafen.luckygold.R;

// Generated code from Butter Knife. Do not modify!
public class ArenaDialog1$$ViewBinder<T extends ArenaDialog1> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Fails with the quoted description if the layout lacks this id.
    view = finder.findRequiredView(source, R.id.ivClose, "field 'mIvClose' and method 'onClick'");
    target.mIvClose = finder.castView(view, R.id.ivClose, "field 'mIvClose'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View clickedView
        ) {
          target.onClick(
          );
        }
      });
  }

  @Override public void unbind(T target) {
    target.mIvClose = null;
  }
}
