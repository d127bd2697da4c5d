/*
 * A LinearLayoutManager whose smooth scroll caps the time spent on long jumps, so a scroll to a
 * distant position takes no longer than a 3000-pixel scroll. smoothScrollToPosition builds a
 * LinearSmoothScroller that asks this manager for the scroll direction, sets the target and starts
 * it.
 */
package com.zenvafen.luckygold2.utils;

import android.content.Context;
import android.graphics.PointF;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;

/**
 * 描述： 自定义LinearLayoutManager  以实现快速滚动
 */

public class FastScrollLinearLayoutManager extends LinearLayoutManager {

    public FastScrollLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {

        LinearSmoothScroller linearSmoothScroller =
                new LinearSmoothScroller(recyclerView.getContext()) {
                    @Override
                    public PointF computeScrollVectorForPosition(int targetPosition) {
                        return FastScrollLinearLayoutManager.this
                                .computeScrollVectorForPosition(targetPosition);
                    }

                    @Override
                    protected float calculateSpeedPerPixel
                            (DisplayMetrics displayMetrics) {
                        return super.calculateSpeedPerPixel(displayMetrics);
                    }

                    @Override
                    protected int calculateTimeForScrolling(int dx) {
                        // Any distance beyond 3000 px is timed as 3000 px. A 9000 px jump
                        // therefore takes as long as a 3000 px one and moves three times faster,
                        // while shorter scrolls keep the normal timing.
                        int speed = dx;
                        if (speed > 3000) {
                            speed = 3000;
                        }
                        return super.calculateTimeForScrolling(speed);
                    }
                };

        linearSmoothScroller.setTargetPosition(position);
        startSmoothScroll(linearSmoothScroller);
    }

}
