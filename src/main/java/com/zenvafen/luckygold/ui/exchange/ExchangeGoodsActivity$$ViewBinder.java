/*
 * Connects the exchange screen's view fields to its inflated layout. bind looks up each view by
 * resource id, casts it to the field's declared type, stores it on the target, and routes the
 * confirm button's clicks to the target's onClick method. unbind clears the same sixteen fields so
 * the activity no longer holds the views. bind must run after the layout is set, because every
 * lookup here is a required one.
 */
package com.zenvafen.luckygold.ui.exchange;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenvafen.luckygold.R;
import com.zenvafen.luckygold.ui.views.AnimationButton;
import com.zenvafen.luckygold.ui.views.HeadBar;
import com.zenvafen.luckygold.ui.views.NoScrollGridView;

/**
 * Generic over T so that any subclass of the activity can reuse this binder; the bound fields must
 * be visible from this package.
 */
public class ExchangeGoodsActivity$$ViewBinder<T extends ExchangeGoodsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error quoting the description string when the id is absent
    // from the source, so every view listed here must exist in the layout.
    view = finder.findRequiredView(source, R.id.headbar, "field 'headbar'");
    target.headbar = finder.castView(view, R.id.headbar, "field 'headbar'");
    view = finder.findRequiredView(source, R.id.radioGroup, "field 'radioGroup'");
    target.radioGroup = finder.castView(view, R.id.radioGroup, "field 'radioGroup'");
    view = finder.findRequiredView(source, R.id.grid, "field 'vGridView'");
    target.vGridView = finder.castView(view, R.id.grid, "field 'vGridView'");
    view = finder.findRequiredView(source, R.id.tv_earnings, "field 'tvEarnings'");
    target.tvEarnings = finder.castView(view, R.id.tv_earnings, "field 'tvEarnings'");
    view = finder.findRequiredView(source, R.id.tv_jindou, "field 'tvJindou'");
    target.tvJindou = finder.castView(view, R.id.tv_jindou, "field 'tvJindou'");
    // The description names both the field and the method because this one view backs both
    // bindings.
    view = finder.findRequiredView(source, R.id.bt_yes, "field 'btYes' and method 'onClick'");
    target.btYes = finder.castView(view, R.id.bt_yes, "field 'btYes'");
    // The debouncing listener filters rapid repeated taps before forwarding to target.onClick, on
    // top of the activity's own double-click check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.swiperefreshlayout, "field 'swiperefreshlayout'");
    target.swiperefreshlayout = finder.castView(view, R.id.swiperefreshlayout, "field 'swiperefreshlayout'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.tv_phone, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tvType'");
    target.tvType = finder.castView(view, R.id.tv_type, "field 'tvType'");
    view = finder.findRequiredView(source, R.id.layout_phone, "field 'layoutPhone'");
    target.layoutPhone = finder.castView(view, R.id.layout_phone, "field 'layoutPhone'");
    view = finder.findRequiredView(source, R.id.layout_currency, "field 'layout_currency'");
    target.layout_currency = finder.castView(view, R.id.layout_currency, "field 'layout_currency'");
    view = finder.findRequiredView(source, R.id.tv_msg1, "field 'tvMsg1'");
    target.tvMsg1 = finder.castView(view, R.id.tv_msg1, "field 'tvMsg1'");
    view = finder.findRequiredView(source, R.id.tv_msg2, "field 'tvMsg2'");
    target.tvMsg2 = finder.castView(view, R.id.tv_msg2, "field 'tvMsg2'");
    view = finder.findRequiredView(source, R.id.tv_msg3, "field 'tvMsg3'");
    target.tvMsg3 = finder.castView(view, R.id.tv_msg3, "field 'tvMsg3'");
    // No cast is needed here because viewLine is declared as a plain View.
    view = finder.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.viewLine = view;
    view = finder.findRequiredView(source, R.id.layoutAd, "field 'layoutAd'");
    target.layoutAd = finder.castView(view, R.id.layoutAd, "field 'layoutAd'");
  }

  /**
   * Nulls each field that bind set; the click listener stays attached to the view itself.
   */
  @Override public void unbind(T target) {
    target.headbar = null;
    target.radioGroup = null;
    target.vGridView = null;
    target.tvEarnings = null;
    target.tvJindou = null;
    target.btYes = null;
    target.swiperefreshlayout = null;
    target.tvPhone = null;
    target.tvType = null;
    target.layoutPhone = null;
    target.layout_currency = null;
    target.tvMsg1 = null;
    target.tvMsg2 = null;
    target.tvMsg3 = null;
    target.viewLine = null;
    target.layoutAd = null;
  }
}
