/*
 * Connects a TaskListActivity to its layout views, for use by ButterKnife. bind looks up each
 * required id in the source through the finder, casts the view and stores it in the matching
 * package-visible field of the target. unbind clears the same nine fields so the activity stops
 * holding the views. bind must run before the activity reads any of these fields.
 */
package com.zenvafen.luckygold.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.zenvafen.luckygold.R;
import com.zenvafen.luckygold.ui.viewpagerindicator.CirclePageIndicator;
import com.zenvafen.luckygold.ui.views.HeadBar;
import com.zenvafen.luckygold.ui.views.LoopViewPager;

public class TaskListActivity$$ViewBinder<T extends TaskListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is missing from the source, and
    // the quoted field text names the field in that failure. castView then turns the view into the
    // field's type, and the plain cast on the next line assigns it; the same two steps repeat for
    // every field below.
    view = finder.castView((View) finder.findRequiredView(source, R.id.headbar, "field 'mHeadbar'"), R.id.headbar, "field 'mHeadbar'");
    target.mHeadbar = (HeadBar) view;
    view = finder.castView((View) finder.findRequiredView(source, R.id.include1, "field 'include1'"), R.id.include1, "field 'include1'");
    target.include1 = (LinearLayout) view;
    view = finder.castView((View) finder.findRequiredView(source, R.id.include2, "field 'include2'"), R.id.include2, "field 'include2'");
    target.include2 = (LinearLayout) view;
    view = finder.castView((View) finder.findRequiredView(source, R.id.include3, "field 'include3'"), R.id.include3, "field 'include3'");
    target.include3 = (LinearLayout) view;
    view = finder.castView((View) finder.findRequiredView(source, R.id.include4, "field 'include4'"), R.id.include4, "field 'include4'");
    target.include4 = (LinearLayout) view;
    view = finder.castView((View) finder.findRequiredView(source, R.id.include5, "field 'include5'"), R.id.include5, "field 'include5'");
    target.include5 = (LinearLayout) view;
    view = finder.castView((View) finder.findRequiredView(source, R.id.include6, "field 'include6'"), R.id.include6, "field 'include6'");
    target.include6 = (LinearLayout) view;
    view = finder.castView((View) finder.findRequiredView(source, R.id.loopViewPager, "field 'mLoopViewPager'"), R.id.loopViewPager, "field 'mLoopViewPager'");
    target.mLoopViewPager = (LoopViewPager) view;
    view = finder.castView((View) finder.findRequiredView(source, R.id.indicator, "field 'mIndicator'"), R.id.indicator, "field 'mIndicator'");
    target.mIndicator = (CirclePageIndicator) view;
  }

  /**
   * Nulls exactly the fields that bind set, so the views can be released once the activity is done
   * with them; the target must not read these fields after this call.
   */
  @Override public void unbind(T target) {
    target.mHeadbar = null;
    target.include1 = null;
    target.include2 = null;
    target.include3 = null;
    target.include4 = null;
    target.include5 = null;
    target.include6 = null;
    target.mLoopViewPager = null;
    target.mIndicator = null;
  }
}
