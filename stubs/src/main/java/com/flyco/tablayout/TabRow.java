package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Part of the FlycoTabLayout stand-in: the row of tabs the three layouts share. A click on a tab
 * selects it (and moves the pager, if one is set) and tells the listener; a click on the current
 * tab reports a reselect. Nothing happens while the owning layout is set not clickable.
 */
class TabRow extends LinearLayout {
    /**
     * Colours are fixed here, while FlycoTabLayout takes the selected and unselected text colours
     * from its attributes.
     */
    private static final int SELECTED = 0xFFE8453C;
    private static final int UNSELECTED = 0xFF555555;

    private final View owner;
    private final List<TextView> titles = new ArrayList<>();
    private final List<TextView> badges = new ArrayList<>();
    private int[] selectedIcons;
    private int[] unselectedIcons;
    private int current;
    OnTabSelectListener listener;
    ViewPager pager;

    TabRow(Context context, View owner) {
        super(context);
        this.owner = owner;
        setOrientation(HORIZONTAL);
    }

    /** Builds one tab per title; icon arrays may be null (text-only tabs). */
    void setTabs(String[] tabTitles, int[] selected, int[] unselected, boolean fill) {
        removeAllViews();
        titles.clear();
        badges.clear();
        selectedIcons = selected;
        unselectedIcons = unselected;
        for (int i = 0; i < tabTitles.length; i++) {
            final int position = i;
            FrameLayout tab = new FrameLayout(getContext());
            TextView title = new TextView(getContext());
            title.setText(tabTitles[i]);
            title.setGravity(Gravity.CENTER);
            int pad = dp(8);
            title.setPadding(pad * 2, pad, pad * 2, pad);
            tab.addView(title, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            TextView badge = new TextView(getContext());
            badge.setTextColor(Color.WHITE);
            badge.setTextSize(10);
            badge.setGravity(Gravity.CENTER);
            badge.setMinWidth(dp(16));
            GradientDrawable round = new GradientDrawable();
            round.setColor(SELECTED);
            round.setCornerRadius(dp(8));
            badge.setBackground(round);
            badge.setVisibility(GONE);
            tab.addView(badge, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, dp(16), Gravity.TOP | Gravity.END));
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTabClick(position);
                }
            });
            addView(tab, fill ? new LayoutParams(0, LayoutParams.MATCH_PARENT, 1)
                    : new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            titles.add(title);
            badges.add(badge);
        }
        if (current >= tabTitles.length) {
            current = 0;
        }
        select(current);
    }

    int getCurrent() {
        return current;
    }

    /** Marks a tab as the current one, without telling the listener. */
    void select(int position) {
        current = position;
        for (int i = 0; i < titles.size(); i++) {
            boolean on = i == position;
            TextView title = titles.get(i);
            title.setSelected(on);
            title.setTextColor(on ? SELECTED : UNSELECTED);
            title.setTypeface(null, on ? Typeface.BOLD : Typeface.NORMAL);
            int[] icons = on ? selectedIcons : unselectedIcons;
            int icon = icons == null || i >= icons.length ? 0 : icons[i];
            title.setCompoundDrawablesWithIntrinsicBounds(0, icon, 0, 0);
        }
    }

    /** Shows a count on a tab's badge; 0 or less hides it. */
    void showCount(int position, int num) {
        if (position < 0 || position >= badges.size()) {
            return;
        }
        TextView badge = badges.get(position);
        badge.setText(String.valueOf(num));
        // FlycoTabLayout shows a badge with a count of 0 or less as a plain dot and hides it only
        // through hideMsg; here such a count hides it.
        badge.setVisibility(num > 0 ? VISIBLE : GONE);
    }

    private void onTabClick(int position) {
        if (!owner.isClickable()) {
            return;
        }
        if (position == current) {
            if (listener != null) {
                listener.onTabReselect(position);
            }
            return;
        }
        select(position);
        if (pager != null) {
            pager.setCurrentItem(position);
        }
        if (listener != null) {
            listener.onTabSelect(position);
        }
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
