/*
 * Wires the views of a RankTotalFragment to its fields and sends clicks on three tab labels to its
 * onClick. bind looks up each required view in the source, casts it into the matching field, and
 * attaches a listener to the three labels. unbind clears the same five fields so the fragment
 * stops referencing its views.
 */
package com.zenvafen.luckygold.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenvafen.luckygold.R;

public class RankTotalFragment$$ViewBinder<T extends RankTotalFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted description when the id is absent from the
        // layout, so the layout must contain every id looked up here.
        view = finder.findRequiredView(source, R.id.tvIncome, "field 'mTvIncome' and method 'onClick'");
        target.mTvIncome = finder.castView(view, R.id.tvIncome, "field 'mTvIncome'");
        // The debouncing listener filters rapid repeated clicks before passing them to the
        // fragment's single onClick, which switches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.tvEffect, "field 'mTvEffect' and method 'onClick'");
        target.mTvEffect = finder.castView(view, R.id.tvEffect, "field 'mTvEffect'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.tvTotal, "field 'mTvTotal' and method 'onClick'");
        target.mTvTotal = finder.castView(view, R.id.tvTotal, "field 'mTvTotal'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.llContainer, "field 'mLlContainer'");
        target.mLlContainer = finder.castView(view, R.id.llContainer, "field 'mLlContainer'");
        view = finder.findRequiredView(source, R.id.llTop3, "field 'llTop3'");
        target.llTop3 = finder.castView(view, R.id.llTop3, "field 'llTop3'");
    }

    @Override
    public void unbind(T target) {
        // Nulls every field that bind set; RankTotalFragment reaches this through
        // ButterKnife.unbind in onDestroyView.
        target.mTvIncome = null;
        target.mTvEffect = null;
        target.mTvTotal = null;
        target.mLlContainer = null;
        target.llTop3 = null;
    }
}
