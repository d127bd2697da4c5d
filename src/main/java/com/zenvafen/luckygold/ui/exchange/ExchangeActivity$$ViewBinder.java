/*
 * Connects ExchangeActivity's view fields to the inflated layout and releases them again. bind
 * finds each required view by id in source, casts it to the field's type and stores it on target.
 * For the two radio buttons it also installs a check listener that forwards to
 * target.onCheckChange. unbind clears the same five fields.
 */
package com.zenvafen.luckygold.ui.exchange;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import butterknife.ButterKnife;

import com.zenvafen.luckygold.R;
import com.zenvafen.luckygold.ui.viewpagerindicator.UnderlinePageIndicator;
import com.zenvafen.luckygold.ui.views.HeadBar;

public class ExchangeActivity$$ViewBinder<T extends ExchangeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each findRequiredView call fails with an error naming the field if the layout has no view
    // with that id, so a missing id stops binding at that point.
    view = finder.findRequiredView(source, R.id.headbar, "field 'headbar'");
    target.headbar = finder.castView(view, R.id.headbar, "field 'headbar'");
    view = finder.findRequiredView(source, R.id.viewPager, "field 'vViewPager'");
    target.vViewPager = finder.castView(view, R.id.viewPager, "field 'vViewPager'");
    view = finder.findRequiredView(source, R.id.radioButton1, "field 'radioButton1' and method 'onCheckChange'");
    target.radioButton1 = finder.castView(view, R.id.radioButton1, "field 'radioButton1'");
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean checked) {
        target.onCheckChange(finder.<RadioButton>castParam(button, "onCheckedChanged", 0, "onCheckChange", 0), checked);
      }
    });
    view = finder.findRequiredView(source, R.id.radioButton2, "field 'radioButton2' and method 'onCheckChange'");
    target.radioButton2 = finder.castView(view, R.id.radioButton2, "field 'radioButton2'");
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean checked) {
        target.onCheckChange(finder.<RadioButton>castParam(button, "onCheckedChanged", 0, "onCheckChange", 0), checked);
      }
    });
    view = finder.findRequiredView(source, R.id.pageIndicator, "field 'mPageIndicator'");
    target.mPageIndicator = finder.castView(view, R.id.pageIndicator, "field 'mPageIndicator'");
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the fields bind set, so the target holds no view references afterwards.
    target.headbar = null;
    target.vViewPager = null;
    target.radioButton1 = null;
    target.radioButton2 = null;
    target.mPageIndicator = null;
  }
}
