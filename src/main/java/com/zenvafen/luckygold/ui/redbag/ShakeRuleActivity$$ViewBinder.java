/*
 * Binds ShakeRuleActivity's head bar and rule image by id, failing during bind if either is
 * missing from the layout. unbind nulls both fields.
 */
package com.zenvafen.luckygold.ui.redbag;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.zenvafen.luckygold.R;
import com.zenvafen.luckygold.ui.views.HeadBar;

public class ShakeRuleActivity$$ViewBinder<T extends ShakeRuleActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.headbar, "field 'mHeadbar'");
    target.mHeadbar = finder.castView(view, R.id.headbar, "field 'mHeadbar'");
    view = finder.findRequiredView(source, R.id.ivRule, "field 'mIvRule'");
    target.mIvRule = finder.castView(view, R.id.ivRule, "field 'mIvRule'");
  }

  @Override public void unbind(T target) {
    target.mHeadbar = null;
    target.mIvRule = null;
  }
}
