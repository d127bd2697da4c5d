/*
 * Connects a HomeFragment to its inflated layout through ButterKnife's Finder, then disconnects it
 * again. bind looks up each required view by resource id and casts it into the matching fragment
 * field. For five ids it also attaches a debouncing click listener that forwards the tap to the
 * fragment's single onClick method, which chooses the action by view id. unbind sets every field
 * that bind assigned back to null, so the fragment stops referencing views from a destroyed
 * layout.
 */
package com.zenvafen.luckygold.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenvafen.luckygold.R;
import com.zenvafen.luckygold.ui.views.LoopViewPager;
import com.zenvafen.luckygold.ui.views.NestRecyclerView;
import com.zenvafen.luckygold.ui.views.RoundImageView;

public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup goes through findRequiredView, so an id missing from the layout stops binding
   * with an error instead of leaving a null field. The quoted descriptions only name the field or
   * method in that error message. A field that also has a click handler reuses the same looked-up
   * view for both the cast and the listener.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Holds the uncast view for the ids that also get a click listener, because setOnClickListener
    // is called on it after the field has been assigned.
    View view;
    view = finder.findRequiredView(source, R.id.ivAvatar, "field 'mIvAvatar' and method 'onClick'");
    target.mIvAvatar = finder.castView(view, R.id.ivAvatar, "field 'mIvAvatar'");
    // The debouncing listener drops a tap that arrives while a previous one is still being
    // handled, so a quick double tap on the avatar opens at most one page. doClick hands the view
    // to onClick, which picks the action from the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mScrollView = finder.castView(finder.findRequiredView(source, R.id.scrollView, "field 'mScrollView'"), R.id.scrollView, "field 'mScrollView'");
    target.mTvName = finder.castView(finder.findRequiredView(source, R.id.tvName, "field 'mTvName'"), R.id.tvName, "field 'mTvName'");
    target.mTvTitle = finder.castView(finder.findRequiredView(source, R.id.tvTitle, "field 'mTvTitle'"), R.id.tvTitle, "field 'mTvTitle'");
    target.mTvToday = finder.castView(finder.findRequiredView(source, R.id.tvToday, "field 'mTvToday'"), R.id.tvToday, "field 'mTvToday'");
    target.mTvRemain = finder.castView(finder.findRequiredView(source, R.id.tvRemain, "field 'mTvRemain'"), R.id.tvRemain, "field 'mTvRemain'");
    target.mTvTotal = finder.castView(finder.findRequiredView(source, R.id.tvTotal, "field 'mTvTotal'"), R.id.tvTotal, "field 'mTvTotal'");
    view = finder.findRequiredView(source, R.id.tvSign, "field 'mTvSign' and method 'onClick'");
    target.mTvSign = finder.castView(view, R.id.tvSign, "field 'mTvSign'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mTvLimit = finder.castView(finder.findRequiredView(source, R.id.tvLimit, "field 'mTvLimit'"), R.id.tvLimit, "field 'mTvLimit'");
    target.mVpBanner = finder.castView(finder.findRequiredView(source, R.id.vpBanner, "field 'mVpBanner'"), R.id.vpBanner, "field 'mVpBanner'");
    target.mRv = finder.castView(finder.findRequiredView(source, R.id.rv, "field 'mRv'"), R.id.rv, "field 'mRv'");
    target.layout1 = finder.castView(finder.findRequiredView(source, R.id.layout1, "field 'layout1'"), R.id.layout1, "field 'layout1'");
    target.layout2 = finder.castView(finder.findRequiredView(source, R.id.layout2, "field 'layout2'"), R.id.layout2, "field 'layout2'");
    target.layout3 = finder.castView(finder.findRequiredView(source, R.id.layout3, "field 'layout3'"), R.id.layout3, "field 'layout3'");
    target.layout4 = finder.castView(finder.findRequiredView(source, R.id.layout4, "field 'layout4'"), R.id.layout4, "field 'layout4'");
    target.mVpInfo = finder.castView(finder.findRequiredView(source, R.id.vpInfo, "field 'mVpInfo'"), R.id.vpInfo, "field 'mVpInfo'");
    target.tvActivity = finder.castView(finder.findRequiredView(source, R.id.tvActivity, "field 'tvActivity'"), R.id.tvActivity, "field 'tvActivity'");
    target.tvInvite = finder.castView(finder.findRequiredView(source, R.id.tvInvite, "field 'tvInvite'"), R.id.tvInvite, "field 'tvInvite'");
    // The bills row and the amusement and exchange buttons are looked up only to attach their
    // listener, with no field cast, so unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.llBills, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tvAmuse, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tvExchange, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  /**
   * Clears exactly the eighteen fields set in bind. The click listeners stay attached to their
   * views, so a tap on a view that still exists would still reach target.onClick.
   */
  @Override public void unbind(T target) {
    target.mIvAvatar = null;
    target.mScrollView = null;
    target.mTvName = null;
    target.mTvTitle = null;
    target.mTvToday = null;
    target.mTvRemain = null;
    target.mTvTotal = null;
    target.mTvSign = null;
    target.mTvLimit = null;
    target.mVpBanner = null;
    target.mRv = null;
    target.layout1 = null;
    target.layout2 = null;
    target.layout3 = null;
    target.layout4 = null;
    target.mVpInfo = null;
    target.tvActivity = null;
    target.tvInvite = null;
  }
}
