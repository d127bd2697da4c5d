/*
 * Wires the result screen's layout views into the activity's fields. bind finds each required id
 * in the source, casts the view to the field type and stores it, and unbind clears the same seven
 * references.
 */
package com.zenvafen.luckygold.ui.entertainment;

import android.view.View;

import butterknife.ButterKnife;

import com.zenvafen.luckygold.R;

public class QuizResultActivity$$ViewBinder<T extends QuizResultActivity> implements ButterKnife.ViewBinder<T> {

  /**
   * Lookups run in field order. If any id is absent, the required-view lookup throws before the
   * later fields are set, and the quoted string identifies the failing field.
   */
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.headbar, "field 'mHeadbar'");
    target.mHeadbar = finder.castView(view, R.id.headbar, "field 'mHeadbar'");
    view = finder.findRequiredView(source, R.id.tvIndex, "field 'mTvIndex'");
    target.mTvIndex = finder.castView(view, R.id.tvIndex, "field 'mTvIndex'");
    view = finder.findRequiredView(source, R.id.tvYingKui, "field 'mTvYingKui'");
    target.mTvYingKui = finder.castView(view, R.id.tvYingKui, "field 'mTvYingKui'");
    view = finder.findRequiredView(source, R.id.tvTotal, "field 'mTvTotal'");
    target.mTvTotal = finder.castView(view, R.id.tvTotal, "field 'mTvTotal'");
    view = finder.findRequiredView(source, R.id.tvDate, "field 'mTvDate'");
    target.mTvDate = finder.castView(view, R.id.tvDate, "field 'mTvDate'");
    view = finder.findRequiredView(source, R.id.ivResult, "field 'mIvResult'");
    target.mIvResult = finder.castView(view, R.id.ivResult, "field 'mIvResult'");
    view = finder.findRequiredView(source, R.id.rv, "field 'mRv'");
    target.mRv = finder.castView(view, R.id.rv, "field 'mRv'");
  }

  /**
   * Nulling the fields keeps the activity from holding its views after unbinding; any field added
   * to bind must also be cleared here.
   */
  @Override
  public void unbind(T target) {
    target.mHeadbar = null;
    target.mTvIndex = null;
    target.mTvYingKui = null;
    target.mTvTotal = null;
    target.mTvDate = null;
    target.mIvResult = null;
    target.mRv = null;
  }
}
