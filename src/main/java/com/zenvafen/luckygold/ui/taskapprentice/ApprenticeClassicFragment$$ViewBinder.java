/*
 * Connects an ApprenticeClassicFragment to the views in its inflated layout. bind looks up ten
 * views by resource id, casts each to its field's type and stores it on the fragment, and routes
 * clicks on btn_st to the fragment's onClick. unbind clears the same ten fields again, so bind
 * must run before the fragment touches them and unbind after it stops doing so.
 */
package com.zenvafen.luckygold.ui.taskapprentice;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenvafen.luckygold.R;
import com.zenvafen.luckygold.ui.views.AnimationButton;
import com.zenvafen.luckygold.ui.views.RoundImageView;

public class ApprenticeClassicFragment$$ViewBinder<T extends ApprenticeClassicFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * Each view is found in source by id and then cast to the declared field type;
     * findRequiredView fails with the quoted description when the layout lacks that id, so a
     * missing view shows up at bind time rather than as a later null.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.swiperefreshlayout, "field 'swiperefreshlayout'");
        target.swiperefreshlayout = finder.castView(view, R.id.swiperefreshlayout, "field 'swiperefreshlayout'");
        view = finder.findRequiredView(source, R.id.ivAvatar, "field 'mIvAvatar'");
        target.mIvAvatar = finder.castView(view, R.id.ivAvatar, "field 'mIvAvatar'");
        view = finder.findRequiredView(source, R.id.tvId, "field 'mTvId'");
        target.mTvId = finder.castView(view, R.id.tvId, "field 'mTvId'");
        view = finder.findRequiredView(source, R.id.tvTotal, "field 'mTvTotal'");
        target.mTvTotal = finder.castView(view, R.id.tvTotal, "field 'mTvTotal'");
        view = finder.findRequiredView(source, R.id.tvIncome1, "field 'mTvIncome1'");
        target.mTvIncome1 = finder.castView(view, R.id.tvIncome1, "field 'mTvIncome1'");
        view = finder.findRequiredView(source, R.id.tvIncome2, "field 'mTvIncome2'");
        target.mTvIncome2 = finder.castView(view, R.id.tvIncome2, "field 'mTvIncome2'");
        view = finder.findRequiredView(source, R.id.tvIncome3, "field 'mTvIncome3'");
        target.mTvIncome3 = finder.castView(view, R.id.tvIncome3, "field 'mTvIncome3'");
        view = finder.findRequiredView(source, R.id.ivQrCode, "field 'mIvQrCode'");
        target.mIvQrCode = finder.castView(view, R.id.ivQrCode, "field 'mIvQrCode'");
        // The description names both the field and the method because this one view is stored and
        // also gets a click listener.
        view = finder.findRequiredView(source, R.id.btn_st, "field 'btnSt' and method 'onClick'");
        target.btnSt = finder.castView(view, R.id.btn_st, "field 'btnSt'");
        // DebouncingOnClickListener drops a click that arrives too soon after one it has just
        // handled, so a quick double tap reaches target.onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.scrollview, "field 'scrollview'");
        target.scrollview = finder.castView(view, R.id.scrollview, "field 'scrollview'");
    }

    /**
     * Clears exactly the ten fields set in bind; the click listener set there stays on the button
     * view itself.
     */
    @Override public void unbind(T target) {
        target.swiperefreshlayout = null;
        target.mIvAvatar = null;
        target.mTvId = null;
        target.mTvTotal = null;
        target.mTvIncome1 = null;
        target.mTvIncome2 = null;
        target.mTvIncome3 = null;
        target.mIvQrCode = null;
        target.btnSt = null;
        target.scrollview = null;
    }
}
