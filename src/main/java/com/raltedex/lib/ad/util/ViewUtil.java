package com.raltedex.lib.ad.util;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

/**
 * View helpers of the ad views.
 */
public class ViewUtil {

    public static void removeFromParent(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    /**
     * Sets the view's height so that it keeps the width : height ratio at its current width.
     */
    public static void scaleViewHeight(View view, int width, int height) {
        if (width <= 0 || view.getWidth() == 0) {
            return;
        }
        int target = view.getWidth() * height / width;
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params != null && params.height != target) {
            params.height = target;
            view.setLayoutParams(params);
        }
    }

    /**
     * Scales the view's height to the drawable's own ratio; nothing without a drawable.
     */
    public static void scaleViewHeightByDrawable(View view, Drawable drawable) {
        if (drawable != null) {
            scaleViewHeight(view, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
    }
}
