/*
 * Binds QuickActivity's views from its layout into four fields and clears them again. bind finds
 * each required view by id in the source and casts it to the field's type. unbind nulls the same
 * four fields, so nothing should read them afterwards.
 */
package com.zenvafen.luckygold.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.flyco.tablayout.SegmentTabLayout;
import com.zenvafen.luckygold.R;
import com.zenvafen.luckygold.ui.views.HeadBar;

public class QuickActivity$$ViewBinder<T extends QuickActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is passed the field's name, so a missing view can be reported by field.
    view = finder.findRequiredView(source, R.id.headbar, "field 'mHeadbar'");
    target.mHeadbar = finder.castView(view, R.id.headbar, "field 'mHeadbar'");
    view = finder.findRequiredView(source, R.id.tabLayout1, "field 'mTabLayout1'");
    target.mTabLayout1 = finder.castView(view, R.id.tabLayout1, "field 'mTabLayout1'");
    view = finder.findRequiredView(source, R.id.rv, "field 'mRv'");
    target.mRv = finder.castView(view, R.id.rv, "field 'mRv'");
    view = finder.findRequiredView(source, R.id.adLayot, "field 'adLayout'");
    target.adLayout = finder.castView(view, R.id.adLayot, "field 'adLayout'");
  }

  @Override public void unbind(T target) {
    target.mHeadbar = null;
    target.mTabLayout1 = null;
    target.mRv = null;
    target.adLayout = null;
  }
}
