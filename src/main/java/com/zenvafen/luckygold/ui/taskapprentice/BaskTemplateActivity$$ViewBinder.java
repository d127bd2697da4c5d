/*
 * Connects BaskTemplateActivity's head bar, radio group and warning text fields to the views with
 * ids headbar, rg and tvWarn in bind. unbind sets all three fields back to null. Each view is
 * required, so a layout missing any of these ids fails when bind runs.
 */
package com.zenvafen.luckygold.ui.taskapprentice;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenvafen.luckygold.R;
import com.zenvafen.luckygold.ui.views.HeadBar;

public class BaskTemplateActivity$$ViewBinder<T extends BaskTemplateActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.headbar, "field 'mHeadbar'");
        target.mHeadbar = finder.castView(view, R.id.headbar, "field 'mHeadbar'");
        view = finder.findRequiredView(source, R.id.rg, "field 'mRg'");
        target.mRg = finder.castView(view, R.id.rg, "field 'mRg'");
        view = finder.findRequiredView(source, R.id.tvWarn, "field 'mTvWarn'");
        target.mTvWarn = finder.castView(view, R.id.tvWarn, "field 'mTvWarn'");
    }

    @Override
    public void unbind(T target) {
        target.mHeadbar = null;
        target.mRg = null;
        target.mTvWarn = null;
    }
}
