/*
 * Binds MyQuizActivity's head bar, its two summary text views and its list to their layout ids
 * with ButterKnife. Each view is required, so bind fails for a layout that lacks any of them, and
 * unbind nulls the same four fields so the activity's views are released.
 */
package com.zenvafen.luckygold.ui.entertainment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenvafen.luckygold.R;
import com.zenvafen.luckygold.ui.views.HeadBar;

public class MyQuizActivity$$ViewBinder<T extends MyQuizActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.mHeadbar = finder.castView((View) finder.findRequiredView(source, R.id.headbar, "field 'mHeadbar'"), R.id.headbar, "field 'mHeadbar'");
        target.mTvNumber = finder.castView((View) finder.findRequiredView(source, R.id.tvNumber, "field 'mTvNumber'"), R.id.tvNumber, "field 'mTvNumber'");
        target.mTvPercent = finder.castView((View) finder.findRequiredView(source, R.id.tvPercent, "field 'mTvPercent'"), R.id.tvPercent, "field 'mTvPercent'");
        target.mRv = finder.castView((View) finder.findRequiredView(source, R.id.rv, "field 'mRv'"), R.id.rv, "field 'mRv'");
    }

    @Override
    public void unbind(T target) {
        // Fields are cleared in the same set that bind assigns, so a field added to one method
        // needs adding to the other.
        target.mHeadbar = null;
        target.mTvNumber = null;
        target.mTvPercent = null;
        target.mRv = null;
    }
}
