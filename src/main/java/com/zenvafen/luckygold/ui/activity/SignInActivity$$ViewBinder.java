/*
 * Wires the views of SignInActivity's inflated layout to its fields and releases them again. bind
 * looks up each required id through the Finder, casts the view to the field's type, assigns it and
 * attaches the sign-in click handler. unbind clears the same ten fields so the activity stops
 * holding the views.
 */
package com.zenvafen.luckygold.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenvafen.luckygold.R;
import com.zenvafen.luckygold.ui.viewpagerindicator.CirclePageIndicator;
import com.zenvafen.luckygold.ui.views.HeadBar;
import com.zenvafen.luckygold.ui.views.LoopViewPager;

public class SignInActivity$$ViewBinder<T extends SignInActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; findRequiredView fails when an id is absent from
    // source, so every id listed here must exist in the layout.
    View view;
    view = finder.findRequiredView(source, R.id.headbar, "field 'mHeadbar'");
    target.mHeadbar = finder.castView(view, R.id.headbar, "field 'mHeadbar'");
    view = finder.findRequiredView(source, R.id.tbCalendar, "field 'mTbCalendar'");
    target.mTbCalendar = finder.castView(view, R.id.tbCalendar, "field 'mTbCalendar'");
    // The description names both the field and the method because this one view feeds mTvSignIn
    // and also receives the click listener set just below.
    view = finder.findRequiredView(source, R.id.tvSignIn, "field 'mTvSignIn' and method 'onClick'");
    target.mTvSignIn = finder.castView(view, R.id.tvSignIn, "field 'mTvSignIn'");
    // DebouncingOnClickListener forwards each accepted click to doClick, which calls the
    // activity's no-argument onClick, matching its @OnClick signature.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tvInfo2, "field 'mTvInfo2'");
    target.mTvInfo2 = finder.castView(view, R.id.tvInfo2, "field 'mTvInfo2'");
    view = finder.findRequiredView(source, R.id.llSignIn, "field 'mLlSignIn'");
    target.mLlSignIn = finder.castView(view, R.id.llSignIn, "field 'mLlSignIn'");
    view = finder.findRequiredView(source, R.id.llRoot, "field 'mLlRoot'");
    target.mLlRoot = finder.castView(view, R.id.llRoot, "field 'mLlRoot'");
    view = finder.findRequiredView(source, R.id.loopViewPager, "field 'mLoopViewPager'");
    target.mLoopViewPager = finder.castView(view, R.id.loopViewPager, "field 'mLoopViewPager'");
    view = finder.findRequiredView(source, R.id.indicator, "field 'mIndicator'");
    target.mIndicator = finder.castView(view, R.id.indicator, "field 'mIndicator'");
    view = finder.findRequiredView(source, R.id.adLayot, "field 'adLayout'");
    target.adLayout = finder.castView(view, R.id.adLayot, "field 'adLayout'");
    view = finder.findRequiredView(source, R.id.layoutAd, "field 'layoutAd'");
    target.layoutAd = finder.castView(view, R.id.layoutAd, "field 'layoutAd'");
  }

  /**
   * Nulls every field that bind set, in the same order; after this the activity's view fields must
   * not be touched.
   */
  @Override
  public void unbind(T target) {
    target.mHeadbar = null;
    target.mTbCalendar = null;
    target.mTvSignIn = null;
    target.mTvInfo2 = null;
    target.mLlSignIn = null;
    target.mLlRoot = null;
    target.mLoopViewPager = null;
    target.mIndicator = null;
    target.adLayout = null;
    target.layoutAd = null;
  }
}
