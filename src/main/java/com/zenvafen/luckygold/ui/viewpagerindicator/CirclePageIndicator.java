/*
 * Draws one dot per page of the attached ViewPager and fills the dot of the current page. It
 * redraws when a page is selected. A BannerAdapter gives its real image count, and the current
 * item is taken modulo that count, so a looping banner still maps to one of its dots.
 */
package com.zenvafen.luckygold.ui.viewpagerindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import com.zenvafen.luckygold.ui.adapter.BannerAdapter;

/**
 * A row of dots under a pager, one per page; the current page's dot is filled.
 */
public class CirclePageIndicator extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager viewPager;

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xffeb413d);
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                invalidate();
            }
        });
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Nothing is drawn until a pager with an adapter is attached.
        if (viewPager == null || viewPager.getAdapter() == null) {
            return;
        }
        // a banner that loops without end has a dot for each of its images
        int count = viewPager.getAdapter() instanceof BannerAdapter
                ? ((BannerAdapter) viewPager.getAdapter()).getImageCount() : viewPager.getAdapter().getCount();
        // Dots are sized from the view height and spaced four radii center to center. For height
        // 20 and width 200 with 3 dots, radius is 5, the row spans (3*4-2)*5 = 50, the first
        // center is (200-50)/2+5 = 80, and the centers are 80, 100 and 120.
        float radius = getHeight() / 4f;
        float start = (getWidth() - (count * 4 - 2) * radius) / 2 + radius;
        for (int i = 0; i < count; i++) {
            // With count 0 the loop body never runs, so the modulo never divides by zero.
            paint.setStyle(i == viewPager.getCurrentItem() % count ? Paint.Style.FILL : Paint.Style.STROKE);
            canvas.drawCircle(start + i * 4 * radius, getHeight() / 2f, radius, paint);
        }
    }
}
