/*
 * Serves as the base for flipper pages that share the host activity's view tree and lifecycle.
 * Destroy goes through onDestroy to release for cleanup.
 */
package com.zenvafen.luckygold.ui.flipstep;

import butterknife.ButterKnife;

import com.zenvafen.luckygold.ui.BaseActivity;

/**
 * One page of a ViewFlipper inside the host activity's layout: its views are bound from the
 * activity, then initData and bindSubscriptions run.
 */
public abstract class BaseStep {

    protected BaseActivity activity;

    public BaseStep(BaseActivity activity) {
        this.activity = activity;
        // Binding uses the activity's whole view tree, so a subclass's bound ids must exist in the
        // host layout.
        ButterKnife.bind(this, activity);
        // These hooks run inside this constructor, before the subclass's own field initializers
        // and constructor body, so overrides must not depend on those fields.
        initData();
        bindSubscriptions();
    }

    protected void initData() {
    }

    protected void bindSubscriptions() {
    }

    /**
     * Busy while the host shows its "loading" dialog, that is while a step's request runs.
     */
    protected boolean isBusy() {
        // The check is by fragment tag, so it only works if the host shows its loading dialog
        // under the tag "loading".
        return activity.getSupportFragmentManager().findFragmentByTag("loading") != null;
    }

    public void destroy() {
        onDestroy();
    }

    public void onDestroy() {
        release();
    }

    public void release() {
    }
}
