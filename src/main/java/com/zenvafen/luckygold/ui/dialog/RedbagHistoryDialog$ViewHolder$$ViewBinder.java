/*
 * Fills a RedbagHistoryDialog.ViewHolder's date and reward text fields from views found under the
 * given item view. The holder's constructor runs it through ButterKnife.bind, and findRequiredView
 * fails binding if either ID is missing; unbind clears both fields.
 */
package com.zenvafen.luckygold.ui.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenvafen.luckygold.R;

public class RedbagHistoryDialog$ViewHolder$$ViewBinder<T extends RedbagHistoryDialog.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.tvDate = finder.<TextView>castView(finder.<View>findRequiredView(source, R.id.tvDate, "field 'tvDate'"), R.id.tvDate, "field 'tvDate'");
    target.tvReward = finder.<TextView>castView(finder.<View>findRequiredView(source, R.id.tvReward, "field 'tvReward'"), R.id.tvReward, "field 'tvReward'");
  }

  @Override
  public void unbind(T target) {
    target.tvDate = null;
    target.tvReward = null;
  }
}
