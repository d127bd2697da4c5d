/*
 * A ViewPager measured inside a scroll view gets no fixed height, so onMeasure measures the page
 * at current with no height limit and then measures the pager again to exactly that height.
 */
package com.zenvafen.luckygold2.views;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * A pager inside a scroll view: it takes the height of the page shown, which updatePage sets.
 */
public class ViewPagerForScrollView extends ViewPager {
    /**
     * Starts at 0, so the first child sets the height until updatePage is called.
     */
    private int current;

    public ViewPagerForScrollView(Context context) {
        super(context);
    }

    public ViewPagerForScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Measures to the page at position from now on.
     */
    public void updatePage(int position) {
        current = position;
        // requestLayout is what triggers the new measure with the new index.
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // current is used as a child index; past the last child, the plain ViewPager measure
        // stands.
        if (current < getChildCount()) {
            View child = getChildAt(current);
            // UNSPECIFIED lets the page report its full content height.
            child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            // A page that measures 0 high keeps the first measure instead of collapsing the pager.
            if (child.getMeasuredHeight() > 0) {
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(child.getMeasuredHeight(), MeasureSpec.EXACTLY);
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            }
        }
    }
}
