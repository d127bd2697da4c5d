/*
 * Looks up ExpandActivity's header, zoomable image and join button by id and assigns them to its
 * fields. Taps on the join button are routed to the activity's onClick method. unbind sets the
 * same three fields back to null.
 */
package com.zenvafen.luckygold.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.zenvafen.luckygold.R;
import com.zenvafen.luckygold.ui.views.HeadBar;

public class ExpandActivity$$ViewBinder<T extends ExpandActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.mHeadbar = (HeadBar) finder.castView((View) finder.findRequiredView(source, R.id.headbar, "field 'mHeadbar'"), R.id.headbar, "field 'mHeadbar'");
        target.mImageView = (SubsamplingScaleImageView) finder.castView((View) finder.findRequiredView(source, R.id.imageView, "field 'mImageView'"), R.id.imageView, "field 'mImageView'");
        // One lookup serves both the field and the click listener, and its description names both
        // uses. The debouncing listener attached below drops taps that arrive in quick succession,
        // so a burst of taps gives one onClick call.
        View view = (View) finder.findRequiredView(source, R.id.ivJoin, "field 'mIvJoin' and method 'onClick'");
        target.mIvJoin = (TextView) finder.castView(view, R.id.ivJoin, "field 'mIvJoin'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.mHeadbar = null;
        target.mImageView = null;
        target.mIvJoin = null;
    }
}
