package com.solrodex.image;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.b.b.i;
import com.bumptech.glide.b.b.p;
import com.bumptech.glide.f.a.h;
import com.bumptech.glide.f.d_2;
import com.bumptech.glide.f.e;
import com.bumptech.glide.j;
import com.solrodex.BaseApplication;

public class GlideImageLoader implements ImageLoader2 {

    /**
     * Created lazily, with double-checked locking in getInstance.
     */
    private static ImageLoader2 INSTANCE = null;

    public static ImageLoader2 getInstance() {
        // The field is not volatile, so the double-checked locking rests on the monitor alone.
        if (INSTANCE == null) {
            synchronized (GlideImageLoader.class) {
                if (INSTANCE == null) {
                    INSTANCE = new GlideImageLoader();
                }
            }
        }
        return INSTANCE;
    }

    @Override
    public void load(ImageView imageView, String url) {
        getRequestManager(imageView.getContext())
                .a(url)
                .a(new ImageRequestListener())
                .a(buildOptions(null))
                .a(imageView);
    }

    @Override
    public void load(ImageView imageView, String url, ImageLoadCallback imageCallback) {
        getRequestManager(imageView.getContext())
                .a(url)
                .a(new ImageRequestListener(imageCallback))
                .a(buildOptions(null))
                .a(imageView);
    }

    @Override
    public void load(ImageView imageView, String url, ImageOptions imageOptions) {
        getRequestManager(imageView.getContext())
                .a(url)
                .a(new ImageRequestListener())
                .a(buildOptions(imageOptions))
                .a(imageView);
    }

    @Override
    public void loadCircle(ImageView imageView, String url) {
        e options = new e();
        // loadCircle uses a separate option set without the default placeholder or error images.
        options.e().b(i.b).b(true);
        com.bumptech.glide.c_2.b(imageView.getContext())
                .a(url)
                .a(options)
                .a(imageView);
    }

    @Override
    public void loadResource(ImageView imageView, int resId) {
        e options = new e();
        // Resource loads use the 10000 timeout but no placeholder or error images.
        options.c(10000).b(i.b);
        getRequestManager(imageView.getContext())
                .g()
                .a(Integer.valueOf(resId))
                .a(options)
                .a(imageView);
    }

    private j getRequestManager(Context context) {
        // An Activity context ties the request to that Activity's lifecycle; other contexts use
        // the second path.
        return context instanceof Activity ? com.bumptech.glide.c_2.a((Activity) context) : com.bumptech.glide.c_2.b(context);
    }

    private e buildOptions(ImageOptions imageOptions) {
        e options = new e();

        // Without options, the app-wide placeholder and error images from BaseApplication are
        // used.
        if (imageOptions == null) {
            options.a(BaseApplication.placeholderImage).b(BaseApplication.errorImage).c(10000).h()
                    .b(i.a);

        } else {
            if (imageOptions.transformation != null) {
                // The transformation is applied before the remaining options and only when set.
                options.a(imageOptions.transformation);
            }
            options.a(imageOptions.placeholder).b(imageOptions.error).c(10000).h()
                    .b(i.a);
        }

        return options;
    }


    class ImageRequestListener implements d_2 {
        ImageLoadCallback callback;

        public ImageRequestListener() {
        }

        public ImageRequestListener(ImageLoadCallback callback) {
            this.callback = callback;
        }

        @Override
        public boolean a(@Nullable p e, Object model, h target, boolean isFirstResource) {
            if (callback != null) {
                // Reports failure with a null drawable, which the callback allows.
                callback.onDrawableReady((Drawable) null);

            }
            // Returning false lets the library go on to update the target itself.
            return false;
        }

        @Override
        public boolean a(Object resource, Object model, h target, com.bumptech.glide.b.a_2 dataSource, boolean isFirstResource) {
            if (callback != null) {
                // Passes null to a @NonNull parameter; the loaded resource is never forwarded.
                callback.onBitmapReady((Bitmap) null);
            }
            return false;
        }
    }
}
