package com.flyco.tablayout;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

import com.flyco.tablayout.listener.OnTabSelectListener;

/**
 * Stand-in for FlycoTabLayout's SlidingTabLayout (not served by any registry): a scrollable row of
 * text tabs tied to a ViewPager. A tab click moves the pager; a page change moves the tab.
 */
public class SlidingTabLayout extends HorizontalScrollView {
    private final TabRow row;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        // XML tab attributes have no effect here and no indicator is drawn, unlike FlycoTabLayout,
        // which reads its attributes and draws one.
        super(context, attrs);
        setClickable(true);
        setFillViewport(true);
        row = new TabRow(context, this);
        addView(row, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    /** Ties the tabs to {@code vp}, one tab per title. */
    public void setViewPager(ViewPager vp, String[] titles) {
        if (vp == null || vp.getAdapter() == null) {
            throw new IllegalStateException("ViewPager or ViewPager adapter can not be NULL !");
        }
        if (titles == null || titles.length == 0 || titles.length != vp.getAdapter().getCount()) {
            throw new IllegalStateException("Titles length must be the same as the page count !");
        }
        row.pager = vp;
        row.setTabs(titles, null, null, false);
        row.select(vp.getCurrentItem());
        vp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                row.select(position);
                if (position < row.getChildCount()) {
                    smoothScrollTo(row.getChildAt(position).getLeft(), 0);
                }
            }
        });
    }

    /** The name one caller uses for {@link #setViewPager(ViewPager, String[])}. */
    public void a(ViewPager vp, String[] titles) {
        setViewPager(vp, titles);
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        row.listener = listener;
    }

    public int getCurrentTab() {
        return row.getCurrent();
    }
}
