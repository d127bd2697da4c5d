/*
 * Binds the quiz screen's views to its fields. bind looks up the head bar, the refreshable list
 * and the popup anchor by id from the given source. unbind clears the same three fields.
 */
package com.zenvafen.luckygold.ui.entertainment;

import android.view.View;

import butterknife.ButterKnife;

import com.zenvafen.luckygold.R;
import com.zenvafen.luckygold.ui.views.HeadBar;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

public class QuizActivity$$ViewBinder<T extends com.zenvafen.luckygold.ui.entertainment.QuizActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted field description when an id is missing from the
   * layout, so binding stops here instead of leaving a field null.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.headbar, "field 'mHeadbar'");
    target.mHeadbar = (HeadBar) finder.castView(view, R.id.headbar, "field 'mHeadbar'");
    view = (View) finder.findRequiredView(source, R.id.srv, "field 'mSrv'");
    target.mSrv = (SuperRecyclerView) finder.castView(view, R.id.srv, "field 'mSrv'");
    view = (View) finder.findRequiredView(source, R.id.anchor, "field 'anchor'");
    target.anchor = view;
  }

  @Override
  public void unbind(T target) {
    target.mHeadbar = null;
    target.mSrv = null;
    target.anchor = null;
  }
}
