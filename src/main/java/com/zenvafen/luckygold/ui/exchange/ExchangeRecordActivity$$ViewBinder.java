/*
 * Binds ExchangeRecordActivity's header bar, record list and empty-state text by id, casting each
 * to its field type, and clears those three fields again in unbind. Each lookup is required, so a
 * layout lacking any of these ids fails during bind.
 */
package com.zenvafen.luckygold.ui.exchange;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenvafen.luckygold.R;
import com.zenvafen.luckygold.ui.views.HeadBar;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

public class ExchangeRecordActivity$$ViewBinder<T extends ExchangeRecordActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.headbar, "field 'headbar'");
    target.headbar = finder.castView(view, R.id.headbar, "field 'headbar'");
    view = finder.findRequiredView(source, R.id.urv, "field 'vSuperRecyclerView'");
    target.vSuperRecyclerView = finder.castView(view, R.id.urv, "field 'vSuperRecyclerView'");
    view = finder.findRequiredView(source, R.id.tvEmpty, "field 'tvEmpty'");
    target.tvEmpty = finder.castView(view, R.id.tvEmpty, "field 'tvEmpty'");
  }

  @Override
  public void unbind(T target) {
    target.headbar = null;
    target.vSuperRecyclerView = null;
    target.tvEmpty = null;
  }
}
