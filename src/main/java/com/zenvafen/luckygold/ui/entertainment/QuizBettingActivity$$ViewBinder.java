/*
 * Generated binder that connects QuizBettingActivity's annotated fields to views in its layout and
 * attaches the betting button's click to the activity's onClick. bind looks up every view by id,
 * casts it to the field's type and stores it on the target. unbind later clears the same thirteen
 * fields. The description string passed with each lookup names the field or method, so a failed
 * lookup can report which binding had no matching view.
 */
package com.zenvafen.luckygold.ui.entertainment;

import android.view.View;

import com.zenvafen.luckygold.R;

public class QuizBettingActivity$$ViewBinder<T extends com.zenvafen.luckygold.ui.entertainment.QuizBettingActivity> implements butterknife.ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup because each view is cast and stored before the next
    // one is fetched.
    View view;
    // findRequiredView fails rather than returning null when the id is absent, so every field
    // below is non-null once bind returns.
    view = finder.findRequiredView(source, R.id.headbar, "field 'mHeadbar'");
    target.mHeadbar = finder.castView(view, R.id.headbar, "field 'mHeadbar'");
    view = finder.findRequiredView(source, R.id.tvBeans, "field 'mTvBeans'");
    target.mTvBeans = finder.castView(view, R.id.tvBeans, "field 'mTvBeans'");
    view = finder.findRequiredView(source, R.id.tvLastNumber, "field 'mTvLastNumber'");
    target.mTvLastNumber = finder.castView(view, R.id.tvLastNumber, "field 'mTvLastNumber'");
    view = finder.findRequiredView(source, R.id.tvLastMoney, "field 'mTvLastMoney'");
    target.mTvLastMoney = finder.castView(view, R.id.tvLastMoney, "field 'mTvLastMoney'");
    view = finder.findRequiredView(source, R.id.tvCountdown, "field 'mTvCountdown'");
    target.mTvCountdown = finder.castView(view, R.id.tvCountdown, "field 'mTvCountdown'");
    view = finder.findRequiredView(source, R.id.tvCurrentPeople, "field 'mTvCurrentPeople'");
    target.mTvCurrentPeople = finder.castView(view, R.id.tvCurrentPeople, "field 'mTvCurrentPeople'");
    view = finder.findRequiredView(source, R.id.tvCurrentMoney, "field 'mTvCurrentMoney'");
    target.mTvCurrentMoney = finder.castView(view, R.id.tvCurrentMoney, "field 'mTvCurrentMoney'");
    view = finder.findRequiredView(source, R.id.tvCost, "field 'mTvCost'");
    target.mTvCost = finder.castView(view, R.id.tvCost, "field 'mTvCost'");
    view = finder.findRequiredView(source, R.id.rvMethod, "field 'mRvMethod'");
    target.mRvMethod = finder.castView(view, R.id.rvMethod, "field 'mRvMethod'");
    view = finder.findRequiredView(source, R.id.rv28, "field 'mRv28'");
    target.mRv28 = finder.castView(view, R.id.rv28, "field 'mRv28'");
    view = finder.findRequiredView(source, R.id.rvMenu, "field 'mRvMenu'");
    target.mRvMenu = finder.castView(view, R.id.rvMenu, "field 'mRvMenu'");
    view = finder.findRequiredView(source, R.id.rvMyMode, "field 'mRvMyMode'");
    target.mRvMyMode = finder.castView(view, R.id.rvMyMode, "field 'mRvMyMode'");
    view = finder.findRequiredView(source, R.id.dl, "field 'mDl'");
    target.mDl = finder.castView(view, R.id.dl, "field 'mDl'");
    // The betting button is not kept in a field. Only its click listener is attached, and that
    // listener calls target.onClick.
    view = finder.findRequiredView(source, R.id.tvBetting, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick();
        }
      });
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields stops the target from referencing its views. The click listener set in
    // bind stays on the button.
    target.mHeadbar = null;
    target.mTvBeans = null;
    target.mTvLastNumber = null;
    target.mTvLastMoney = null;
    target.mTvCountdown = null;
    target.mTvCurrentPeople = null;
    target.mTvCurrentMoney = null;
    target.mTvCost = null;
    target.mRvMethod = null;
    target.mRv28 = null;
    target.mRvMenu = null;
    target.mRvMyMode = null;
    target.mDl = null;
  }
}
