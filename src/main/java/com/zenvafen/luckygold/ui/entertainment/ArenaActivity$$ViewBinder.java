/*
 * Binds three views of the ArenaActivity layout to the activity's fields. bind looks up each id as
 * a required view and casts it to the field's type. unbind sets the same three fields back to
 * null, so they are only usable between the two calls.
 */
package com.zenvafen.luckygold.ui.entertainment;

import android.view.View;

import butterknife.ButterKnife;

import com.zenvafen.luckygold.R;

public class ArenaActivity$$ViewBinder<T extends ArenaActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.headbar, "field 'mHeadbar'");
        target.mHeadbar = finder.castView(view, R.id.headbar, "field 'mHeadbar'");
        view = finder.findRequiredView(source, R.id.rv, "field 'mRv'");
        target.mRv = finder.castView(view, R.id.rv, "field 'mRv'");
        view = finder.findRequiredView(source, R.id.adLayot, "field 'adLayot'");
        target.adLayot = finder.castView(view, R.id.adLayot, "field 'adLayot'");
    }

    @Override
    public void unbind(T target) {
        target.mHeadbar = null;
        target.mRv = null;
        target.adLayot = null;
    }
}
