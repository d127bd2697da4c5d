/*
 * Binds SolitaireRankDialog's RecyclerView and sends clicks on rlClose and rlOk, debounced by
 * ButterKnife, to the dialog's onClick. A missing id, or a recyclerRank view that is not a
 * RecyclerView, makes bind fail. unbind, which the dialog calls from dismiss, clears only
 * recyclerView and leaves the listeners attached.
 */
package com.zenvafen.luckygold.ui.dialog;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenvafen.luckygold.R;

public class SolitaireRankDialog$$ViewBinder<T extends SolitaireRankDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerRank, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerRank, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.rlClose, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rlOk, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.recyclerView = null;
  }
}
