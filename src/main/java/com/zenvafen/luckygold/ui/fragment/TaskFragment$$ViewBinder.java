/*
 * Binds TaskFragment's four views from its layout: bind looks up each id in source through the
 * finder, casts the view to the field's type and stores it on the target, and unbind clears the
 * same four fields so the fragment keeps no views afterwards. Each lookup is required, so a
 * missing id fails binding, with the quoted field name in the error.
 */
package com.zenvafen.luckygold.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.SegmentTabLayout;
import com.zenvafen.luckygold.R;

public class TaskFragment$$ViewBinder<T extends TaskFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tabLayout1, "field 'tabLayout1'");
    target.tabLayout1 = (SegmentTabLayout) finder.castView(view, R.id.tabLayout1, "field 'tabLayout1'");
    view = finder.findRequiredView(source, R.id.tabLayout2, "field 'tabLayout2'");
    target.tabLayout2 = (CommonTabLayout) finder.castView(view, R.id.tabLayout2, "field 'tabLayout2'");
    view = finder.findRequiredView(source, R.id.rv, "field 'mRv'");
    target.mRv = (RecyclerView) finder.castView(view, R.id.rv, "field 'mRv'");
    view = finder.findRequiredView(source, R.id.srl, "field 'mSrl'");
    target.mSrl = (SwipeRefreshLayout) finder.castView(view, R.id.srl, "field 'mSrl'");
  }

  /**
   * Clears exactly the fields that bind assigned.
   */
  @Override
  public void unbind(T target) {
    target.tabLayout1 = null;
    target.tabLayout2 = null;
    target.mRv = null;
    target.mSrl = null;
  }
}
