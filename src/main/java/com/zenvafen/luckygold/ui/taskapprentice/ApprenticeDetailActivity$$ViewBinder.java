/*
 * Connects the views in ApprenticeDetailActivity's layout to its fields, and releases them again.
 * bind finds each view by id in the given source with findRequiredView. It then casts the view to
 * the field's type with castView and stores it on the target. The text passed with each lookup
 * names the field, so a missing or mistyped view can be traced to its field. The share button also
 * gets a click listener that forwards to target.onClick. unbind sets the same eleven fields back
 * to null so the target no longer holds any of these views.
 */
package com.zenvafen.luckygold.ui.taskapprentice;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenvafen.luckygold.R;

public class ApprenticeDetailActivity$$ViewBinder<T extends ApprenticeDetailActivity> implements ButterKnife.ViewBinder<T> {

  public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    view = finder.findRequiredView(source, R.id.swiperefreshlayout, "field 'swiperefreshlayout'");
    target.swiperefreshlayout = finder.castView(view, R.id.swiperefreshlayout, "field 'swiperefreshlayout'");
    view = finder.findRequiredView(source, R.id.headbar, "field 'mHeadbar'");
    target.mHeadbar = finder.castView(view, R.id.headbar, "field 'mHeadbar'");
    view = finder.findRequiredView(source, R.id.ivAvatar, "field 'mIvAvatar'");
    target.mIvAvatar = finder.castView(view, R.id.ivAvatar, "field 'mIvAvatar'");
    view = finder.findRequiredView(source, R.id.tvId, "field 'mTvId'");
    target.mTvId = finder.castView(view, R.id.tvId, "field 'mTvId'");
    view = finder.findRequiredView(source, R.id.tvTotal, "field 'mTvTotal'");
    target.mTvTotal = finder.castView(view, R.id.tvTotal, "field 'mTvTotal'");
    view = finder.findRequiredView(source, R.id.tvIncome1, "field 'mTvIncome1'");
    target.mTvIncome1 = finder.castView(view, R.id.tvIncome1, "field 'mTvIncome1'");
    view = finder.findRequiredView(source, R.id.tvIncome2, "field 'mTvIncome2'");
    target.mTvIncome2 = finder.castView(view, R.id.tvIncome2, "field 'mTvIncome2'");
    view = finder.findRequiredView(source, R.id.tvIncome3, "field 'mTvIncome3'");
    target.mTvIncome3 = finder.castView(view, R.id.tvIncome3, "field 'mTvIncome3'");
    view = finder.findRequiredView(source, R.id.ivQrCode, "field 'mIvQrCode'");
    target.mIvQrCode = finder.castView(view, R.id.ivQrCode, "field 'mIvQrCode'");
    // This lookup names both the field and the onClick method because the one btn_st view serves
    // both bindings.
    view = finder.findRequiredView(source, R.id.btn_st, "field 'btnSt' and method 'onClick'");
    target.btnSt = finder.castView(view, R.id.btn_st, "field 'btnSt'");
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // current one, so a quick double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.scrollview, "field 'scrollview'");
    target.scrollview = finder.castView(view, R.id.scrollview, "field 'scrollview'");
  }

  /**
   * Clears every field that bind set, so the activity keeps no references to the views after
   * unbinding.
   */
  public void unbind(T target) {

    target.swiperefreshlayout = null;
    target.mHeadbar = null;
    target.mIvAvatar = null;
    target.mTvId = null;
    target.mTvTotal = null;
    target.mTvIncome1 = null;
    target.mTvIncome2 = null;
    target.mTvIncome3 = null;
    target.mIvQrCode = null;
    target.btnSt = null;
    target.scrollview = null;
  }
}
