/*
 * Binds ShakeActivity's head bar, rule text, word and hand images and chance text from the layout
 * by id, and unbind releases them. Each lookup uses findRequiredView, so a layout missing one of
 * these ids fails during bind, and the message names the field.
 */
package com.zenvafen.luckygold.ui.redbag;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenvafen.luckygold.R;
import com.zenvafen.luckygold.ui.views.HeadBar;

public class ShakeActivity$$ViewBinder<T extends ShakeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.headbar, "field 'mHeadbar'");
    target.mHeadbar = finder.castView(view, R.id.headbar, "field 'mHeadbar'");
    view = finder.findRequiredView(source, R.id.tvRule, "field 'mTvRule' and method 'onClick'");
    target.mTvRule = finder.castView(view, R.id.tvRule, "field 'mTvRule'");
    // The debouncing listener drops a click that comes right after another, so one tap on the rule
    // text opens one rule screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.ivWord, "field 'mIvWord'");
    target.mIvWord = finder.castView(view, R.id.ivWord, "field 'mIvWord'");
    view = finder.findRequiredView(source, R.id.ivHand, "field 'mIvHand'");
    target.mIvHand = finder.castView(view, R.id.ivHand, "field 'mIvHand'");
    view = finder.findRequiredView(source, R.id.tvChance, "field 'mTvChance'");
    target.mTvChance = finder.castView(view, R.id.tvChance, "field 'mTvChance'");
  }

  /**
   * Nulls every bound field so the activity no longer holds references to its views.
   */
  @Override public void unbind(T target) {
    target.mHeadbar = null;
    target.mTvRule = null;
    target.mIvWord = null;
    target.mIvHand = null;
    target.mTvChance = null;
  }
}
