/*
 * Connects SolitaireDetailDialog's eight views to its fields and sends clicks on the close and OK
 * areas to its onClick. A lookup fails if the id is absent from source or, for a typed field, if
 * the view has another type; viewHidden is kept as a plain View, so it is assigned without a cast.
 * Clicks go through ButterKnife's debouncing listener, which drops a repeat tap that arrives
 * before it re-enables itself.
 */
package com.zenvafen.luckygold.ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenvafen.luckygold.R;
import com.zenvafen.luckygold.ui.views.RoundImageView;

public class SolitaireDetailDialog$$ViewBinder<T extends SolitaireDetailDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tvHint, "field 'tvHint'");
    target.tvHint = finder.castView(view, R.id.tvHint, "field 'tvHint'");
    view = finder.findRequiredView(source, R.id.ivIcon, "field 'ivIcon'");
    target.ivIcon = finder.castView(view, R.id.ivIcon, "field 'ivIcon'");
    view = finder.findRequiredView(source, R.id.tvNickName, "field 'tvNickName'");
    target.tvNickName = finder.castView(view, R.id.tvNickName, "field 'tvNickName'");
    view = finder.findRequiredView(source, R.id.tvGoldCount, "field 'tvGoldCount'");
    target.tvGoldCount = finder.castView(view, R.id.tvGoldCount, "field 'tvGoldCount'");
    view = finder.findRequiredView(source, R.id.ivGoldMaster, "field 'ivGoldMaster'");
    target.ivGoldMaster = finder.castView(view, R.id.ivGoldMaster, "field 'ivGoldMaster'");
    view = finder.findRequiredView(source, R.id.viewHidden, "field 'viewHidden'");
    target.viewHidden = view;
    view = finder.findRequiredView(source, R.id.tvBless, "field 'tvBless'");
    target.tvBless = finder.castView(view, R.id.tvBless, "field 'tvBless'");
    // rlClose and rlOk are looked up only for their click handlers; they get no field, so unbind
    // has nothing of theirs to clear.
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

  /**
   * Called from the dialog's dismiss; it nulls the fields but leaves the click listeners on the
   * views.
   */
  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.tvHint = null;
    target.ivIcon = null;
    target.tvNickName = null;
    target.tvGoldCount = null;
    target.ivGoldMaster = null;
    target.viewHidden = null;
    target.tvBless = null;
  }
}
