/*
 * Connects the views of ExchangeRecordActivity2 to its fields and listeners. bind looks up each
 * required view in source by id and casts it into the matching target field. It also gives both
 * radio buttons a listener that forwards every check change to target.onCheckedChanged. unbind
 * sets those same six fields back to null.
 */
package com.zenvafen.luckygold.ui.exchange;

import android.view.View;
import android.widget.CompoundButton;

import butterknife.ButterKnife;

import com.zenvafen.luckygold.R;

public class ExchangeRecordActivity2$$ViewBinder<T extends ExchangeRecordActivity2> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.headbar, "field 'headbar'");
    target.headbar = finder.castView(view, R.id.headbar, "field 'headbar'");
    view = finder.findRequiredView(source, R.id.tabLayout1, "field 'mTabLayout1'");
    target.mTabLayout1 = finder.castView(view, R.id.tabLayout1, "field 'mTabLayout1'");
    view = finder.findRequiredView(source, R.id.rv, "field 'mRv'");
    target.mRv = finder.castView(view, R.id.rv, "field 'mRv'");
    view = finder.findRequiredView(source, R.id.srl, "field 'mSrl'");
    target.mSrl = finder.castView(view, R.id.srl, "field 'mSrl'");
    // rb1 and rb2 are used twice. Their field gets the cast view, and the same view is cast to
    // CompoundButton to take the listener. Both must therefore be CompoundButton subclasses in the
    // layout, or the cast throws.
    view = finder.findRequiredView(source, R.id.rb1, "field 'mRb1' and method 'onCheckedChanged'");
    target.mRb1 = finder.castView(view, R.id.rb1, "field 'mRb1'");
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        @Override public void onCheckedChanged(CompoundButton p0, boolean p1) {
          target.onCheckedChanged(p0, p1);
        }
      });
    view = finder.findRequiredView(source, R.id.rb2, "field 'mRb2' and method 'onCheckedChanged'");
    target.mRb2 = finder.castView(view, R.id.rb2, "field 'mRb2'");
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        @Override public void onCheckedChanged(CompoundButton p0, boolean p1) {
          target.onCheckedChanged(p0, p1);
        }
      });
  }

  /**
   * Only the fields are cleared; the listeners set on rb1 and rb2 stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.headbar = null;
    target.mTabLayout1 = null;
    target.mRv = null;
    target.mSrl = null;
    target.mRb1 = null;
    target.mRb2 = null;
  }
}
