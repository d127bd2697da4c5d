/*
 * A thin wrapper over Glide that ties each load to the given context's lifecycle and puts the
 * result into the ImageView.
 */
package com.zenvafen.luckygold.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * 图片加载：model 可以是网址、文件或资源 id，placeholder 为 0 时不显示占位图
 */
public class ImageLoader {

    public static <T> void load(Context context, T model, ImageView imageView, int placeholder) {
        Glide.with(context).load(model).placeholder(placeholder).into(imageView);
    }

    public static <T> void load(Context context, T model, ImageView imageView) {
        load(context, model, imageView, 0);
    }
}
