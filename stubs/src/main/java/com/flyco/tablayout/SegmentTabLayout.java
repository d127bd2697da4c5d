package com.flyco.tablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.flyco.tablayout.listener.OnTabSelectListener;

/** Stand-in for FlycoTabLayout's SegmentTabLayout (not served by any registry): a row of equal-width text segments. */
public class SegmentTabLayout extends FrameLayout {
    private final TabRow row;

    public SegmentTabLayout(Context context) {
        this(context, null);
    }

    public SegmentTabLayout(Context context, AttributeSet attrs) {
        // XML tab attributes have no effect here, unlike FlycoTabLayout, which styles the segments
        // and their indicator from them.
        super(context, attrs);
        setClickable(true);
        row = new TabRow(context, this);
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setTabData(String[] titles) {
        if (titles == null || titles.length == 0) {
            throw new IllegalStateException("Titles can not be NULL or EMPTY !");
        }
        row.setTabs(titles, null, null, true);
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
}
