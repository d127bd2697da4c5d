/*
 * Butter Knife view binder for MallDetailDialog. bind assigns the nine text views that display
 * exchange details. It also attaches click listeners to the close, negative and positive views,
 * and each listener forwards to the dialog's single onClick, which tells the views apart by id.
 */
package com.zenvafen.luckygold.ui.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenvafen.luckygold.R;

public class MallDetailDialog$$ViewBinder<T extends com.zenvafen.luckygold.ui.dialog.MallDetailDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // Every lookup here is required, so the dialog's layout must contain all nine text views and
    // the three clickable views, or binding fails.
    target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'"), R.id.tvTitle, "field 'tvTitle'");
    target.tvMoney = finder.castView(finder.findRequiredView(source, R.id.tvMoney, "field 'tvMoney'"), R.id.tvMoney, "field 'tvMoney'");
    target.tvSpecialTime = finder.castView(finder.findRequiredView(source, R.id.tvSpecialTime, "field 'tvSpecialTime'"), R.id.tvSpecialTime, "field 'tvSpecialTime'");
    target.tvOverly = finder.castView(finder.findRequiredView(source, R.id.tvOverly, "field 'tvOverly'"), R.id.tvOverly, "field 'tvOverly'");
    target.tvRewardExplain = finder.castView(finder.findRequiredView(source, R.id.tvRewardExplain, "field 'tvRewardExplain'"), R.id.tvRewardExplain, "field 'tvRewardExplain'");
    target.tvRewardOpen = finder.castView(finder.findRequiredView(source, R.id.tvRewardOpen, "field 'tvRewardOpen'"), R.id.tvRewardOpen, "field 'tvRewardOpen'");
    target.tvRewardDay = finder.castView(finder.findRequiredView(source, R.id.tvRewardDay, "field 'tvRewardDay'"), R.id.tvRewardDay, "field 'tvRewardDay'");
    target.tvSpecialCard = finder.castView(finder.findRequiredView(source, R.id.tvSpecialCard, "field 'tvSpecialCard'"), R.id.tvSpecialCard, "field 'tvSpecialCard'");
    // The layout id tvSpecialExclusive is bound to the field named tvSpecialExcluse, so renaming
    // either one means changing the dialog and this binder together.
    target.tvSpecialExcluse = finder.castView(finder.findRequiredView(source, R.id.tvSpecialExclusive, "field 'tvSpecialExcluse'"), R.id.tvSpecialExclusive, "field 'tvSpecialExcluse'");
    ((View) finder.findRequiredView(source, R.id.llClose, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        // DebouncingOnClickListener ignores clicks that follow another too quickly before passing
        // them on to target.onClick.
        target.onClick(view);
      }
    });
    ((View) finder.findRequiredView(source, R.id.tvNegative, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    ((View) finder.findRequiredView(source, R.id.tvPositive, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the view fields are cleared here; the click listeners stay set on the views.
    target.tvTitle = null;
    target.tvMoney = null;
    target.tvSpecialTime = null;
    target.tvOverly = null;
    target.tvRewardExplain = null;
    target.tvRewardOpen = null;
    target.tvRewardDay = null;
    target.tvSpecialCard = null;
    target.tvSpecialExcluse = null;
  }
}
