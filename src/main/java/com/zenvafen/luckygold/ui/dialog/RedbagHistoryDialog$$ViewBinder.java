/*
 * Binds RedbagHistoryDialog's list into vSuperRecyclerView and makes the close image call the
 * target's no-argument onClick through a debouncing listener. The close image is looked up only to
 * attach that listener and is never stored, so unbind has just the list field to clear.
 */
package com.zenvafen.luckygold.ui.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenvafen.luckygold.R;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

public class RedbagHistoryDialog$$ViewBinder<T extends RedbagHistoryDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.vSuperRecyclerView = finder.<SuperRecyclerView>castView(finder.<View>findRequiredView(source, R.id.urv, "field 'vSuperRecyclerView'"), R.id.urv, "field 'vSuperRecyclerView'");
    view = finder.findRequiredView(source, R.id.ivClose, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.vSuperRecyclerView = null;
  }
}
