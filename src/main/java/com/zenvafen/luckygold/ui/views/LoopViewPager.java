/*
 * Once startAutoScroll is called, a self-reposting Runnable turns one page every 3000 ms and wraps
 * from the last page to the first. stopAutoScroll and detaching from the window both remove the
 * pending Runnable.
 */
package com.zenvafen.luckygold.ui.views;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * A banner pager that turns to the next page every few seconds and starts over after the last.
 */
public class LoopViewPager extends ViewPager {

    private static final long INTERVAL = 3000;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = getAdapter();
            if (adapter != null && adapter.getCount() > 1) {
                // The modulo wraps around: with 4 pages, item 3 goes to item 0.
                setCurrentItem((getCurrentItem() + 1) % adapter.getCount());
            }
            // It reposts even with fewer than two pages, so the loop keeps running until it is
            // stopped.
            postDelayed(this, INTERVAL);
        }
    };

    public LoopViewPager(Context context) {
        super(context);
    }

    public LoopViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startAutoScroll() {
        // Removing first keeps at most one callback pending, so repeated starts don't speed up the
        // paging.
        stopAutoScroll();
        postDelayed(next, INTERVAL);
    }

    public void stopAutoScroll() {
        removeCallbacks(next);
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAutoScroll();
        super.onDetachedFromWindow();
    }
}
