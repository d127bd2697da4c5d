/*
 * A row whose last child slides left to uncover the first child, which is laid flush against the
 * right edge. Interception starts a drag once horizontal movement passes the touch slop.
 * onTouchEvent then sets the surface's translationX, clamped between minus the revealed child's
 * width and 0, and settles it open or closed on release. downX stores the finger position relative
 * to the current translation, so a drag can continue from an already open row.
 */
package com.zenvafen.luckygold.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * 左滑露出操作按钮的行：第一个子 View 是靠右的按钮区，最后一个子 View 是盖在上面的内容（surface）。
 * 滑过按钮区一半宽度时停在打开的位置，否则合上。
 */
public class SwipeLayout extends FrameLayout {

    private final int touchSlop;
    private float downX;
    private boolean dragging;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public View getSurfaceView() {
        return getChildAt(getChildCount() - 1);
    }

    public View getBottomView() {
        return getChildAt(0);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View bottomView = getBottomView();
        // Overrides FrameLayout's placement of the first child so it sits flush right at its
        // measured width, under the surface.
        bottomView.layout(right - left - bottomView.getMeasuredWidth(), 0, right - left, bottom - top);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Subtracting the translation stores where the finger would be on an unshifted
                // surface, e.g. open at -120 with a touch at 300 gives 420.
                downX = ev.getX() - getSurfaceView().getTranslationX();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Returning true takes over the gesture, and the remaining events then go to
                // onTouchEvent.
                dragging = Math.abs(ev.getX() - getSurfaceView().getTranslationX() - downX) > touchSlop;
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Clamped to [-width, 0]: with a 120 px button area, a 200 px drag left gives -120, and
        // any drag right gives 0.
        float offset = Math.max(-getBottomView().getWidth(), Math.min(0, ev.getX() - downX));
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                getSurfaceView().setTranslationX(offset);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Past half the width it snaps open: with a 120 px area, -70 opens and -50 closes.
                getSurfaceView().setTranslationX(offset < -getBottomView().getWidth() / 2f ? -getBottomView().getWidth() : 0);
                break;
        }
        return true;
    }
}
