/*
 * Binds TipDialog's two image fields and routes taps on the root layout to its no-argument
 * onClick, through ButterKnife's debouncing listener so rapid repeat taps are filtered.
 */
package com.zenvafen.luckygold.ui.dialog;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenvafen.luckygold.R;

public class TipDialog$$ViewBinder<T extends TipDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    target.mIvTips = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.ivTip, "field 'mIvTips'"), R.id.ivTip, "field 'mIvTips'");
    target.mIvXiaoren = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.ivTip2, "field 'mIvXiaoren'"), R.id.ivTip2, "field 'mIvXiaoren'");
    ((View) finder.findRequiredView(source, R.id.rlRoot, "method 'onClick'"))
        .setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // Each tap advances TipDialog's tip index, so debouncing keeps one fast double tap from
        // skipping a tip.
        target.onClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // The root click listener stays attached; only the image fields are cleared.
    target.mIvTips = null;
    target.mIvXiaoren = null;
  }
}
