/*
 * Sets the status bar colour on Android 5 and later; earlier versions return without changes. One
 * form paints a solid colour darkened by an alpha. The other lets the layout run under a coloured
 * or transparent bar and pads a chosen view down by the bar height.
 */
package com.solrodex.utils;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Colours the status bar of an activity.
 */
public class BarUtils {

    /**
     * A solid status bar.
     *
     * @param alpha 0 to 255, how much black is laid over the colour
     */
    public static void setStatusBarColor(Activity activity, int color, int alpha) {
        // Window.setStatusBarColor exists only from Android 5.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // The translucent flag must be cleared and this flag set, or the window does not paint the
        // colour given to setStatusBarColor.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(darken(color, alpha));
    }

    /**
     * The layout is drawn under the status bar, which takes the colour (0 is transparent); a
     * given view is padded down by the bar's height so its content stays below the bar.
     */
    public static void setStatusBarColor(Activity activity, int color, View view) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // LAYOUT_FULLSCREEN lets the content extend under the bar; LAYOUT_STABLE keeps the layout
        // insets from changing when the bars show or hide.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(color);
        if (view != null) {
            // The bar height is added to the view's current top padding, so each call adds it
            // again.
            view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + getStatusBarHeight(activity),
                    view.getPaddingRight(), view.getPaddingBottom());
        }
    }

    /**
     * A transparent status bar over the layout.
     */
    public static void setStatusBarColor(Activity activity, View view) {
        setStatusBarColor(activity, 0, view);
    }

    private static int getStatusBarHeight(Activity activity) {
        // Returns the system's status_bar_height dimension, or 0 when that resource is not found.
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }

    private static int darken(int color, int alpha) {
        // Each channel is scaled by 1 − alpha/255. For example, 0xFF3366CC with alpha 51 uses 0.8:
        // 51→41, 102→82 and 204→163 after rounding.
        float a = 1 - alpha / 255f;
        int red = (int) (((color >> 16) & 0xff) * a + 0.5);
        int green = (int) (((color >> 8) & 0xff) * a + 0.5);
        int blue = (int) ((color & 0xff) * a + 0.5);
        // The alpha byte is forced to 0xff, so the bar is always opaque and the colour's own alpha
        // is dropped.
        return 0xff << 24 | red << 16 | green << 8 | blue;
    }
}
