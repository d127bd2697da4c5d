/*
 * Butter Knife view binder for JieLongDialog4: bind finds the avatar, title, message and result
 * views in the source and assigns each to its field, and unbind sets all four fields back to null.
 */
package com.zenvafen.luckygold.ui.dialog;

import butterknife.ButterKnife;

import com.zenvafen.luckygold.R;

public class JieLongDialog4$$ViewBinder<T extends com.zenvafen.luckygold.ui.dialog.JieLongDialog4> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    // castView casts the found view to the field's declared type, which here is RoundImageView.
    target.mIvAvatar = finder.castView(finder.findRequiredView(source, R.id.ivAvatar, "field 'mIvAvatar'"), R.id.ivAvatar, "field 'mIvAvatar'");
    target.mTvTitle = finder.castView(finder.findRequiredView(source, R.id.tvTitle, "field 'mTvTitle'"), R.id.tvTitle, "field 'mTvTitle'");
    target.mTvMsg = finder.castView(finder.findRequiredView(source, R.id.tvMsg, "field 'mTvMsg'"), R.id.tvMsg, "field 'mTvMsg'");
    target.mTvResult = finder.castView(finder.findRequiredView(source, R.id.tvResult, "field 'mTvResult'"), R.id.tvResult, "field 'mTvResult'");
  }

  @Override
  public void unbind(T target) {
    target.mIvAvatar = null;
    target.mTvTitle = null;
    target.mTvMsg = null;
    target.mTvResult = null;
  }
}
