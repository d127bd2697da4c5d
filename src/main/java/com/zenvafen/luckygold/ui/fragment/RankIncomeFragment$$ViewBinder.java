/*
 * Connects RankIncomeFragment's layout to its fields. bind finds seven views by id and stores them
 * in the target's fields, and it gives the three header labels tvIncome, tvEffect and tvTotal a
 * debouncing listener that forwards to target.onClick. The two radio buttons, their group and the
 * list container are stored without listeners, because the fragment attaches its own
 * checked-change listener to the group. unbind nulls all seven fields but leaves the click
 * listeners on the views.
 */
package com.zenvafen.luckygold.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenvafen.luckygold.R;

public class RankIncomeFragment$$ViewBinder<T extends com.zenvafen.luckygold.ui.fragment.RankIncomeFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup fails with the quoted description when the id is missing or the view has the wrong
   * type, so a layout that drops any of these ids stops binding at that view.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvIncome, "field 'mTvIncome' and method 'onClick'");
    target.mTvIncome = finder.castView(view, R.id.tvIncome, "field 'mTvIncome'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tvEffect, "field 'mTvEffect' and method 'onClick'");
    target.mTvEffect = finder.castView(view, R.id.tvEffect, "field 'mTvEffect'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tvTotal, "field 'mTvTotal' and method 'onClick'");
    target.mTvTotal = finder.castView(view, R.id.tvTotal, "field 'mTvTotal'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rbToday, "field 'mRbToday'");
    target.mRbToday = finder.castView(view, R.id.rbToday, "field 'mRbToday'");
    view = finder.findRequiredView(source, R.id.rbMonth, "field 'mRbMonth'");
    target.mRbMonth = finder.castView(view, R.id.rbMonth, "field 'mRbMonth'");
    view = finder.findRequiredView(source, R.id.radioGroup, "field 'mRadioGroup'");
    target.mRadioGroup = finder.castView(view, R.id.radioGroup, "field 'mRadioGroup'");
    view = finder.findRequiredView(source, R.id.llContainer, "field 'mLlContainer'");
    target.mLlContainer = finder.castView(view, R.id.llContainer, "field 'mLlContainer'");
  }

  @Override public void unbind(T target) {
    target.mTvIncome = null;
    target.mTvEffect = null;
    target.mTvTotal = null;
    target.mRbToday = null;
    target.mRbMonth = null;
    target.mRadioGroup = null;
    target.mLlContainer = null;
  }
}
