/*
 * On bind, stores the AlipayList step's required SuperRecyclerView, found by id, in its mRv field,
 * and clears that field on unbind.
 */
package com.zenvafen.luckygold.ui.flipstep;

import android.view.View;

import butterknife.ButterKnife;

import com.zenvafen.luckygold.R;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

public class AlipayList$$ViewBinder<T extends AlipayList> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mRv = finder.castView((View) finder.findRequiredView(source, R.id.rv, "field 'mRv'"), R.id.rv, "field 'mRv'");
  }

  @Override public void unbind(T target) {
    target.mRv = null;
  }
}
