/*
 * Binds the views and the exchange click handler that ExchangeGoldActivity declares with
 * ButterKnife annotations. bind looks up each required view by id in the source and casts it into
 * the matching field on the target. The exchange button is both stored in a field and given a
 * debounced listener that calls the target's no-argument onClick. unbind nulls the five fields so
 * the activity keeps no view references.
 */
package com.zenvafen.luckygold.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenvafen.luckygold.R;

public class ExchangeGoldActivity$$ViewBinder<T extends com.zenvafen.luckygold.ui.activity.ExchangeGoldActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.headbar, "field 'mHeadbar'");
        target.mHeadbar = finder.castView(view, R.id.headbar, "field 'mHeadbar'");
        view = finder.findRequiredView(source, R.id.rv, "field 'mRv'");
        target.mRv = finder.castView(view, R.id.rv, "field 'mRv'");
        view = finder.findRequiredView(source, R.id.tvRemain1, "field 'mTvRemain1'");
        target.mTvRemain1 = finder.castView(view, R.id.tvRemain1, "field 'mTvRemain1'");
        view = finder.findRequiredView(source, R.id.tvRemain2, "field 'mTvRemain2'");
        target.mTvRemain2 = finder.castView(view, R.id.tvRemain2, "field 'mTvRemain2'");
        // One lookup serves both the field and the click binding, so its description names both
        // uses.
        view = finder.findRequiredView(source, R.id.tvExchange, "field 'mTvExchange' and method 'onClick'");
        target.mTvExchange = finder.castView(view, R.id.tvExchange, "field 'mTvExchange'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.mHeadbar = null;
        target.mRv = null;
        target.mTvRemain1 = null;
        target.mTvRemain2 = null;
        target.mTvExchange = null;
    }
}
