package com.zenvafen.luckygold.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenvafen.luckygold.R;

/**
 * Binds the container, background and rank text views by id. Each one is required to be in the
 * layout.
 */
public class RankFragment$$ViewBinder<T extends RankFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.flContainer, "field 'mFlContainer'");
        target.mFlContainer = finder.castView(view, R.id.flContainer, "field 'mFlContainer'");
        view = finder.findRequiredView(source, R.id.flBg, "field 'flBg'");
        target.flBg = finder.castView(view, R.id.flBg, "field 'flBg'");
        view = finder.findRequiredView(source, R.id.tvRank, "field 'mTvRank'");
        target.mTvRank = finder.castView(view, R.id.tvRank, "field 'mTvRank'");
    }

    @Override
    public void unbind(T target) {
        target.mFlContainer = null;
        target.flBg = null;
        target.mTvRank = null;
    }
}
