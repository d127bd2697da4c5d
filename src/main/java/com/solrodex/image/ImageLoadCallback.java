package com.solrodex.image;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * 图片加载回调
 */
public interface ImageLoadCallback {

    /**
     * 图片加载完成时回调
     *
     * @param bitmap 返回的Bitmap
     */
    void onBitmapReady(@NonNull Bitmap bitmap);

    /**
     * 图片加载失败时回调
     *
     * @param drawable 返回的Drawable，可能为null
     */
    void onDrawableReady(@Nullable Drawable drawable);

}
