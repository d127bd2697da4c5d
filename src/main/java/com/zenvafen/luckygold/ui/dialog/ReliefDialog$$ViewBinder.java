/*
 * Binds ReliefDialog's info text and its two UITextView actions into the target's fields, looking
 * each up as a required view so a missing ID fails at bind time. Both action views pass clicks
 * through a debouncing listener to target.onClick with the clicked view, which tells them apart by
 * ID. The info text gets no listener, and unbind nulls all three fields but leaves the listeners
 * on the views.
 */
package com.zenvafen.luckygold.ui.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenvafen.luckygold.R;
import com.zenvafen.luckygold.ui.views.UITextView;

public class ReliefDialog$$ViewBinder<T extends ReliefDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.mTvInfo = finder.<TextView>castView(finder.<View>findRequiredView(source, R.id.tvInfo, "field 'mTvInfo'"), R.id.tvInfo, "field 'mTvInfo'");
    view = finder.findRequiredView(source, R.id.tvTake, "field 'mTvTake' and method 'onClick'");
    target.mTvTake = finder.<UITextView>castView(view, R.id.tvTake, "field 'mTvTake'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Same pattern as tvTake: one lookup feeds both the field and the listener.
    view = finder.findRequiredView(source, R.id.tvGo, "field 'mTvGo' and method 'onClick'");
    target.mTvGo = finder.<UITextView>castView(view, R.id.tvGo, "field 'mTvGo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mTvInfo = null;
    target.mTvTake = null;
    target.mTvGo = null;
  }
}
