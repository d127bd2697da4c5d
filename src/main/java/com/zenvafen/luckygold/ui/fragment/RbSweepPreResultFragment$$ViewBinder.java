/*
 * Binds the two views of the red-bag sweep pre-result fragment: bind finds the swipe-refresh
 * layout and the recycler view by id in the given source, casts each one and stores it in the
 * target's package-visible fields, and unbind clears both fields.
 */
package com.zenvafen.luckygold.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.zenvafen.luckygold.R;

public class RbSweepPreResultFragment$$ViewBinder<T extends RbSweepPreResultFragment> implements ButterKnife.ViewBinder<T> {

    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // These lookups are required, so the layout must define both ids; the string names the
        // field in the error ButterKnife raises when one is missing.
        view = finder.findRequiredView(source, R.id.swipeLayout, "field 'refreshLayout'");
        target.refreshLayout = finder.castView(view, R.id.swipeLayout, "field 'refreshLayout'");
        view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.recyclerview, "field 'recyclerView'");
    }

    @Override public void unbind(T target) {
        target.refreshLayout = null;
        target.recyclerView = null;
    }
}
