/*
 * Binds five views of the solitaire record fragment: the swipe-refresh layout, the recycler view,
 * and the empty-state container with its image and text. bind looks each one up by id in the
 * source, casts it to the type of the target field and assigns it, and unbind sets all five fields
 * back to null.
 */
package com.zenvafen.luckygold.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenvafen.luckygold.R;

public class SolitaireRecordFragment$$ViewBinder<T extends SolitaireRecordFragment> implements ButterKnife.ViewBinder<T> {

    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.swipeLayout, "field 'refreshLayout'");
        target.refreshLayout = finder.castView(view, R.id.swipeLayout, "field 'refreshLayout'");
        view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.recyclerview, "field 'recyclerView'");
        // The empty-state views are required as well, so the layout must define llEmpty, ivEmpty
        // and tvEmpty.
        view = finder.findRequiredView(source, R.id.llEmpty, "field 'llEmpty'");
        target.llEmpty = finder.castView(view, R.id.llEmpty, "field 'llEmpty'");
        view = finder.findRequiredView(source, R.id.ivEmpty, "field 'ivEmpty'");
        target.ivEmpty = finder.castView(view, R.id.ivEmpty, "field 'ivEmpty'");
        view = finder.findRequiredView(source, R.id.tvEmpty, "field 'tvEmpty'");
        target.tvEmpty = finder.castView(view, R.id.tvEmpty, "field 'tvEmpty'");
    }

    /**
     * Drops every view reference so the target holds none after unbinding.
     */
    @Override public void unbind(T target) {
        target.refreshLayout = null;
        target.recyclerView = null;
        target.llEmpty = null;
        target.ivEmpty = null;
        target.tvEmpty = null;
    }
}
