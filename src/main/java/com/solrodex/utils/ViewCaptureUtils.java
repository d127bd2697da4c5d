/*
 * Creates an ARGB_8888 bitmap the size of the view and draws the view, background included, into
 * it.
 */
package com.solrodex.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

/**
 * Draws a laid-out view into a bitmap of its size.
 */
public class ViewCaptureUtils {

    public static Bitmap captureView(View view) {
        // The view must already have a nonzero width and height, because createBitmap rejects 0.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
