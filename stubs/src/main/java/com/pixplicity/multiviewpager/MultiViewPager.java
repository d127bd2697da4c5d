package com.pixplicity.multiviewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * Stand-in for MultiViewPager (not served by any registry): a ViewPager that clips neither its
 * children nor its padding, so neighbouring pages show beside the current one.
 */
public class MultiViewPager extends ViewPager {
    public MultiViewPager(Context context) {
        this(context, null);
    }

    /**
     * Its XML attributes are not read here, unlike MultiViewPager, which sizes its pages from
     * them.
     */
    public MultiViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClipChildren(false);
        setClipToPadding(false);
    }
}
