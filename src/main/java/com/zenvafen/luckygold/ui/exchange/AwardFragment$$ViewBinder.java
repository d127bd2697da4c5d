/*
 * Binds the award screen's views from a layout source into an AwardFragment's fields and wires its
 * four option rows to the fragment's click handler. Each entry looks a view up by resource ID,
 * casts it to the field's type and stores it on the target, so after bind every listed field is
 * non-null. unbind reverses only the field assignments, and the fragment relies on bind having run
 * before it touches any of these views.
 */
package com.zenvafen.luckygold.ui.exchange;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenvafen.luckygold.R;

/**
 * The type bound T lets bind and unbind reach the package-visible fields and the onClick method of
 * AwardFragment or a subclass directly.
 */
public class AwardFragment$$ViewBinder<T extends AwardFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * Each lookup runs in order against source and stops at the first missing or mistyped view, so
     * fields bound earlier stay set when a later one fails.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the ID is absent from source; the quoted description names
        // the field in that error so a missing layout ID can be traced.
        view = finder.findRequiredView(source, R.id.lyaout_balance, "field 'lyaoutBalance'");
        target.lyaoutBalance = finder.castView(view, R.id.lyaout_balance, "field 'lyaoutBalance'");
        view = finder.findRequiredView(source, R.id.lyaout_jd, "field 'lyaoutJd'");
        target.lyaoutJd = finder.castView(view, R.id.lyaout_jd, "field 'lyaoutJd'");
        view = finder.findRequiredView(source, R.id.tv_balance, "field 'tvBalance'");
        target.tvBalance = finder.castView(view, R.id.tv_balance, "field 'tvBalance'");
        view = finder.findRequiredView(source, R.id.tv_earnings_today, "field 'tvEarningsToday'");
        target.tvEarningsToday = finder.castView(view, R.id.tv_earnings_today, "field 'tvEarningsToday'");
        view = finder.findRequiredView(source, R.id.tv_earnings_accumulate, "field 'tvEarningsAccumulate'");
        target.tvEarningsAccumulate = finder.castView(view, R.id.tv_earnings_accumulate, "field 'tvEarningsAccumulate'");
        view = finder.findRequiredView(source, R.id.bean_tv_balance, "field 'beanTvBalance'");
        target.beanTvBalance = finder.castView(view, R.id.bean_tv_balance, "field 'beanTvBalance'");
        view = finder.findRequiredView(source, R.id.bean_tv_jd, "field 'beanTvJd'");
        target.beanTvJd = finder.castView(view, R.id.bean_tv_jd, "field 'beanTvJd'");
        view = finder.findRequiredView(source, R.id.bean_tv_earnings_today, "field 'beanTvEarningsToday'");
        target.beanTvEarningsToday = finder.castView(view, R.id.bean_tv_earnings_today, "field 'beanTvEarningsToday'");
        view = finder.findRequiredView(source, R.id.bean_tv_earnings_accumulate, "field 'beanTvEarningsAccumulate'");
        target.beanTvEarningsAccumulate = finder.castView(view, R.id.bean_tv_earnings_accumulate, "field 'beanTvEarningsAccumulate'");
        // Option rows carry both a field and a click handler, which is why their description
        // mentions the method as well as the field.
        view = finder.findRequiredView(source, R.id.include_opt1, "field 'rlOpt1' and method 'onClick'");
        target.rlOpt1 = finder.castView(view, R.id.include_opt1, "field 'rlOpt1'");
        // Each row gets its own debouncing listener that filters rapid repeat clicks and forwards
        // the clicked view, so target.onClick must tell the rows apart by view ID.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.include_opt2, "field 'rlOpt2' and method 'onClick'");
        target.rlOpt2 = finder.castView(view, R.id.include_opt2, "field 'rlOpt2'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.include_opt3, "field 'rlOpt3' and method 'onClick'");
        target.rlOpt3 = finder.castView(view, R.id.include_opt3, "field 'rlOpt3'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.include_opt4, "field 'rlOpt4' and method 'onClick'");
        target.rlOpt4 = finder.castView(view, R.id.include_opt4, "field 'rlOpt4'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // The ad container and the swipe refresh layout are bound last and have no handlers; the
        // fragment fills and drives them in code.
        view = finder.findRequiredView(source, R.id.layoutAd, "field 'layoutAd'");
        target.layoutAd = finder.castView(view, R.id.layoutAd, "field 'layoutAd'");
        view = finder.findRequiredView(source, R.id.swiperefreshlayout, "field 'swiperefreshlayout'");
        target.swiperefreshlayout = finder.castView(view, R.id.swiperefreshlayout, "field 'swiperefreshlayout'");
    }

    /**
     * Clears all fifteen bound fields so the target holds no references to a destroyed view tree;
     * the click listeners set in bind remain on the views themselves.
     */
    @Override public void unbind(T target) {
        target.lyaoutBalance = null;
        target.lyaoutJd = null;
        target.tvBalance = null;
        target.tvEarningsToday = null;
        target.tvEarningsAccumulate = null;
        target.beanTvBalance = null;
        target.beanTvJd = null;
        target.beanTvEarningsToday = null;
        target.beanTvEarningsAccumulate = null;
        target.rlOpt1 = null;
        target.rlOpt2 = null;
        target.rlOpt3 = null;
        target.rlOpt4 = null;
        target.layoutAd = null;
        target.swiperefreshlayout = null;
    }
}
