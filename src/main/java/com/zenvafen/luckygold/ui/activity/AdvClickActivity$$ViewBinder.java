/*
 * ButterKnife view binder for AdvClickActivity: bind stores the head bar, the ad container and the
 * info text view in the activity's fields, and unbind clears them.
 */
package com.zenvafen.luckygold.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.zenvafen.luckygold.R;

public class AdvClickActivity$$ViewBinder<T extends AdvClickActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.headbar, "field 'mHeadbar'");
    target.mHeadbar = finder.castView(view, R.id.headbar, "field 'mHeadbar'");
    view = finder.findRequiredView(source, R.id.llAdv, "field 'mLlAdv'");
    target.mLlAdv = finder.castView(view, R.id.llAdv, "field 'mLlAdv'");
    view = finder.findRequiredView(source, R.id.tvInfo, "field 'tvInfo'");
    target.tvInfo = finder.castView(view, R.id.tvInfo, "field 'tvInfo'");
  }

  /**
   * Nulls the three fields so the activity no longer holds its views.
   */
  @Override public void unbind(T target) {
    target.mHeadbar = null;
    target.mLlAdv = null;
    target.tvInfo = null;
  }
}
