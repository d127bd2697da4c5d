/*
 * Binds LoginActivity's flipper and head bar fields to the inflated views by id, failing when a
 * required view is missing, and clears both references again on unbind.
 */
package com.zenvafen.luckygold.ui.activity;

import android.view.View;
import android.widget.ViewFlipper;

import butterknife.ButterKnife;

import com.zenvafen.luckygold.R;
import com.zenvafen.luckygold.ui.views.HeadBar;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.vp_login, "field 'mVpLogin'");
    target.mVpLogin = finder.castView(view, R.id.vp_login, "field 'mVpLogin'");
    view = finder.findRequiredView(source, R.id.headbar, "field 'mHeadbar'");
    target.mHeadbar = finder.castView(view, R.id.headbar, "field 'mHeadbar'");
  }

  /**
   * Clears both bound fields, so code that reaches mVpLogin or mHeadbar after unbind sees null.
   */
  @Override public void unbind(T target) {
    target.mVpLogin = null;
    target.mHeadbar = null;
  }
}
