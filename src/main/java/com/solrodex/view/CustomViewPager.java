/*
 * Makes a ViewPager that ignores swipes while pagingEnabled is false, which is its starting value.
 * Both touch hooks return false without calling super in that state, so pages change only through
 * setCurrentItem.
 */
package com.solrodex.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * viewpager 定制。
 */
public class CustomViewPager extends ViewPager {

    private boolean pagingEnabled = false; // 默认情况下禁用扫视。

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 是否可以扫视。
     * <p>
     * @param event event
     * <p>
     * @return true or false
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // The short-circuit means super is never called while paging is off, so the pager neither
        // takes touches from its children nor scrolls.
        return this.pagingEnabled && super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return this.pagingEnabled && super.onTouchEvent(event);
    }

    @Override
    public void setCurrentItem(int item) {

        // The one-argument form always scrolls smoothly.
        super.setCurrentItem(item, true);
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(item, smoothScroll);
    }
}
