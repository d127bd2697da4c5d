/*
 * ButterKnife binder for TableActivity: bind looks up the required headbar and rv views in source,
 * casts them and assigns them to mHeadbar and mRv.
 */
package com.zenvafen.luckygold.ui.entertainment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.zenvafen.luckygold.R;
import com.zenvafen.luckygold.ui.views.HeadBar;

public class TableActivity$$ViewBinder<T extends com.zenvafen.luckygold.ui.entertainment.TableActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.headbar, "field 'mHeadbar'");
    target.mHeadbar = finder.castView(view, R.id.headbar, "field 'mHeadbar'");
    view = finder.findRequiredView(source, R.id.rv, "field 'mRv'");
    target.mRv = finder.castView(view, R.id.rv, "field 'mRv'");
  }

  /**
   * Nulls both fields so the activity stops holding its views after unbinding.
   */
  @Override public void unbind(T target) {
    target.mHeadbar = null;
    target.mRv = null;
  }
}
