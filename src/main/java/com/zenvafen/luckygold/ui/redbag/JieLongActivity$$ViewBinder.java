/*
 * Wires a JieLongActivity's views and clicks after layout inflation. bind looks up six views by id
 * in the source, casts each into the matching field of the target, and sends clicks on tvInfo and
 * tvCountdown to target.onClick. unbind sets those fields back to null.
 */
package com.zenvafen.luckygold.ui.redbag;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenvafen.luckygold.R;
import com.zenvafen.luckygold.ui.views.HeadBar;

public class JieLongActivity$$ViewBinder<T extends com.zenvafen.luckygold.ui.redbag.JieLongActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    @SuppressWarnings("unchecked")
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView throws an exception naming the field when the id is absent, so every
        // bound view must exist in the inflated layout.
        target.mHeadbar = finder.castView((View) finder.findRequiredView(source, R.id.headbar, "field 'mHeadbar'"), R.id.headbar, "field 'mHeadbar'");
        target.mRv = finder.castView((View) finder.findRequiredView(source, R.id.rv, "field 'mRv'"), R.id.rv, "field 'mRv'");
        target.mRlBottom = finder.castView((View) finder.findRequiredView(source, R.id.rlBottom, "field 'mRlBottom'"), R.id.rlBottom, "field 'mRlBottom'");
        target.mIvGoldBean = finder.castView((View) finder.findRequiredView(source, R.id.ivGoldBean, "field 'mIvGoldBean'"), R.id.ivGoldBean, "field 'mIvGoldBean'");
        target.mTvTotalGold = finder.castView((View) finder.findRequiredView(source, R.id.tvTotalGold, "field 'mTvTotalGold'"), R.id.tvTotalGold, "field 'mTvTotalGold'");
        View view;
        // tvInfo both fills a field and takes a click, so one lookup serves both uses, and the
        // description string names both for the error message.
        view = (View) finder.findRequiredView(source, R.id.tvInfo, "field 'mTvInfo' and method 'onClick'");
        target.mTvInfo = finder.castView(view, R.id.tvInfo, "field 'mTvInfo'");
        // The debouncing listener ignores a click that arrives right after another debounced
        // click, so rapid taps reach onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // tvCountdown gets only a click handler and no field, so unbind has nothing to clear for
        // it.
        view = (View) finder.findRequiredView(source, R.id.tvCountdown, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }
    @Override public void unbind(T target) {
        target.mHeadbar = null;
        target.mRv = null;
        target.mRlBottom = null;
        target.mIvGoldBean = null;
        target.mTvTotalGold = null;
        target.mTvInfo = null;
    }
}
