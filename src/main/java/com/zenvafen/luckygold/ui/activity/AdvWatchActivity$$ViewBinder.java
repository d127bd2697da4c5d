/*
 * Copies the views of the ad-watching screen into AdvWatchActivity's bound fields and clears them
 * again on unbind. bind looks up each id with findRequiredView, which fails the bind when the
 * layout lacks that id, then casts the view to the field's type; the quoted field name only labels
 * that failure.
 */
package com.zenvafen.luckygold.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenvafen.luckygold.R;
import com.zenvafen.luckygold.ui.views.HeadBar;

public class AdvWatchActivity$$ViewBinder<T extends com.zenvafen.luckygold.ui.activity.AdvWatchActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.headbar, "field 'mHeadbar'");
    target.mHeadbar = finder.castView(view, R.id.headbar, "field 'mHeadbar'");
    view = finder.findRequiredView(source, R.id.llAdv, "field 'mLlAdv'");
    target.mLlAdv = finder.castView(view, R.id.llAdv, "field 'mLlAdv'");
    view = finder.findRequiredView(source, R.id.tvInfo, "field 'tvInfo'");
    target.tvInfo = finder.castView(view, R.id.tvInfo, "field 'tvInfo'");
  }

  @Override
  public void unbind(T target) {
    // Setting the fields to null drops the activity's references to its views once unbinding
    // happens.
    target.mHeadbar = null;
    target.mLlAdv = null;
    target.tvInfo = null;
  }
}
