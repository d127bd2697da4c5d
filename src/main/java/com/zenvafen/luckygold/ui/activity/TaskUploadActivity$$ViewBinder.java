/*
 * Connects the upload screen's layout to its fields and its single click handler. bind looks up
 * each view by id in the source, casts it to the field's type and stores it on the target. For the
 * trial image, the two charge images and the submit text it also installs a debouncing listener
 * that forwards the click to the target's onClick, which branches on the view id. unbind clears
 * every field that bind set, so the target holds no views after teardown.
 */
package com.zenvafen.luckygold.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.flyco.tablayout.SegmentTabLayout;
import com.zenvafen.luckygold.R;
import com.zenvafen.luckygold.ui.views.HeadBar;
import com.zenvafen.luckygold.ui.views.UITextView;

public class TaskUploadActivity$$ViewBinder<T extends com.zenvafen.luckygold.ui.activity.TaskUploadActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required: findRequiredView fails with the quoted description when the id is
   * absent from the layout, and castView fails with a similar message when the view is not of the
   * field's type.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.headbar, "field 'mHeadbar'");
    target.mHeadbar = (HeadBar) finder.castView(view, R.id.headbar, "field 'mHeadbar'");
    view = finder.findRequiredView(source, R.id.tabLayout, "field 'mTabLayout'");
    target.mTabLayout = (SegmentTabLayout) finder.castView(view, R.id.tabLayout, "field 'mTabLayout'");
    view = finder.findRequiredView(source, R.id.etPhone, "field 'mEtPhone'");
    target.mEtPhone = (EditText) finder.castView(view, R.id.etPhone, "field 'mEtPhone'");
    view = finder.findRequiredView(source, R.id.tvUploadInfo1, "field 'mTvUploadInfo1'");
    target.mTvUploadInfo1 = (TextView) finder.castView(view, R.id.tvUploadInfo1, "field 'mTvUploadInfo1'");
    view = finder.findRequiredView(source, R.id.ivUpload1, "field 'mIvUpload1' and method 'onClick'");
    target.mIvUpload1 = (ImageView) finder.castView(view, R.id.ivUpload1, "field 'mIvUpload1'");
    // Because target is final and captured, all four listeners call the same onClick, which tells
    // the views apart only by v's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tvChargeInfo1, "field 'mTvChargeInfo1'");
    target.mTvChargeInfo1 = (TextView) finder.castView(view, R.id.tvChargeInfo1, "field 'mTvChargeInfo1'");
    view = finder.findRequiredView(source, R.id.ivCharge1, "field 'mIvCharge1' and method 'onClick'");
    target.mIvCharge1 = (ImageView) finder.castView(view, R.id.ivCharge1, "field 'mIvCharge1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tvChargeInfo2, "field 'mTvChargeInfo2'");
    target.mTvChargeInfo2 = (TextView) finder.castView(view, R.id.tvChargeInfo2, "field 'mTvChargeInfo2'");
    view = finder.findRequiredView(source, R.id.ivCharge2, "field 'mIvCharge2' and method 'onClick'");
    target.mIvCharge2 = (ImageView) finder.castView(view, R.id.ivCharge2, "field 'mIvCharge2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.vf, "field 'mVf'");
    target.mVf = (ViewFlipper) finder.castView(view, R.id.vf, "field 'mVf'");
    view = finder.findRequiredView(source, R.id.tvUpload, "field 'mTvUpload' and method 'onClick'");
    target.mTvUpload = (UITextView) finder.castView(view, R.id.tvUpload, "field 'mTvUpload'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
  }

  /**
   * Nulls the eleven view fields in the same order bind assigned them; the click listeners bind
   * installed are not removed here and stay on the views themselves.
   */
  @Override public void unbind(T target) {
    target.mHeadbar = null;
    target.mTabLayout = null;
    target.mEtPhone = null;
    target.mTvUploadInfo1 = null;
    target.mIvUpload1 = null;
    target.mTvChargeInfo1 = null;
    target.mIvCharge1 = null;
    target.mTvChargeInfo2 = null;
    target.mIvCharge2 = null;
    target.mVf = null;
    target.mTvUpload = null;
  }
}
