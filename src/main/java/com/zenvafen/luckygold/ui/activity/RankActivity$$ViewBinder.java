/*
 * Binds RankActivity's views from its layout into five fields and clears them again. bind looks up
 * each id as a required view in the source and casts it to the declared type of the matching
 * field. unbind sets those same five fields back to null, so the activity must not use them after
 * unbinding.
 */
package com.zenvafen.luckygold.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.SegmentTabLayout;
import com.zenvafen.luckygold.R;
import com.zenvafen.luckygold.ui.views.HeadBar;

public class RankActivity$$ViewBinder<T extends RankActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.headbar, "field 'mHeadbar'");
    target.mHeadbar = finder.castView(view, R.id.headbar, "field 'mHeadbar'");
    view = finder.findRequiredView(source, R.id.tabLayout1, "field 'mTabLayout1'");
    target.mTabLayout1 = finder.castView(view, R.id.tabLayout1, "field 'mTabLayout1'");
    // mTabLayout2 is the day or month bar, and mTv1 is the view shown instead of it on the overall
    // board.
    view = finder.findRequiredView(source, R.id.tabLayout2, "field 'mTabLayout2'");
    target.mTabLayout2 = finder.castView(view, R.id.tabLayout2, "field 'mTabLayout2'");
    view = finder.findRequiredView(source, R.id.rv, "field 'mRv'");
    target.mRv = finder.castView(view, R.id.rv, "field 'mRv'");
    view = finder.findRequiredView(source, R.id.tv1, "field 'mTv1'");
    target.mTv1 = finder.castView(view, R.id.tv1, "field 'mTv1'");
  }

  /**
   * Clears every reference set in bind so the views are not held after unbinding.
   */
  @Override public void unbind(T target) {
    target.mHeadbar = null;
    target.mTabLayout1 = null;
    target.mTabLayout2 = null;
    target.mRv = null;
    target.mTv1 = null;
  }
}
