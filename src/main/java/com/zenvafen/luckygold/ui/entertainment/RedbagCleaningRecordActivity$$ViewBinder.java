/*
 * Binds RedbagCleaningRecordActivity's head bar, tab layout and view pager fields to their views
 * by id, and nulls all three in unbind. No click listeners are set here; the activity attaches its
 * own in initHeadBar and initData.
 */
package com.zenvafen.luckygold.ui.entertainment;

import android.view.View;

import butterknife.ButterKnife;

import com.zenvafen.luckygold.R;

public class RedbagCleaningRecordActivity$$ViewBinder<T extends RedbagCleaningRecordActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.headbar, "field 'headBar'");
    target.headBar = finder.castView(view, R.id.headbar, "field 'headBar'");
    view = finder.findRequiredView(source, R.id.tabLayout, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tabLayout, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
  }

  @Override
  public void unbind(T target) {
    target.headBar = null;
    target.tabLayout = null;
    target.viewPager = null;
  }
}
