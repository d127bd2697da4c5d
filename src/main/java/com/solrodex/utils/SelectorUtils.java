/*
 * Builds a StateListDrawable of two rounded GradientDrawables. The pressed state uses #E5E5E5 and
 * every other state uses white. The corner radius is 10dp, applied only to the bottom corners that
 * position selects.
 */
package com.solrodex.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;

/**
 * Backgrounds for the buttons along the bottom of a dialog: white, grey while pressed, with the
 * dialog's rounded bottom corner on the outer side.
 */
public class SelectorUtils {

    /**
     * @param position -1 for a single button (both bottom corners), 0 for the left button, 1 for
     *                 the right one
     */
    public static Drawable createSelector(Context context, int position) {
        StateListDrawable selector = new StateListDrawable();
        // The pressed state must be added first, because the empty state set added next matches
        // every state, and the first match wins.
        selector.addState(new int[]{android.R.attr.state_pressed}, createShape(context, position, Color.parseColor("#E5E5E5")));
        selector.addState(new int[]{}, createShape(context, position, Color.WHITE));
        return selector;
    }

    private static Drawable createShape(Context context, int position, int color) {
        float r = DensityUtils.dp2px(context, 10);
        // With −1 both bottom corners are rounded, 0 rounds only the bottom-left and 1 only the
        // bottom-right; any other value rounds both.
        float left = position != 1 ? r : 0;
        float right = position != 0 ? r : 0;
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(color);
        // top-left, top-right, bottom-right, bottom-left, each as an x and y radius
        shape.setCornerRadii(new float[]{0, 0, 0, 0, right, right, left, left});
        return shape;
    }
}
