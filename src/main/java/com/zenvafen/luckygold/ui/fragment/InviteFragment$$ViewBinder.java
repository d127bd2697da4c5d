/*
 * Binds the views of an InviteFragment's layout to its fields and wires its click handling, as a
 * ButterKnife ViewBinder. bind looks up each view id in the source, casts it into the matching
 * field, and attaches a debouncing listener to five clickable views, all of which forward to the
 * target's single onClick. unbind clears the same twelve fields, so bind must run before the
 * fields are used.
 */
package com.zenvafen.luckygold.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenvafen.luckygold.R;

public class InviteFragment$$ViewBinder<T extends InviteFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call fails with the quoted description if the id is missing from the
   * layout, so a renamed or deleted view id shows up at bind time rather than as a null field
   * later.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvTodayNumber, "field 'mTvTodayNumber'");
    target.mTvTodayNumber = finder.castView(view, R.id.tvTodayNumber, "field 'mTvTodayNumber'");
    view = finder.findRequiredView(source, R.id.llFriendToday, "field 'mLlFriendToday'");
    target.mLlFriendToday = finder.castView(view, R.id.llFriendToday, "field 'mLlFriendToday'");
    view = finder.findRequiredView(source, R.id.tvTodayProfit, "field 'mTvTodayProfit'");
    target.mTvTodayProfit = finder.castView(view, R.id.tvTodayProfit, "field 'mTvTodayProfit'");
    view = finder.findRequiredView(source, R.id.llTodayReward, "field 'mLlTodayReward'");
    target.mLlTodayReward = finder.castView(view, R.id.llTodayReward, "field 'mLlTodayReward'");
    view = finder.findRequiredView(source, R.id.tvTotalNumber, "field 'mTvTotalNumber'");
    target.mTvTotalNumber = finder.castView(view, R.id.tvTotalNumber, "field 'mTvTotalNumber'");
    // The description names both the field and onClick because this one view serves both roles;
    // the same view object then receives the listener below.
    view = finder.findRequiredView(source, R.id.llFriend, "field 'mLlFriend' and method 'onClick'");
    target.mLlFriend = finder.castView(view, R.id.llFriend, "field 'mLlFriend'");
    // DebouncingOnClickListener drops clicks that arrive right after a handled one, so a double
    // tap leads to one onClick call rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tvTotalProfit, "field 'mTvTotalProfit'");
    target.mTvTotalProfit = finder.castView(view, R.id.tvTotalProfit, "field 'mTvTotalProfit'");
    view = finder.findRequiredView(source, R.id.tvMarquee, "field 'mTvMarquee'");
    target.mTvMarquee = finder.castView(view, R.id.tvMarquee, "field 'mTvMarquee'");
    view = finder.findRequiredView(source, R.id.llTotalReward, "field 'mLlTotalReward' and method 'onClick'");
    target.mLlTotalReward = finder.castView(view, R.id.llTotalReward, "field 'mLlTotalReward'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.rv, "field 'mRv'");
    target.mRv = finder.castView(view, R.id.rv, "field 'mRv'");
    view = finder.findRequiredView(source, R.id.headbar, "field 'mHeadbar'");
    target.mHeadbar = finder.castView(view, R.id.headbar, "field 'mHeadbar'");
    view = finder.findRequiredView(source, R.id.ivJuhuitui, "field 'mIvJuhuitui' and method 'onClick'");
    target.mIvJuhuitui = finder.castView(view, R.id.ivJuhuitui, "field 'mIvJuhuitui'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    // llBask and llLink are only click targets with no field in the fragment, so they are looked
    // up but never cast, and unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.llBask, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.llLink, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are nulled; the click listeners attached in bind are left on the views.
    target.mTvTodayNumber = null;
    target.mLlFriendToday = null;
    target.mTvTodayProfit = null;
    target.mLlTodayReward = null;
    target.mTvTotalNumber = null;
    target.mLlFriend = null;
    target.mTvTotalProfit = null;
    target.mTvMarquee = null;
    target.mLlTotalReward = null;
    target.mRv = null;
    target.mHeadbar = null;
    target.mIvJuhuitui = null;
  }
}
