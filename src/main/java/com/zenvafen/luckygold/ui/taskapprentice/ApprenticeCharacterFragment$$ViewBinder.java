/*
 * Binds ApprenticeCharacterFragment's mVp field to the vp view of the inflated layout, failing
 * with the quoted description if that view is absent, and sets the field back to null on unbind.
 */
package com.zenvafen.luckygold.ui.taskapprentice;

import android.view.View;

import butterknife.ButterKnife;

import com.zenvafen.luckygold.R;

public class ApprenticeCharacterFragment$$ViewBinder<T extends ApprenticeCharacterFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.vp, "field 'mVp'");
    target.mVp = finder.castView(view, R.id.vp, "field 'mVp'");
  }

  @Override public void unbind(T target) {
    target.mVp = null;
  }
}
