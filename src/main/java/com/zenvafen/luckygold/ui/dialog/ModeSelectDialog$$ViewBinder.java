/*
 * Butter Knife view binder for ModeSelectDialog: bind finds the recycler view by id and assigns it
 * to mRv, and unbind sets mRv back to null.
 */
package com.zenvafen.luckygold.ui.dialog;

import butterknife.ButterKnife;

import com.zenvafen.luckygold.R;

public class ModeSelectDialog$$ViewBinder<T extends com.zenvafen.luckygold.ui.dialog.ModeSelectDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.mRv = finder.castView(finder.findRequiredView(source, R.id.rv, "field 'mRv'"), R.id.rv, "field 'mRv'");
  }

  @Override
  public void unbind(T target) {
    target.mRv = null;
  }
}
