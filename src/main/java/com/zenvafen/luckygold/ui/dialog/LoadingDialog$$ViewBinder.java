/*
 * Butter Knife view binder for LoadingDialog: bind finds the progress bar by id and assigns it to
 * mPb, and unbind clears that reference.
 */
package com.zenvafen.luckygold.ui.dialog;

import butterknife.ButterKnife;

import com.zenvafen.luckygold.R;

public class LoadingDialog$$ViewBinder<T extends com.zenvafen.luckygold.ui.dialog.LoadingDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.mPb = finder.castView(finder.findRequiredView(source, R.id.pb, "field 'mPb'"), R.id.pb, "field 'mPb'");
  }

  @Override
  public void unbind(T target) {
    target.mPb = null;
  }
}
