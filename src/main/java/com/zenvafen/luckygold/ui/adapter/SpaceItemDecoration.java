/*
 * Adds a fixed gap under each item of a RecyclerView, the last one included, and leaves the other
 * sides as given.
 */
package com.zenvafen.luckygold.ui.adapter;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A gap of the given pixels below every row of a list.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;

    public SpaceItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // No density conversion happens here, so callers pass pixels.
        outRect.bottom = space;
    }
}
