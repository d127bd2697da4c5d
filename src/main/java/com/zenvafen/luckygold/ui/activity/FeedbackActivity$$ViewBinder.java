/*
 * Looks up the feedback screen's header, text box and character counter by id and assigns them to
 * the activity's fields; unbind sets them back to null. No click listener is attached here.
 */
package com.zenvafen.luckygold.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenvafen.luckygold.R;
import com.zenvafen.luckygold.ui.views.HeadBar;

public class FeedbackActivity$$ViewBinder<T extends FeedbackActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView fails with the quoted field name in its message if the layout lacks the
        // id, so a layout change shows up at bind time.
        target.mHeadbar = (HeadBar) finder.castView((View) finder.findRequiredView(source, R.id.headbar, "field 'mHeadbar'"), R.id.headbar, "field 'mHeadbar'");
        target.mEtContent = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.etContent, "field 'mEtContent'"), R.id.etContent, "field 'mEtContent'");
        target.mTvRemain = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvRemain, "field 'mTvRemain'"), R.id.tvRemain, "field 'mTvRemain'");
    }

    @Override
    public void unbind(T target) {
        target.mHeadbar = null;
        target.mEtContent = null;
        target.mTvRemain = null;
    }
}
