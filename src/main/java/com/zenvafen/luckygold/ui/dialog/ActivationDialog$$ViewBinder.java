/*
 * Connects an ActivationDialog to its inflated layout: the phone input and title text are looked
 * up and stored in the dialog's fields, and taps on the confirm button and the top layout are
 * forwarded to the dialog's single onClick, which tells them apart by id.
 */
package com.zenvafen.luckygold.ui.dialog;

import android.view.View;

import butterknife.ButterKnife;

import com.zenvafen.luckygold.R;

// Generated code from Butter Knife. Do not modify!
public class ActivationDialog$$ViewBinder<T extends ActivationDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description is only used in the error Butter Knife raises when this id is absent
    // from the layout.
    view = finder.findRequiredView(source, R.id.ed_phone, "field 'edPhoen'");
    target.edPhoen = finder.castView(view, R.id.ed_phone, "field 'edPhoen'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.btOk, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View clickedView
        ) {
          target.onClick(
            clickedView
          );
        }
      });
    view = finder.findRequiredView(source, R.id.rlTop, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View clickedView
        ) {
          target.onClick(
            clickedView
          );
        }
      });
  }

  /**
   * Only the two fields are cleared; the listeners set on btOk and rlTop stay attached to their
   * views.
   */
  @Override public void unbind(T target) {
    target.edPhoen = null;
    target.tvTitle = null;
  }
}
