/*
 * Connects MainActivity's layout to its fields and click handling for ButterKnife. bind looks up
 * each view by resource id through the Finder and casts it into the matching field of target.
 * Clickable views get a debouncing listener that forwards every tap to the single target.onClick,
 * which switches on the view id. unbind clears the eleven stored fields again. Views that only
 * need a listener are never stored, so unbind has nothing to clear for them.
 */
package com.zenvafen.luckygold.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenvafen.luckygold.R;
import com.zenvafen.luckygold.ui.views.RoundImageView;

/**
 * The type parameter lets one binder serve MainActivity and its subclasses. Fields are assigned
 * directly, so the matching fields in MainActivity must not be private.
 */
public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for each lookup so the found view can be both cast into its field and given a
    // listener.
    View view;
    // The description string is used only in the error that findRequiredView raises when the id is
    // not in the source layout.
    view = finder.findRequiredView(source, R.id.ivAvatar, "field 'mIvAvatar' and method 'onClick'");
    target.mIvAvatar = finder.castView(view, R.id.ivAvatar, "field 'mIvAvatar'");
    // DebouncingOnClickListener ignores a second click that arrives before the first one has been
    // handled, so a double tap does not open a screen twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tvName, "field 'mTvName' and method 'onClick'");
    target.mTvName = finder.castView(view, R.id.tvName, "field 'mTvName'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    // The flipper gets no listener here. The marquee children added later in loadMarquee carry
    // their own click handlers.
    target.mVpInfo = finder.castView(finder.findRequiredView(source, R.id.vpInfo, "field 'mVpInfo'"), R.id.vpInfo, "field 'mVpInfo'");
    view = finder.findRequiredView(source, R.id.ivMessageClose, "field 'mIvMessageClose' and method 'onClick'");
    target.mIvMessageClose = finder.castView(view, R.id.ivMessageClose, "field 'mIvMessageClose'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ibShakeRedbag, "field 'mIbShakeRedbag' and method 'onClick'");
    target.mIbShakeRedbag = finder.castView(view, R.id.ibShakeRedbag, "field 'mIbShakeRedbag'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ivRedbag, "field 'mIvRedbag' and method 'onClick'");
    target.mIvRedbag = finder.castView(view, R.id.ivRedbag, "field 'mIvRedbag'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    // From here down to layoutMessage the views are display-only, bound to fields with no click
    // handling.
    target.mIvHot = finder.castView(finder.findRequiredView(source, R.id.ivHot, "field 'mIvHot'"), R.id.ivHot, "field 'mIvHot'");
    target.mTvTodayProfit = finder.castView(finder.findRequiredView(source, R.id.tvTodayProfit, "field 'mTvTodayProfit'"), R.id.tvTodayProfit, "field 'mTvTodayProfit'");
    target.mTvRemain = finder.castView(finder.findRequiredView(source, R.id.tvRemain, "field 'mTvRemain'"), R.id.tvRemain, "field 'mTvRemain'");
    target.mTvTotal = finder.castView(finder.findRequiredView(source, R.id.tvTotal, "field 'mTvTotal'"), R.id.tvTotal, "field 'mTvTotal'");
    target.layoutMessage = finder.castView(finder.findRequiredView(source, R.id.layoutMessage, "field 'layoutMessage'"), R.id.layoutMessage, "field 'layoutMessage'");
    // Click-only ids keep no field. The listener is all that links the view to the activity.
    view = finder.findRequiredView(source, R.id.tvExchange, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.llStart, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.llRedBag1, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.llRedBag2, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.llRedBag3, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.llRedBag4, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tvBill, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.llFanli, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.llRank, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.llYule, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only the stored fields are nulled. Listeners set in bind stay on the views and keep
   * referencing target for as long as those views exist.
   */
  @Override
  public void unbind(T target) {
    target.mIvAvatar = null;
    target.mTvName = null;
    target.mVpInfo = null;
    target.mIvMessageClose = null;
    target.mIbShakeRedbag = null;
    target.mIvRedbag = null;
    target.mIvHot = null;
    target.mTvTodayProfit = null;
    target.mTvRemain = null;
    target.mTvTotal = null;
    target.layoutMessage = null;
  }
}
