/*
 * ButterKnife binder for WebGameActivity: bind finds the headbar, webView and progressBar views in
 * source, requiring each to exist, casts them and stores them in mHeadbar, mWebView and
 * mProgressBar. WebGameActivity.handleEvent triggers it through ButterKnife.bind(this).
 */
package com.zenvafen.luckygold.ui.entertainment;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.zenvafen.luckygold.R;
import com.zenvafen.luckygold.ui.views.HeadBar;

import jsbridge.BridgeWebView;

public class WebGameActivity$$ViewBinder<T extends com.zenvafen.luckygold.ui.entertainment.WebGameActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.headbar, "field 'mHeadbar'");
    target.mHeadbar = finder.castView(view, R.id.headbar, "field 'mHeadbar'");
    view = finder.findRequiredView(source, R.id.webView, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.webView, "field 'mWebView'");
    view = finder.findRequiredView(source, R.id.progressBar, "field 'mProgressBar'");
    target.mProgressBar = finder.castView(view, R.id.progressBar, "field 'mProgressBar'");
  }

  /**
   * Clears all three fields so the activity no longer holds its views after unbinding.
   */
  @Override public void unbind(T target) {
    target.mHeadbar = null;
    target.mWebView = null;
    target.mProgressBar = null;
  }
}
