/*
 * Butter Knife view binder for JieLongDialog2: bind finds the title text view and the recycler
 * view in the source and assigns them to the dialog's fields, and unbind clears both.
 */
package com.zenvafen.luckygold.ui.dialog;

import butterknife.ButterKnife;

import com.zenvafen.luckygold.R;

public class JieLongDialog2$$ViewBinder<T extends com.zenvafen.luckygold.ui.dialog.JieLongDialog2> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    // findRequiredView fails instead of returning null when the id is missing from the layout.
    target.mTvTitle = finder.castView(finder.findRequiredView(source, R.id.tvTitle, "field 'mTvTitle'"), R.id.tvTitle, "field 'mTvTitle'");
    target.mRv = finder.castView(finder.findRequiredView(source, R.id.rv, "field 'mRv'"), R.id.rv, "field 'mRv'");
  }

  @Override
  public void unbind(T target) {
    target.mTvTitle = null;
    target.mRv = null;
  }
}
