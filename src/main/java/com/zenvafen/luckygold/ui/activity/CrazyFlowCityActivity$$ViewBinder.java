/*
 * Connects CrazyFlowCityActivity's two info containers and two image views to the layout and
 * routes taps on ivMy, ivWarn and btBlack to its onClick. bind looks each id up through the Finder
 * and casts the stored views to their field types. unbind clears the four stored fields.
 */
package com.zenvafen.luckygold.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenvafen.luckygold.R;

public class CrazyFlowCityActivity$$ViewBinder<T extends com.zenvafen.luckygold.ui.activity.CrazyFlowCityActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when an id is missing, so the layout must
    // hold all five views.
    view = finder.findRequiredView(source, R.id.llInfo1, "field 'mLlInfo1'");
    target.mLlInfo1 = finder.castView(view, R.id.llInfo1, "field 'mLlInfo1'");
    view = finder.findRequiredView(source, R.id.llInfo2, "field 'mLlInfo2'");
    target.mLlInfo2 = finder.castView(view, R.id.llInfo2, "field 'mLlInfo2'");
    view = finder.findRequiredView(source, R.id.ivMy, "field 'mIvMy' and method 'onClick'");
    target.mIvMy = finder.castView(view, R.id.ivMy, "field 'mIvMy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ivWarn, "field 'mIvWarn' and method 'onClick'");
    target.mIvWarn = finder.castView(view, R.id.ivWarn, "field 'mIvWarn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // btBlack gets only a click listener and no field, which is why unbind has nothing to clear
    // for it.
    view = finder.findRequiredView(source, R.id.btBlack, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mLlInfo1 = null;
    target.mLlInfo2 = null;
    target.mIvMy = null;
    target.mIvWarn = null;
  }
}
