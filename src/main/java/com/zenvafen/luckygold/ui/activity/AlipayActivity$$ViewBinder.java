/*
 * Binds the head bar and the view flipper of the Alipay screen into AlipayActivity's fields;
 * findRequiredView fails the bind when an id is missing, and unbind sets both fields back to null
 * so the activity drops its view references.
 */
package com.zenvafen.luckygold.ui.activity;

import android.view.View;
import android.widget.ViewFlipper;

import butterknife.ButterKnife;

import com.zenvafen.luckygold.R;
import com.zenvafen.luckygold.ui.views.HeadBar;

public class AlipayActivity$$ViewBinder<T extends com.zenvafen.luckygold.ui.activity.AlipayActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.headbar, "field 'mHeadbar'");
    target.mHeadbar = finder.castView(view, R.id.headbar, "field 'mHeadbar'");
    view = finder.findRequiredView(source, R.id.vf, "field 'mVf'");
    target.mVf = finder.castView(view, R.id.vf, "field 'mVf'");
  }

  @Override
  public void unbind(T target) {
    target.mHeadbar = null;
    target.mVf = null;
  }
}
