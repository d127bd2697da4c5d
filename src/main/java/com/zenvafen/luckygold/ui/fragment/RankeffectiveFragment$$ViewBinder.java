/*
 * Wires a RankeffectiveFragment's views to its fields: the scroll view, three tab labels, two
 * period radio buttons, their group and the list container. bind looks up each id as a required
 * view and casts it into the named field. Click listeners go only on the three labels, and all of
 * them forward to the fragment's onClick. unbind clears all eight fields.
 */
package com.zenvafen.luckygold.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenvafen.luckygold.R;

public class RankeffectiveFragment$$ViewBinder<T extends RankeffectiveFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup fails with its quoted description if the layout lacks the id, so the
        // inflated layout must declare all eight.
        view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
        target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
        view = finder.findRequiredView(source, R.id.tvIncome, "field 'mTvIncome' and method 'onClick'");
        target.mTvIncome = finder.castView(view, R.id.tvIncome, "field 'mTvIncome'");
        // The debouncing listener drops rapid repeated clicks before passing the view to onClick,
        // which picks the tab by view id.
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
        // The radio buttons get no listener here; the fragment attaches a checked-change listener
        // to the group itself in setupTabStyles.
        view = finder.findRequiredView(source, R.id.rbToday, "field 'mRbToday'");
        target.mRbToday = finder.castView(view, R.id.rbToday, "field 'mRbToday'");
        view = finder.findRequiredView(source, R.id.rbMonth, "field 'mRbMonth'");
        target.mRbMonth = finder.castView(view, R.id.rbMonth, "field 'mRbMonth'");
        view = finder.findRequiredView(source, R.id.radioGroup, "field 'mRadioGroup'");
        target.mRadioGroup = finder.castView(view, R.id.radioGroup, "field 'mRadioGroup'");
        view = finder.findRequiredView(source, R.id.llContainer, "field 'mLlContainer'");
        target.mLlContainer = finder.castView(view, R.id.llContainer, "field 'mLlContainer'");
    }

    @Override
    public void unbind(T target) {
        // Clears the same fields that bind set, so the fragment holds no view references
        // afterwards.
        target.scrollView = null;
        target.mTvIncome = null;
        target.mTvEffect = null;
        target.mTvTotal = null;
        target.mRbToday = null;
        target.mRbMonth = null;
        target.mRadioGroup = null;
        target.mLlContainer = null;
    }
}
