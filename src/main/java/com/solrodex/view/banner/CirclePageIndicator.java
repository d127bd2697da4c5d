/*
 * Draws one dot per adapter page, centred in the view, and redraws whenever the attached pager
 * selects a page. setViewPager must be called before anything is drawn. Each draw rereads the
 * adapter's count and the current item.
 */
package com.solrodex.view.banner;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of dots under a pager, one per page, the current page's dot filled white and the others
 * grey.
 */
public class CirclePageIndicator extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private ViewPager viewPager;

    /**
     * Held in a field so the same listener object can be removed from a previous pager.
     */
    private final ViewPager.SimpleOnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            invalidate();
        }
    };

    public CirclePageIndicator(Context context) {
        this(context, null);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A 3dp radius in pixels; at density 2 it is 6px.
        radius = 3 * context.getResources().getDisplayMetrics().density;
    }

    public void setViewPager(ViewPager pager) {
        // Detaching from the old pager stops its page changes from redrawing this view.
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(pageListener);
        }
        viewPager = pager;
        viewPager.addOnPageChangeListener(pageListener);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With no pager or no adapter nothing is drawn; a count of 0 also draws nothing.
        if (viewPager == null || viewPager.getAdapter() == null) {
            return;
        }
        int count = viewPager.getAdapter().getCount();
        float gap = radius * 4;
        // Centres are 4 radii apart, and the row is centred. For example, radius 6, width 200 and
        // 5 pages give centres at 52, 76, 100, 124 and 148.
        float x = (getWidth() - gap * (count - 1)) / 2f;
        float y = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            // Other pages use a half-transparent grey.
            paint.setColor(i == viewPager.getCurrentItem() ? Color.WHITE : Color.parseColor("#80999999"));
            canvas.drawCircle(x + i * gap, y, radius, paint);
        }
    }
}
