/*
 * Looks up each view the fragment needs in the source by id, casts it into the matching field of
 * the target, and wires four clickable views to the target's single onClick through debounced
 * listeners. bind must run before the fragment touches those fields. unbind clears the view fields
 * so the target stops holding views, but leaves the click listeners on the views.
 */
package com.zenvafen.luckygold.ui.exchange;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenvafen.luckygold.R;

public class WithdrawCashFragment$$ViewBinder<T extends WithdrawCashFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws rather than returning null when the id is absent, and the quoted
    // description names the field so the error says which binding broke.
    view = finder.findRequiredView(source, R.id.tv_balance, "field 'tvBalance'");
    target.tvBalance = finder.castView(view, R.id.tv_balance, "field 'tvBalance'");
    view = finder.findRequiredView(source, R.id.tv_earnings_today, "field 'tvEarningsToday'");
    target.tvEarningsToday = finder.castView(view, R.id.tv_earnings_today, "field 'tvEarningsToday'");
    view = finder.findRequiredView(source, R.id.tv_earnings_accumulate, "field 'tvEarningsAccumulate'");
    target.tvEarningsAccumulate = finder.castView(view, R.id.tv_earnings_accumulate, "field 'tvEarningsAccumulate'");
    view = finder.findRequiredView(source, R.id.swiperefreshlayout, "field 'swiperefreshlayout'");
    target.swiperefreshlayout = finder.castView(view, R.id.swiperefreshlayout, "field 'swiperefreshlayout'");
    view = finder.findRequiredView(source, R.id.adLayot, "field 'adLayout'");
    target.adLayout = finder.castView(view, R.id.adLayot, "field 'adLayout'");
    view = finder.findRequiredView(source, R.id.ltAd, "field 'layoutAd'");
    target.layoutAd = finder.castView(view, R.id.ltAd, "field 'layoutAd'");
    // The red-bag image is both a field and a click target, so one lookup serves both; the
    // description mentions both uses so a missing id names each.
    view = finder.findRequiredView(source, R.id.iv_redbag_exchange, "field 'ivRedBag' and method 'onClick'");
    target.ivRedBag = finder.castView(view, R.id.iv_redbag_exchange, "field 'ivRedBag'");
    // DebouncingOnClickListener drops further clicks until the main thread has handled the current
    // one, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The two withdrawal buttons and the gold-exchange text get no field; they are looked up only
    // to attach the same onClick, which tells them apart by view id.
    view = finder.findRequiredView(source, R.id.btn_wx, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_zfb, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvExchangegold, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are cleared; the listeners set in bind still point at target.onClick for as
   * long as the views exist.
   */
  @Override public void unbind(T target) {
    target.tvBalance = null;
    target.tvEarningsToday = null;
    target.tvEarningsAccumulate = null;
    target.swiperefreshlayout = null;
    target.adLayout = null;
    target.layoutAd = null;
    target.ivRedBag = null;
  }
}
