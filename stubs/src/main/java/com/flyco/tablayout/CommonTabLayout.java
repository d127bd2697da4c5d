package com.flyco.tablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

/** Stand-in for FlycoTabLayout's CommonTabLayout (not served by any registry): equal-width tabs with title, icons and a count badge. */
public class CommonTabLayout extends FrameLayout {
    private final TabRow row;

    public CommonTabLayout(Context context) {
        this(context, null);
    }

    public CommonTabLayout(Context context, AttributeSet attrs) {
        // The AttributeSet only reaches FrameLayout here, so tab colours, text sizes and indicator
        // settings given in XML have no effect, unlike FlycoTabLayout, which reads them and draws
        // an indicator.
        super(context, attrs);
        setClickable(true);
        row = new TabRow(context, this);
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setTabData(ArrayList<CustomTabEntity> tabEntities) {
        if (tabEntities == null || tabEntities.isEmpty()) {
            throw new IllegalStateException("TabEntitys can not be NULL or EMPTY !");
        }
        int n = tabEntities.size();
        String[] titles = new String[n];
        int[] selected = new int[n];
        int[] unselected = new int[n];
        for (int i = 0; i < n; i++) {
            CustomTabEntity entity = tabEntities.get(i);
            titles[i] = entity.getTabTitle();
            selected[i] = entity.getTabSelectedIcon();
            unselected[i] = entity.getTabUnselectedIcon();
        }
        row.setTabs(titles, selected, unselected, true);
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        row.listener = listener;
    }

    public void setCurrentTab(int currentTab) {
        row.select(currentTab);
    }

    public int getCurrentTab() {
        return row.getCurrent();
    }

    /** Shows {@code num} on the badge of the tab at {@code position}. */
    public void showMsg(int position, int num) {
        row.showCount(position, num);
    }
}
