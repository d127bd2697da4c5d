/*
 * Connects ApprenticeBaskFragment's annotated view fields to the views of an inflated layout and
 * routes taps on the join view to the fragment's onClick. bind looks up each id in source, casts
 * the view to the field's type and stores it. unbind sets the same five fields back to null.
 */
package com.zenvafen.luckygold.ui.taskapprentice;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenvafen.luckygold.R;

public class ApprenticeBaskFragment$$ViewBinder<T extends ApprenticeBaskFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error quoting the given description if the id is absent, so
    // binding stops at the first missing view.
    view = finder.findRequiredView(source, R.id.tvJoin, "field 'mTvJoin' and method 'onClick'");
    target.mTvJoin = finder.castView(view, R.id.tvJoin, "field 'mTvJoin'");
    // The debouncing listener drops further clicks until the main thread has run once more, so a
    // fast double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tvTaskIncome, "field 'mTvTaskIncome'");
    target.mTvTaskIncome = finder.castView(view, R.id.tvTaskIncome, "field 'mTvTaskIncome'");
    view = finder.findRequiredView(source, R.id.tvNumber, "field 'mTvNumber'");
    target.mTvNumber = finder.castView(view, R.id.tvNumber, "field 'mTvNumber'");
    view = finder.findRequiredView(source, R.id.tvTotal, "field 'mTvTotal'");
    target.mTvTotal = finder.castView(view, R.id.tvTotal, "field 'mTvTotal'");
    view = finder.findRequiredView(source, R.id.llRoot, "field 'llRoot'");
    target.llRoot = finder.castView(view, R.id.llRoot, "field 'llRoot'");
  }

  @Override public void unbind(T target) {
    target.mTvJoin = null;
    target.mTvTaskIncome = null;
    target.mTvNumber = null;
    target.mTvTotal = null;
    target.llRoot = null;
  }
}
