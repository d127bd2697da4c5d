/*
 * Wires the entertainment home screen's views into EntertainmentHomeActivity and sends all their
 * clicks to its single onClick handler. bind looks up each view by resource id in source through
 * the Finder. It casts and stores the ten views the activity keeps as fields, and attaches a
 * debouncing click listener to fifteen views, one of which (ivJuhuitui) is also stored as a field.
 * unbind clears only those ten field references.
 */
package com.zenvafen.luckygold.ui.entertainment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenvafen.luckygold.R;

/**
 * Generic over T so the same binder serves EntertainmentHomeActivity or a subclass; the fields it
 * writes are package-visible members of the activity.
 */
public class EntertainmentHomeActivity$$ViewBinder<T extends EntertainmentHomeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is absent from source, and the
    // quoted text names the field in that failure so a broken layout can be traced.
    view = finder.findRequiredView(source, R.id.headbar, "field 'mHeadbar'");
    // castView converts the found view to the field's declared type, HeadBar here, and uses the
    // same description if the cast fails.
    target.mHeadbar = finder.castView(view, R.id.headbar, "field 'mHeadbar'");
    view = finder.findRequiredView(source, R.id.llRoot, "field 'llRoot'");
    target.llRoot = finder.castView(view, R.id.llRoot, "field 'llRoot'");
    view = finder.findRequiredView(source, R.id.loopViewPager, "field 'mLoopViewPager'");
    target.mLoopViewPager = finder.castView(view, R.id.loopViewPager, "field 'mLoopViewPager'");
    view = finder.findRequiredView(source, R.id.adLayot, "field 'adLayot'");
    target.adLayot = finder.castView(view, R.id.adLayot, "field 'adLayot'");
    view = finder.findRequiredView(source, R.id.indicator, "field 'mIndicator'");
    target.mIndicator = finder.castView(view, R.id.indicator, "field 'mIndicator'");
    // ivJuhuitui is both stored and clickable, so its description names the field and the method,
    // and the same view object gets the listener below without a second lookup.
    view = finder.findRequiredView(source, R.id.ivJuhuitui, "field 'mIvJuhuitui' and method 'onClick'");
    target.mIvJuhuitui = finder.castView(view, R.id.ivJuhuitui, "field 'mIvJuhuitui'");
    // DebouncingOnClickListener drops clicks that follow another too quickly and passes the rest
    // to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener forwards to the same target.onClick, which tells the sources apart by
        // view.getId(), so the clicked view p0 must be passed through.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llHomeGame_entertainmentHome, "field 'llHomeGame'");
    target.llHomeGame = finder.castView(view, R.id.llHomeGame_entertainmentHome, "field 'llHomeGame'");
    view = finder.findRequiredView(source, R.id.ivExchange_entertainmentHome, "field 'ivExchange'");
    target.ivExchange = finder.castView(view, R.id.ivExchange_entertainmentHome, "field 'ivExchange'");
    view = finder.findRequiredView(source, R.id.ivShop_entertainmentHome, "field 'ivShop'");
    target.ivShop = finder.castView(view, R.id.ivShop_entertainmentHome, "field 'ivShop'");
    view = finder.findRequiredView(source, R.id.ivGoldbean_entertainmentHome, "field 'ivGoldbean'");
    target.ivGoldbean = finder.castView(view, R.id.ivGoldbean_entertainmentHome, "field 'ivGoldbean'");
    // From here on, views are looked up only to attach listeners and are not stored, so unbind has
    // nothing to clear for them.
    view = finder.findRequiredView(source, R.id.tvExchange, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rlGold, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llgame, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll28, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llPk, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rlItem, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llOneYuan, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llExchange_entertainmentHome, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llShop_entertainmentHome, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llGoldbean_entertainmentHome, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvReward_entertainment, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ivGuess_entertainment, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ivRedbag_entertainment, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ivHotGame_entertainment, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only field references are cleared; each listener captured target and stays on its view for
    // as long as that view lives.
    target.mHeadbar = null;
    target.llRoot = null;
    target.mLoopViewPager = null;
    target.adLayot = null;
    target.mIndicator = null;
    target.mIvJuhuitui = null;
    target.llHomeGame = null;
    target.ivExchange = null;
    target.ivShop = null;
    target.ivGoldbean = null;
  }
}
