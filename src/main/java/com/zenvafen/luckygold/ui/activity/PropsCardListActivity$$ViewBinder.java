/*
 * Binds the title bar and the recycler view of the owned-card list into the activity's fields by
 * id. unbind clears both fields, and no click listeners are attached here.
 */
package com.zenvafen.luckygold.ui.activity;

import android.view.View;

import com.zenvafen.luckygold.R;

public class PropsCardListActivity$$ViewBinder<T extends com.zenvafen.luckygold.ui.activity.PropsCardListActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.headbar, "field 'headbar'");
    target.headbar = finder.castView(view, R.id.headbar, "field 'headbar'");
    // The layout id urv is stored in the field vSuperRecyclerView. Both lookups are required, so
    // the layout must contain both ids.
    view = finder.findRequiredView(source, R.id.urv, "field 'vSuperRecyclerView'");
    target.vSuperRecyclerView = finder.castView(view, R.id.urv, "field 'vSuperRecyclerView'");
  }

  @Override public void unbind(T target) {
    target.headbar = null;
    target.vSuperRecyclerView = null;
  }
}
