/*
 * Stores AdSignInDialog's countdown text, cancel button and ad container in its fields and
 * forwards cancel-button taps to the dialog's onClick; the text and container get no listener, and
 * unbind clears all three fields.
 */
package com.zenvafen.luckygold.ui.dialog;

import android.view.View;

import butterknife.ButterKnife;

import com.zenvafen.luckygold.R;

// Generated code from Butter Knife. Do not modify!
public class AdSignInDialog$$ViewBinder<T extends AdSignInDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tvTime, "field 'tvTime'");
    // The cancel button serves as both field and click source, so the same view is cast and then
    // given the listener.
    view = finder.findRequiredView(source, R.id.btCancel, "field 'btCancel' and method 'onClick'");
    target.btCancel = finder.castView(view, R.id.btCancel, "field 'btCancel'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View clickedView
        ) {
          target.onClick(
            clickedView
          );
        }
      });
    view = finder.findRequiredView(source, R.id.layoutAd, "field 'layoutAd'");
    target.layoutAd = finder.castView(view, R.id.layoutAd, "field 'layoutAd'");
  }

  @Override public void unbind(T target) {
    target.tvTime = null;
    target.btCancel = null;
    target.layoutAd = null;
  }
}
