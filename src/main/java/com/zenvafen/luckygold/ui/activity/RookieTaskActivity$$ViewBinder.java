/*
 * Connects the three view fields of RookieTaskActivity to views found by id in the given source.
 * Each lookup fails with an error naming the field if the view is absent or of another type.
 */
package com.zenvafen.luckygold.ui.activity;

import butterknife.ButterKnife;

import com.zenvafen.luckygold.R;

public class RookieTaskActivity$$ViewBinder<T extends RookieTaskActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.mIvTop = finder.castView(finder.findRequiredView(source, R.id.ivTop,
                "field 'mIvTop'"), R.id.ivTop, "field 'mIvTop'");
        target.mTvExtraReward = finder.castView(finder.findRequiredView(source,
                R.id.tvExtraReward, "field 'mTvExtraReward'"), R.id.tvExtraReward, "field 'mTvExtraReward'");
        target.mLlContainer = finder.castView(finder.findRequiredView(source,
                R.id.llContainer, "field 'mLlContainer'"), R.id.llContainer, "field 'mLlContainer'");
    }

    /**
     * Clearing the fields means the activity no longer holds the views once unbound.
     */
    @Override
    public void unbind(T target) {
        target.mIvTop = null;
        target.mTvExtraReward = null;
        target.mLlContainer = null;
    }
}
