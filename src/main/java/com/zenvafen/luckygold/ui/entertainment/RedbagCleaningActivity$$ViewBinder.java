/*
 * Connects RedbagCleaningActivity's seven view fields and four click targets to the views found in
 * source, using ButterKnife's Finder. bind looks up each required view by id, casts it to the
 * field's type and stores it on target. The back, rule, record and gold-add views get a debouncing
 * listener that forwards to target.onClick, and the activity then switches on the view id. unbind
 * clears only the fields, so nothing may read those fields after it runs.
 */
package com.zenvafen.luckygold.ui.entertainment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenvafen.luckygold.R;

public class RedbagCleaningActivity$$ViewBinder<T extends RedbagCleaningActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the layout set in setRootView; the quoted
    // text is only used in that failure message, so every id bound here must exist in that layout.
    view = finder.findRequiredView(source, R.id.ivIcon, "field 'ivIcon'");
    target.ivIcon = finder.castView(view, R.id.ivIcon, "field 'ivIcon'");
    view = finder.findRequiredView(source, R.id.tvNickName, "field 'tvNickName'");
    target.tvNickName = finder.castView(view, R.id.tvNickName, "field 'tvNickName'");
    view = finder.findRequiredView(source, R.id.tvGoldCount, "field 'tvGoldCount'");
    target.tvGoldCount = finder.castView(view, R.id.tvGoldCount, "field 'tvGoldCount'");
    view = finder.findRequiredView(source, R.id.tvSceenings, "field 'tvSceenings'");
    target.tvSceenings = finder.castView(view, R.id.tvSceenings, "field 'tvSceenings'");
    view = finder.findRequiredView(source, R.id.tvMarquee, "field 'tvMarquee'");
    target.tvMarquee = finder.castView(view, R.id.tvMarquee, "field 'tvMarquee'");
    view = finder.findRequiredView(source, R.id.rlRedbagCleaning, "field 'rlRedbagCleaning'");
    target.rlRedbagCleaning = finder.castView(view, R.id.rlRedbagCleaning, "field 'rlRedbagCleaning'");
    view = finder.findRequiredView(source, R.id.rvRedbagCleaning, "field 'rvRedbagCleaning'");
    target.rvRedbagCleaning = finder.castView(view, R.id.rvRedbagCleaning, "field 'rvRedbagCleaning'");
    // DebouncingOnClickListener ignores further clicks on any debounced view until the main loop
    // re-enables them, so a quick double tap on these four views reaches onClick once.
    view = finder.findRequiredView(source, R.id.ivBack, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ivRule, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tvRecord, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ivGoldAdd, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Only the seven view fields are cleared; the four click listeners stay on their views and keep
   * a reference to target until those views are discarded.
   */
  @Override
  public void unbind(T target) {
    target.ivIcon = null;
    target.tvNickName = null;
    target.tvGoldCount = null;
    target.tvSceenings = null;
    target.tvMarquee = null;
    target.rlRedbagCleaning = null;
    target.rvRedbagCleaning = null;
  }
}
