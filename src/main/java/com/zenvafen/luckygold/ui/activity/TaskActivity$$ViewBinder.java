/*
 * Copies the four views of the task screen's layout into the matching fields of a TaskActivity,
 * and clears those fields again on unbind.
 */
package com.zenvafen.luckygold.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import butterknife.ButterKnife;

import com.zenvafen.luckygold.R;
import com.zenvafen.luckygold.ui.views.HeadBar;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

public class TaskActivity$$ViewBinder<T extends TaskActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup goes through findRequiredView and then castView, so an id missing from the layout,
   * or a view of another type, fails here with the field name in the message rather than later as
   * a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mHeadbar = (HeadBar) finder.castView((View) finder.findRequiredView(source, R.id.headbar, "field 'mHeadbar'"), R.id.headbar, "field 'mHeadbar'");
    target.mVpInfo = (ViewFlipper) finder.castView((View) finder.findRequiredView(source, R.id.vpInfo, "field 'mVpInfo'"), R.id.vpInfo, "field 'mVpInfo'");
    target.mIvMessageClose = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.ivMessageClose, "field 'mIvMessageClose'"), R.id.ivMessageClose, "field 'mIvMessageClose'");
    target.mUrv = (SuperRecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.urv, "field 'mUrv'"), R.id.urv, "field 'mUrv'");
  }

  /**
   * Dropping the references stops the activity holding views after unbinding.
   */
  @Override public void unbind(T target) {
    target.mHeadbar = null;
    target.mVpInfo = null;
    target.mIvMessageClose = null;
    target.mUrv = null;
  }
}
