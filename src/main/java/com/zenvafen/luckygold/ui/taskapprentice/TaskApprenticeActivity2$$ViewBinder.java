/*
 * Binds TaskApprenticeActivity2's view fields and click handling to a layout. bind looks up each
 * required view by id in source, casts it into the matching field and, for clickable views,
 * installs a debouncing listener that forwards to the activity's single onClick(View). Eight views
 * forward clicks, and four of them have no field. unbind clears the thirteen view fields, so the
 * activity's bound fields must not be used again until bind runs.
 */
package com.zenvafen.luckygold.ui.taskapprentice;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenvafen.luckygold.R;
import com.zenvafen.luckygold.ui.views.AnimationButton;
import com.zenvafen.luckygold.ui.views.HeadBar;

/**
 * Fields are assigned directly from this same-package class, so the activity's bound fields cannot
 * be private.
 */
public class TaskApprenticeActivity2$$ViewBinder<T extends TaskApprenticeActivity2> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from source, and the quoted text names the field
    // or method in that error. A layout missing any of these ids therefore fails at bind time
    // instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.headbar, "field 'headbar'");
    // castView converts the view to the field's declared type, here HeadBar, so a layout view of a
    // different class fails in this call.
    target.headbar = finder.castView(view, R.id.headbar, "field 'headbar'");
    view = finder.findRequiredView(source, R.id.vpInfo, "field 'mVpInfo'");
    target.mVpInfo = finder.castView(view, R.id.vpInfo, "field 'mVpInfo'");
    view = finder.findRequiredView(source, R.id.ivMessageClose, "field 'mIvMessageClose' and method 'onClick'");
    target.mIvMessageClose = finder.castView(view, R.id.ivMessageClose, "field 'mIvMessageClose'");
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a double tap
    // does not open a screen twice. Every listener here calls the same onClick, which tells the
    // views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tvTodayNumber, "field 'mTvTodayNumber'");
    target.mTvTodayNumber = finder.castView(view, R.id.tvTodayNumber, "field 'mTvTodayNumber'");
    view = finder.findRequiredView(source, R.id.tvTodayProfit, "field 'mTvTodayProfit'");
    target.mTvTodayProfit = finder.castView(view, R.id.tvTodayProfit, "field 'mTvTodayProfit'");
    view = finder.findRequiredView(source, R.id.tvTotalNumber, "field 'mTvTotalNumber'");
    target.mTvTotalNumber = finder.castView(view, R.id.tvTotalNumber, "field 'mTvTotalNumber'");
    view = finder.findRequiredView(source, R.id.tvTotalProfit, "field 'mTvTotalProfit'");
    target.mTvTotalProfit = finder.castView(view, R.id.tvTotalProfit, "field 'mTvTotalProfit'");
    view = finder.findRequiredView(source, R.id.ivBask, "field 'mIvBask' and method 'onClick'");
    target.mIvBask = finder.castView(view, R.id.ivBask, "field 'mIvBask'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ivInvite, "field 'mIvInvite' and method 'onClick'");
    target.mIvInvite = finder.castView(view, R.id.ivInvite, "field 'mIvInvite'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tvLevel, "field 'mTvLevel'");
    target.mTvLevel = finder.castView(view, R.id.tvLevel, "field 'mTvLevel'");
    view = finder.findRequiredView(source, R.id.tvNextLevel, "field 'mTvNextLevel'");
    target.mTvNextLevel = finder.castView(view, R.id.tvNextLevel, "field 'mTvNextLevel'");
    view = finder.findRequiredView(source, R.id.tvProgress, "field 'mTvProgress'");
    target.mTvProgress = finder.castView(view, R.id.tvProgress, "field 'mTvProgress'");
    view = finder.findRequiredView(source, R.id.btnDetail, "field 'mBtnDetail' and method 'onClick'");
    target.mBtnDetail = finder.castView(view, R.id.btnDetail, "field 'mBtnDetail'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    // These four containers have a click handler but no field. The lookup still requires them in
    // the layout, but nothing is stored for them and unbind has nothing to clear.
    view = finder.findRequiredView(source, R.id.llTotalReward, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.llFriend, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.llFriendToday, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.llTodayReward, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the thirteen fields are nulled; the listeners set in bind stay attached to their views.
    target.headbar = null;
    target.mVpInfo = null;
    target.mIvMessageClose = null;
    target.mTvTodayNumber = null;
    target.mTvTodayProfit = null;
    target.mTvTotalNumber = null;
    target.mTvTotalProfit = null;
    target.mIvBask = null;
    target.mIvInvite = null;
    target.mTvLevel = null;
    target.mTvNextLevel = null;
    target.mTvProgress = null;
    target.mBtnDetail = null;
  }
}
