/*
 * Wires MyItemCardActivity's view fields to its layout through ButterKnife. bind looks up each
 * required view by id in the source, casts it to the field's type and assigns it. unbind clears
 * those same fields so the activity's views are no longer referenced after teardown, and the two
 * methods must cover the same set of fields.
 */
package com.zenvafen.luckygold.ui.entertainment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.zenvafen.luckygold.R;
import com.zenvafen.luckygold.ui.views.HeadBar;

public class MyItemCardActivity$$ViewBinder<T extends MyItemCardActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The description string names the target field, so a missing id is reported against it;
        // every lookup here is required, so a layout without one of these ids fails at bind time.
        target.headBar = finder.castView((View) finder.findRequiredView(source, R.id.headbar, "field 'headBar'"), R.id.headbar, "field 'headBar'");
        target.refreshLayout = finder.castView((View) finder.findRequiredView(source, R.id.swipeLayout, "field 'refreshLayout'"), R.id.swipeLayout, "field 'refreshLayout'");
        target.recyclerView = finder.castView((View) finder.findRequiredView(source, R.id.recyclerItemCard, "field 'recyclerView'"), R.id.recyclerItemCard, "field 'recyclerView'");
        target.llEmpty = finder.castView((View) finder.findRequiredView(source, R.id.llEmpty, "field 'llEmpty'"), R.id.llEmpty, "field 'llEmpty'");
        target.ivEmpty = finder.castView((View) finder.findRequiredView(source, R.id.ivEmpty, "field 'ivEmpty'"), R.id.ivEmpty, "field 'ivEmpty'");
    }

    @Override
    public void unbind(T target) {
        target.headBar = null;
        target.refreshLayout = null;
        target.recyclerView = null;
        target.llEmpty = null;
        target.ivEmpty = null;
    }
}
