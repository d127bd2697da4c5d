/*
 * Binds the header bar and the list view of ApprenticeNumberActivity's layout to its headbar and
 * vSuperRecyclerView fields by id. Binding fails if either view is absent, and unbind sets both
 * fields back to null.
 */
package com.zenvafen.luckygold.ui.taskapprentice;

import android.view.View;

import butterknife.ButterKnife;

import com.zenvafen.luckygold.R;

public class ApprenticeNumberActivity$$ViewBinder<T extends ApprenticeNumberActivity> implements ButterKnife.ViewBinder<T> {

  public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    view = finder.findRequiredView(source, R.id.headbar, "field 'headbar'");
    target.headbar = finder.castView(view, R.id.headbar, "field 'headbar'");
    view = finder.findRequiredView(source, R.id.urv, "field 'vSuperRecyclerView'");
    target.vSuperRecyclerView = finder.castView(view, R.id.urv, "field 'vSuperRecyclerView'");
  }

  public void unbind(T target) {

    target.headbar = null;
    target.vSuperRecyclerView = null;
  }
}
