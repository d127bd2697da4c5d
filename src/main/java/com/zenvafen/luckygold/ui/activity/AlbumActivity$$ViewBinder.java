/*
 * Binds the album screen's head bar into AlbumActivity.mHeadbar, failing through findRequiredView
 * when the layout has no such id, and sets the field back to null on unbind.
 */
package com.zenvafen.luckygold.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.zenvafen.luckygold.R;
import com.zenvafen.luckygold.ui.views.HeadBar;

public class AlbumActivity$$ViewBinder<T extends com.zenvafen.luckygold.ui.activity.AlbumActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.headbar, "field 'mHeadbar'");
    target.mHeadbar = finder.castView(view, R.id.headbar, "field 'mHeadbar'");
  }

  @Override
  public void unbind(T target) {
    target.mHeadbar = null;
  }
}
