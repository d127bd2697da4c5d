/*
 * Holds a ViewPager that ignores touch while paging is disabled, which is the default. With paging
 * off, pages change only through code, and the one-argument setCurrentItem always jumps without
 * animation.
 */
package com.zenvafen.luckygold.ui.views;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * The main screen's pager: pages change only through the tab bar, not by swiping (unless paging is
 * enabled).
 */
public class CustomViewPager extends ViewPager {

    private boolean pagingEnabled;

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // With paging off, touches are neither intercepted nor consumed, so child views still get
        // them and the pager never drags.
        return pagingEnabled && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return pagingEnabled && super.onTouchEvent(ev);
    }

    public void setPagingEnabled(boolean enabled) {
        this.pagingEnabled = enabled;
    }

    @Override
    public void setCurrentItem(int item) {
        // Only this overload is forced to jump; calling setCurrentItem(item, true) directly still
        // animates.
        super.setCurrentItem(item, false);
    }
}
