package com.solrodex.image;

import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * 图片加载接口
 */
public interface ImageLoader2 {

    /**
     * 加载网络图片
     *
     * @param imageView 目标控件
     * @param url       图片地址
     */
    void load(ImageView imageView, String url);

    /**
     * 加载网络图片
     *
     * @param imageView     目标控件
     * @param url           图片地址
     * @param imageCallback 图片加载回调
     */
    void load(ImageView imageView, String url, ImageLoadCallback imageCallback);

    /**
     * 加载网络图片
     *
     * @param imageView    目标控件
     * @param url          图片地址
     * @param imageOptions 加载选项
     */
    void load(ImageView imageView, String url, ImageOptions imageOptions);

    /**
     * 加载本地图片 资源 Id
     */
    void loadResource(ImageView imageView, int resId);

    /**
     * 加载圆形网络图片
     *
     * @param imageView 目标控件
     * @param url       图片地址
     */
    void loadCircle(ImageView imageView, String url);

    /**
     * Fields are package-private so the loader reads them directly; only two have setters.
     */
    class ImageOptions {
        /**
         * -1 means no placeholder resource has been set.
         */
        int placeholder = -1;   //加载中
        int error = -1; //加载失败
        /**
         * No setter exists, so it stays null unless code in this package assigns it.
         */
        BitmapTransformation transformation = null;


        public ImageOptions setPlaceholder(int placeholder) {
            this.placeholder = placeholder;
            return this;
        }

        public ImageOptions setError(int error) {
            this.error = error;
            return this;
        }
    }

}
