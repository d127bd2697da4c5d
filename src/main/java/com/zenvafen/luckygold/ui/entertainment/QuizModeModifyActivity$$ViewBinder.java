/*
 * Connects the views of the mode editing layout to the activity's fields and releases them again.
 * bind looks up each id in the given source, casts the view to the field's type and assigns it,
 * and unbind nulls the same seven fields.
 */
package com.zenvafen.luckygold.ui.entertainment;

import android.view.View;

import butterknife.ButterKnife;

import com.zenvafen.luckygold.R;

public class QuizModeModifyActivity$$ViewBinder<T extends QuizModeModifyActivity> implements ButterKnife.ViewBinder<T> {

  /**
   * Each lookup goes through ButterKnife's required-view path, which throws when the id is missing
   * from the layout. A layout change that drops one of these ids therefore fails here, and the
   * quoted text names the field in that error.
   */
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.headbar, "field 'mHeadbar'");
    target.mHeadbar = finder.castView(view, R.id.headbar, "field 'mHeadbar'");
    view = finder.findRequiredView(source, R.id.etName, "field 'mEtName'");
    target.mEtName = finder.castView(view, R.id.etName, "field 'mEtName'");
    view = finder.findRequiredView(source, R.id.tvTotal, "field 'mTvTotal'");
    target.mTvTotal = finder.castView(view, R.id.tvTotal, "field 'mTvTotal'");
    view = finder.findRequiredView(source, R.id.rvMethod, "field 'mRvMethod'");
    target.mRvMethod = finder.castView(view, R.id.rvMethod, "field 'mRvMethod'");
    view = finder.findRequiredView(source, R.id.rv28, "field 'mRv28'");
    target.mRv28 = finder.castView(view, R.id.rv28, "field 'mRv28'");
    view = finder.findRequiredView(source, R.id.rvMenu, "field 'mRvMenu'");
    target.mRvMenu = finder.castView(view, R.id.rvMenu, "field 'mRvMenu'");
    view = finder.findRequiredView(source, R.id.dl, "field 'mDl'");
    target.mDl = finder.castView(view, R.id.dl, "field 'mDl'");
  }

  @Override
  public void unbind(T target) {
    target.mHeadbar = null;
    target.mEtName = null;
    target.mTvTotal = null;
    target.mRvMethod = null;
    target.mRv28 = null;
    target.mRvMenu = null;
    target.mDl = null;
  }
}
