/*
 * Sets only the left offset, so it suits items laid out left to right. The first item, and any
 * item with no adapter position (-1), gets none; three items with space 8 leave two gaps of 8 and
 * nothing at either end.
 */
package com.zenvafen.luckygold2.views;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Leaves space between the items of a horizontal list: every item but the first gets it on its
 * left.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private int space;

    public SpaceItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (parent.getChildAdapterPosition(view) > 0) {
            outRect.left = space;
        }
    }
}
