/*
 * Runs a timed page carousel: startAutoScroll sets the flag and queues one runnable, and each run
 * moves one page and queues itself again. stopAutoScroll and detaching remove the queued run, and
 * the flag stops a run already under way.
 */
package com.solrodex.view.banner;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * A banner pager that, while auto-scroll is on, moves to the next page every few seconds and
 * from the last page back to the first.
 */
public class LoopViewPager extends ViewPager {
    private static final long INTERVAL = 3000;
    private boolean autoScroll;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (autoScroll && getAdapter() != null && getAdapter().getCount() > 1) {
                // The modulo wraps back to the first page; with 4 pages, item 3 goes to (3+1)%4 =
                // 0.
                setCurrentItem((getCurrentItem() + 1) % getAdapter().getCount(), true);
                postDelayed(this, INTERVAL);
            }
        }
    };

    public LoopViewPager(Context context) {
        super(context);
    }

    public LoopViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startAutoScroll() {
        // Removing any queued run first keeps repeated starts from stacking two chains, which
        // would move two pages per interval.
        stopAutoScroll();
        autoScroll = true;
        postDelayed(next, INTERVAL);
    }

    public void stopAutoScroll() {
        autoScroll = false;
        removeCallbacks(next);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(next);
        super.onDetachedFromWindow();
    }
}
