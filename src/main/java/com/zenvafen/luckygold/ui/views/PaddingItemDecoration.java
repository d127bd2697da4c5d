/*
 * Gives every row the same pixel insets on all four sides. RecyclerView adds these around each
 * child, so the gap between two rows is top plus bottom.
 */
package com.zenvafen.luckygold.ui.views;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Space around every row of a list, in pixels.
 */
public class PaddingItemDecoration extends RecyclerView.ItemDecoration {

    private final int left;
    private final int top;
    private final int right;
    private final int bottom;

    public PaddingItemDecoration(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Example: (0, 8, 0, 8) leaves 16 px between rows, but only 8 px above the first row and
        // below the last.
        outRect.set(left, top, right, bottom);
    }
}
