/*
 * Copies the header bar and the SuperRecyclerView found by id in the given source into the
 * activity's fields, failing through the finder if either view is absent; unbind clears both
 * references so the activity no longer holds those views once it is torn down.
 */
package com.zenvafen.luckygold.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.zenvafen.luckygold.R;
import com.zenvafen.luckygold.ui.views.HeadBar;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

public class MyCardActivity$$ViewBinder<T extends com.zenvafen.luckygold.ui.activity.MyCardActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.headbar, "field 'headbar'");
        target.headbar = finder.castView(view, R.id.headbar, "field 'headbar'");
        view = finder.findRequiredView(source, R.id.urv, "field 'vSuperRecyclerView'");
        target.vSuperRecyclerView = finder.castView(view, R.id.urv, "field 'vSuperRecyclerView'");
    }

    @Override
    public void unbind(T target) {
        target.headbar = null;
        target.vSuperRecyclerView = null;
    }
}
