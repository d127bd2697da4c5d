/*
 * Draws a view into a fresh ARGB_8888 bitmap; nothing is cached or recycled.
 */
package com.zenvafen.luckygold.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

/**
 * 把视图画成图片
 */
public class ScreenshotUtils {

    /** 按视图当前的大小截图 */
    public static Bitmap captureView(View view) {
        return captureView(view, view.getWidth(), view.getHeight());
    }

    /** 按给定的宽高截图，超出的部分不画 */
    public static Bitmap captureView(View view, int width, int height) {
        // Width and height must both be above zero, so a view not yet laid out makes this throw.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
