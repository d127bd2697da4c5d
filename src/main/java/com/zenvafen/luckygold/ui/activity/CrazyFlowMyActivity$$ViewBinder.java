/*
 * Binds the views and click handler that CrazyFlowMyActivity declares with ButterKnife
 * annotations. bind looks up each required view by id in the source and casts it into the matching
 * field on the target. It also gives the back button a debounced click listener that forwards to
 * the target's onClick. unbind clears the five view fields afterwards, so the activity keeps no
 * view references.
 */
package com.zenvafen.luckygold.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenvafen.luckygold.R;

public class CrazyFlowMyActivity$$ViewBinder<T extends com.zenvafen.luckygold.ui.activity.CrazyFlowMyActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.rb1, "field 'mRb1'");
        target.mRb1 = finder.castView(view, R.id.rb1, "field 'mRb1'");
        view = finder.findRequiredView(source, R.id.rb2, "field 'mRb2'");
        target.mRb2 = finder.castView(view, R.id.rb2, "field 'mRb2'");
        view = finder.findRequiredView(source, R.id.rb3, "field 'mRb3'");
        target.mRb3 = finder.castView(view, R.id.rb3, "field 'mRb3'");
        view = finder.findRequiredView(source, R.id.rg, "field 'mRg'");
        target.mRg = finder.castView(view, R.id.rg, "field 'mRg'");
        view = finder.findRequiredView(source, R.id.rv, "field 'mRv'");
        target.mRv = finder.castView(view, R.id.rv, "field 'mRv'");
        // The back button has no field, so it is only looked up to attach the listener; the
        // description names the method it serves.
        view = finder.findRequiredView(source, R.id.btBlack, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // The back button's listener is left in place here; only the annotated fields are nulled.
        target.mRb1 = null;
        target.mRb2 = null;
        target.mRb3 = null;
        target.mRg = null;
        target.mRv = null;
    }
}
