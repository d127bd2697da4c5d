/*
 * Generated binder that finds the header bar and the refreshable list in QuizModeListActivity's
 * layout and stores them in its two annotated fields, failing if an id is missing. unbind sets
 * both fields back to null.
 */
package com.zenvafen.luckygold.ui.entertainment;

import android.view.View;

import com.zenvafen.luckygold.R;

public class QuizModeListActivity$$ViewBinder<T extends com.zenvafen.luckygold.ui.entertainment.QuizModeListActivity> implements butterknife.ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.headbar, "field 'mHeadbar'");
    target.mHeadbar = finder.castView(view, R.id.headbar, "field 'mHeadbar'");
    view = finder.findRequiredView(source, R.id.srv, "field 'mSrv'");
    target.mSrv = finder.castView(view, R.id.srv, "field 'mSrv'");
  }

  @Override
  public void unbind(T target) {
    target.mHeadbar = null;
    target.mSrv = null;
  }
}
