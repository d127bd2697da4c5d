/*
 * Links SummerFightActivity's views after its layout is set. It assigns btOk and sends ivBack
 * clicks to the activity's onClick through a debouncing listener, which drops rapid repeat clicks.
 */
package com.zenvafen.luckygold.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenvafen.luckygold.R;

public class SummerFightActivity$$ViewBinder<T extends SummerFightActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btOk, "field 'btOk'");
    target.btOk = finder.castView(view, R.id.btOk, "field 'btOk'");
    view = finder.findRequiredView(source, R.id.ivBack, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears only btOk; the ivBack click listener stays on its view.
   */
  @Override public void unbind(T target) {
    target.btOk = null;
  }
}
