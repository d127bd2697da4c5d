/*
 * Connects PlayedActivity's head bar, game list, swipe-refresh container and three empty-state
 * views to their layout ids using ButterKnife. bind finds each view in the source as a required
 * view, casts it to the type of its field and stores it. unbind sets all six fields back to null.
 */
package com.zenvafen.luckygold.ui.entertainment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenvafen.luckygold.R;
import com.zenvafen.luckygold.ui.views.HeadBar;

public class PlayedActivity$$ViewBinder<T extends PlayedActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The string passed with each id names the target field, so a failed lookup or cast
        // reports which field could not be bound.
        target.headBar = finder.castView((View) finder.findRequiredView(source, R.id.headbar, "field 'headBar'"), R.id.headbar, "field 'headBar'");
        target.mRv = finder.castView((View) finder.findRequiredView(source, R.id.rv, "field 'mRv'"), R.id.rv, "field 'mRv'");
        target.mSrv = finder.castView((View) finder.findRequiredView(source, R.id.srv, "field 'mSrv'"), R.id.srv, "field 'mSrv'");
        target.llEmpty = finder.castView((View) finder.findRequiredView(source, R.id.llEmpty, "field 'llEmpty'"), R.id.llEmpty, "field 'llEmpty'");
        target.tvEmpty = finder.castView((View) finder.findRequiredView(source, R.id.tvEmpty, "field 'tvEmpty'"), R.id.tvEmpty, "field 'tvEmpty'");
        target.ivEmpty = finder.castView((View) finder.findRequiredView(source, R.id.ivEmpty, "field 'ivEmpty'"), R.id.ivEmpty, "field 'ivEmpty'");
    }

    @Override
    public void unbind(T target) {
        target.headBar = null;
        target.mRv = null;
        target.mSrv = null;
        target.llEmpty = null;
        target.tvEmpty = null;
        target.ivEmpty = null;
    }
}
