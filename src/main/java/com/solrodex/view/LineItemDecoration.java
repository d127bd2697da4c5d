/*
 * Sets the spacing around each RecyclerView item, with a spacing in pixels converted from dp when
 * the object is built. getItemOffsets reads the span count from the layout manager and picks top,
 * bottom, left and right values by style and column. For ALL it also asks isLastRow whether the
 * item is in the final row, and only that row gets bottom spacing. setOffsets writes the four
 * chosen values into the out rect.
 */
package com.solrodex.view;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

import com.solrodex.utils.DensityUtils;

/**
 * 分割线定义。
 */
public class LineItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * VERTICAL: bottom only. VERTICAL_TOP: top only. HORIZONTAL: left on every item, plus right in
     * the last column. ALL: spacing on all sides, shared between neighbouring columns.
     */
    public enum LineStyle {
        VERTICAL,
        VERTICAL_TOP,
        HORIZONTAL,
        ALL
    }

    private LineStyle style;
    /**
     * Replaced in the constructor by the dp-to-pixel result.
     */
    private int spacing = 2;

    public LineItemDecoration(Context context, LineStyle style, int spacingDp) {
        this.style = style;
        spacing = DensityUtils.dp2px(context, spacingDp);
    }

    String tag = "LineItemDecoration";

    /**
     * setOffsets。
     * <p>
     * @param outRect     outRect
     * @param itemPostion itemPostion
     * @param parent      parent
     */
    @Override
    public void getItemOffsets(Rect outRect, int itemPostion, RecyclerView parent) {

        // The span count is -1 for layout managers other than grid or staggered grid. Any position
        // % -1 is 0, so ALL treats every item as a first column and HORIZONTAL never matches its
        // last-column test. The adapter must be set, because its item count is read.
        int spanCount = getSpanCount2(parent);
        int childCount = parent.getAdapter().getItemCount();
        int lastIndex = childCount / spanCount;

        switch (style) {
            case VERTICAL:
                setOffsets(itemPostion, outRect, 0, spacing, 0, 0);
                break;
            case VERTICAL_TOP:
                setOffsets(itemPostion, outRect, spacing, 0, 0, 0);
                break;
            case HORIZONTAL:
                // Last-column check. With 3 spans, positions 2, 5 and 8 also get right spacing.
                if (itemPostion % spanCount == spanCount - 1) {
                    setOffsets(itemPostion, outRect, 0, 0, spacing, spacing);
                } else {
                    setOffsets(itemPostion, outRect, 0, 0, spacing, 0);
                }
                break;
            case ALL:
                // With spacing 10 and 3 columns, the left/right values are 10/5, 5/5 and 5/10.
                // Each gap between columns then adds up to 10, the same as the outer edges. Every
                // item gets top spacing.
                if (itemPostion % spanCount == 0) {
                    // Bottom spacing only for items in the final row.
                    if (isLastRow(parent, itemPostion, spanCount, childCount)) {
                        setOffsets(itemPostion, outRect, spacing, spacing, spacing, spacing / 2);
                    } else {
                        setOffsets(itemPostion, outRect, spacing, 0, spacing, spacing / 2);
                    }
                } else if (itemPostion % spanCount == spanCount - 1) {
                    if (isLastRow(parent, itemPostion, spanCount, childCount)) {
                        setOffsets(itemPostion, outRect, spacing, spacing, spacing / 2, spacing);
                    } else {
                        setOffsets(itemPostion, outRect, spacing, 0, spacing / 2, spacing);
                    }
                } else {
                    if (isLastRow(parent, itemPostion, spanCount, childCount)) {
                        setOffsets(itemPostion, outRect, spacing, spacing, spacing / 2, spacing / 2);
                    } else {
                        setOffsets(itemPostion, outRect, spacing, 0, spacing / 2, spacing / 2);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 判断是否是最后一排。
     * <p>
     * @param parent     parent
     * @param pos        pos
     * @param spanCount  spanCount
     * @param childCount childCount
     * <p>
     * @return true or false
     */
    private boolean isLastRow(RecyclerView parent, int pos, int spanCount, int childCount) {

        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        boolean result = true;
        if (layoutManager instanceof GridLayoutManager) {
            // Row count rounded up. For 7 items in 3 spans that is 3 rows; position 6 is in row
            // 6/3 + 1 = 3, so it is in the last row.
            int lineCount = childCount % spanCount == 0 ? childCount / spanCount : childCount / spanCount + 1;
            result = lineCount == pos / spanCount + 1;
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            int orientation = ((StaggeredGridLayoutManager) layoutManager).getOrientation();
            if (orientation == StaggeredGridLayoutManager.VERTICAL) {
                // Vertical staggered grid: positions from childCount - childCount % spanCount
                // onward are the last row. With 7 and 3 that is position 6 only. With 6 and 3 the
                // threshold is 6, so no position qualifies.
                if (pos < childCount - childCount % spanCount) {
                    result = false;
                }
            } else {
                // Horizontal staggered grid: positions whose position + 1 is a multiple of
                // spanCount count as last.
                if ((pos + 1) % spanCount != 0) {
                    result = false;
                }
            }
        } else {
            // Any other layout manager never has a last row.
            result = false;
        }
        return result;
    }

    /**
     * 获取 SpanCount2。
     * <p>
     * @param parent parent
     * <p>
     * @return int
     */
    private int getSpanCount2(RecyclerView parent) {
        // Stays -1 unless the layout manager is a grid or staggered grid.
        int spanCount = -1;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            spanCount = ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
        }
        return spanCount;
    }

    /**
     * 设置偏移。
     * <p>
     * @param postion    postion
     * @param rect       rect
     * @param top        top
     * @param bottom     bottom
     * @param leftSpace  leftSpace
     * @param rightSpace rightSpace
     */
    public void setOffsets(int postion, Rect rect, int top, int bottom, int leftSpace, int rightSpace) {
        rect.top = top;
        rect.bottom = bottom;
        rect.left = leftSpace;
        rect.right = rightSpace;
    }

}
