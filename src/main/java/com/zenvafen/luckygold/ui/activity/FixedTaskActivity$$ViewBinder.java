/*
 * Binds the task screen's header and image view to fields, and forwards taps on the open view to
 * the activity's no-argument onClick. The open view is not stored in a field, so unbind clears
 * only the header and the image.
 */
package com.zenvafen.luckygold.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.zenvafen.luckygold.R;
import com.zenvafen.luckygold.ui.views.HeadBar;

public class FixedTaskActivity$$ViewBinder<T extends FixedTaskActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.mHeadbar = (HeadBar) finder.castView((View) finder.findRequiredView(source, R.id.headbar, "field 'mHeadbar'"), R.id.headbar, "field 'mHeadbar'");
        target.mImageView = (SubsamplingScaleImageView) finder.castView((View) finder.findRequiredView(source, R.id.imageView, "field 'mImageView'"), R.id.imageView, "field 'mImageView'");
        ((View) finder.findRequiredView(source, R.id.tvOpen, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Reached through a debouncing listener, so a quick double tap opens the link
                // once.
                target.onClick();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.mHeadbar = null;
        target.mImageView = null;
    }
}
