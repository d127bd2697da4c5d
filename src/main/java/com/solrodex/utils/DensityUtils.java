/*
 * Adds 0.5 before truncating, which rounds positive results to the nearest pixel. At density 1.5,
 * 10dp gives 15 and 7dp gives 11.
 */
package com.solrodex.utils;

import android.content.Context;

/**
 * Converts density-independent pixels to screen pixels.
 */
public class DensityUtils {

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
