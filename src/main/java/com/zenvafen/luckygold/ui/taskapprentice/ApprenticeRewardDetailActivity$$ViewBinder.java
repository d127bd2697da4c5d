/*
 * Connects ApprenticeRewardDetailActivity's head bar and SuperRecyclerView fields to the views
 * with ids headbar and urv in bind. unbind sets both fields back to null so the activity stops
 * holding the views.
 */
package com.zenvafen.luckygold.ui.taskapprentice;

import android.view.View;

import butterknife.ButterKnife;

import com.zenvafen.luckygold.R;
import com.zenvafen.luckygold.ui.views.HeadBar;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

public class ApprenticeRewardDetailActivity$$ViewBinder<T extends ApprenticeRewardDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // findRequiredView fails with the quoted field description if the id is absent, so the
        // layout must contain both views.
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
