/*
 * Binds the four views that ExchangeDetailActivity marks with @Bind. bind looks up each id in the
 * source, casts it to the field's type and stores it on the target. unbind clears the same four
 * fields. findRequiredView throws when the layout lacks an id, and the description string names
 * the field in that error.
 */
package com.zenvafen.luckygold.ui.entertainment;

import android.view.View;

import butterknife.ButterKnife;

import com.zenvafen.luckygold.R;

public class ExchangeDetailActivity$$ViewBinder<T extends com.zenvafen.luckygold.ui.entertainment.ExchangeDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.headbar, "field 'headBar'");
    target.headBar = finder.castView(view, R.id.headbar, "field 'headBar'");
    view = finder.findRequiredView(source, R.id.recycler_exchangeDetail, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_exchangeDetail, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.tvMoney_exchangeDetail, "field 'tvMoney'");
    target.tvMoney = finder.castView(view, R.id.tvMoney_exchangeDetail, "field 'tvMoney'");
    view = finder.findRequiredView(source, R.id.tvGoldbean_exchangeDetail, "field 'tvGoldbean'");
    target.tvGoldbean = finder.castView(view, R.id.tvGoldbean_exchangeDetail, "field 'tvGoldbean'");
  }

  @Override public void unbind(T target) {
    target.headBar = null;
    target.recyclerView = null;
    target.tvMoney = null;
    target.tvGoldbean = null;
  }
}
