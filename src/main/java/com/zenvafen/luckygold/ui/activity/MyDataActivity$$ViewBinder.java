/*
 * Binds six views of the profile screen to the activity's fields and routes taps on the exit text
 * and five row layouts to its single onClick. Each listener is a DebouncingOnClickListener, which
 * drops a click arriving right after another, and unbind nulls only the fields, leaving the click
 * listeners on the views.
 */
package com.zenvafen.luckygold.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenvafen.luckygold.R;
import com.zenvafen.luckygold.ui.views.HeadBar;
import com.zenvafen.luckygold.ui.views.RoundImageView;
import com.zenvafen.luckygold.ui.views.UITextView;

public class MyDataActivity$$ViewBinder<T extends MyDataActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.headbar, "field 'mHeadbar'");
        target.mHeadbar = finder.castView(view, R.id.headbar, "field 'mHeadbar'");
        view = finder.findRequiredView(source, R.id.ivAvatar, "field 'mIvAvatar'");
        target.mIvAvatar = finder.castView(view, R.id.ivAvatar, "field 'mIvAvatar'");
        view = finder.findRequiredView(source, R.id.tvNickName, "field 'mTvNickName'");
        target.mTvNickName = finder.castView(view, R.id.tvNickName, "field 'mTvNickName'");
        view = finder.findRequiredView(source, R.id.tvPhone, "field 'mTvPhone'");
        target.mTvPhone = finder.castView(view, R.id.tvPhone, "field 'mTvPhone'");
        view = finder.findRequiredView(source, R.id.tvAlipay, "field 'tvAlipay'");
        target.tvAlipay = finder.castView(view, R.id.tvAlipay, "field 'tvAlipay'");
        // The exit text is both a field and a click target, so the same found view is cast into
        // the field and then given a listener.
        view = finder.findRequiredView(source, R.id.tvExit, "field 'mTvExit' and method 'onClick'");
        target.mTvExit = finder.castView(view, R.id.tvExit, "field 'mTvExit'");
        // The clicked view is passed through, so onClick tells the source apart by its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The row layouts get a click listener only; the activity has no field for them, so unbind
        // has nothing of theirs to clear.
        view = finder.findRequiredView(source, R.id.llPhone, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.llPhoto, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.llNickName, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.llPwd, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // As with the other rows, a missing view makes findRequiredView fail the binding rather
        // than leave the tap unhandled.
        view = finder.findRequiredView(source, R.id.llAlipay, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields drops the activity's hold on these views after it is torn down.
        target.mHeadbar = null;
        target.mIvAvatar = null;
        target.mTvNickName = null;
        target.mTvPhone = null;
        target.tvAlipay = null;
        target.mTvExit = null;
    }
}
