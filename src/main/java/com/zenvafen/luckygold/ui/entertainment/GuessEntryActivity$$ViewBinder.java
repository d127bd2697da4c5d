/*
 * Stores the head bar from GuessEntryActivity's layout and forwards clicks on tv28 to its onClick
 * through a debouncing listener. tv28 itself is not kept as a field. Both lookups throw if the id
 * is missing, and unbind clears only headBar.
 */
package com.zenvafen.luckygold.ui.entertainment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenvafen.luckygold.R;

public class GuessEntryActivity$$ViewBinder<T extends com.zenvafen.luckygold.ui.entertainment.GuessEntryActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.headbar, "field 'headBar'");
    target.headBar = finder.castView(view, R.id.headbar, "field 'headBar'");
    view = finder.findRequiredView(source, R.id.tv28, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onClick(v);
        }
      });
  }

  @Override public void unbind(T target) {
    target.headBar = null;
  }
}
