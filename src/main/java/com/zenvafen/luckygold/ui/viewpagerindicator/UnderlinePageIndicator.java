/*
 * Draws a filled bar one page wide under a tab strip and keeps it under the pager's fractional
 * scroll position. The pager's listener events are forwarded unchanged to the optional listener
 * set here, so callers use setOnPageChangeListener on this view, not on the pager.
 */
package com.zenvafen.luckygold.ui.viewpagerindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * A line under the tab of the current page that follows the pager as it scrolls; the page changes
 * are handed on to the listener set here.
 */
public class UnderlinePageIndicator extends View {

    private final Paint paint = new Paint();
    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener listener;
    /**
     * Page index plus scroll fraction, starting at 0 before any scroll event.
     */
    private float position;

    public UnderlinePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xffeb413d);
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int page, float offset, int offsetPixels) {
                // Only scrolling moves the bar; onPageSelected does not redraw, since scroll
                // events also arrive for the settle.
                position = page + offset;
                invalidate();
                if (listener != null) {
                    listener.onPageScrolled(page, offset, offsetPixels);
                }
            }

            @Override
            public void onPageSelected(int page) {
                if (listener != null) {
                    listener.onPageSelected(page);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (listener != null) {
                    listener.onPageScrollStateChanged(state);
                }
            }
        });
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Returns early on an empty adapter, which would otherwise divide by zero.
        if (viewPager == null || viewPager.getAdapter() == null || viewPager.getAdapter().getCount() == 0) {
            return;
        }
        // For 3 pages on a width of 300, each slot is 100, so position 1.5 draws from 150 to 250.
        float width = getWidth() / (float) viewPager.getAdapter().getCount();
        canvas.drawRect(position * width, 0, (position + 1) * width, getHeight(), paint);
    }
}
