/*
 * Loads images into ImageView widgets through Glide behind the ImageLoader2 interface, with one
 * shared instance handed out by getInstance. The three load overloads share one path:
 * getRequestManager picks a request manager from the view's context, an ImageRequestListener
 * passes the outcome to an optional ImageLoadCallback, and buildOptions supplies the placeholder,
 * error image, timeout and caching. loadCircle and loadResource build their own options inline,
 * with no listener and with disk caching off.
 */
package com.solrodex.image;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.solrodex.BaseApplication;

public class GlideImageLoader implements ImageLoader2 {

    /**
     * Created on the first getInstance call and returned by every later one.
     */
    private static ImageLoader2 INSTANCE = null;

    public static ImageLoader2 getInstance() {
        // The unlocked check skips the lock once the instance exists; the second check inside the
        // lock stops two threads that both saw null from each creating one.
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
        // The listener gets no callback here, so outcomes reach only Glide's own handling, and
        // buildOptions(null) supplies the app-wide placeholder and error images.
        getRequestManager(imageView.getContext())
                .load(url)
                .listener(new ImageRequestListener())
                .apply(buildOptions(null))
                .into(imageView);
    }

    @Override
    public void load(ImageView imageView, String url, ImageLoadCallback imageCallback) {
        getRequestManager(imageView.getContext())
                .load(url)
                .listener(new ImageRequestListener(imageCallback))
                .apply(buildOptions(null))
                .into(imageView);
    }

    @Override
    public void load(ImageView imageView, String url, ImageOptions imageOptions) {
        getRequestManager(imageView.getContext())
                .load(url)
                .listener(new ImageRequestListener())
                .apply(buildOptions(imageOptions))
                .into(imageView);
    }

    @Override
    public void loadCircle(ImageView imageView, String url) {
        RequestOptions options = new RequestOptions();
        // Circle crop with neither disk nor memory cache, so the image is fetched again on every
        // call; this goes through Glide.with directly and sets no placeholder, error image or
        // listener.
        options.circleCrop().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true);
        Glide.with(imageView.getContext())
                .load(url)
                .apply(options)
                .into(imageView);
    }

    @Override
    public void loadResource(ImageView imageView, int resId) {
        RequestOptions options = new RequestOptions();
        options.timeout(10000).diskCacheStrategy(DiskCacheStrategy.NONE);
        getRequestManager(imageView.getContext())
                .asDrawable()
                .load(Integer.valueOf(resId))
                .apply(options)
                .into(imageView);
    }

    private RequestManager getRequestManager(Context context) {
        // An Activity context ties the request to that activity's lifecycle; any other context
        // goes through Glide.with(Context).
        return context instanceof Activity ? Glide.with((Activity) context) : Glide.with(context);
    }

    private RequestOptions buildOptions(ImageOptions imageOptions) {
        RequestOptions options = new RequestOptions();

        // A null imageOptions means the app-wide placeholder and error images from
        // BaseApplication; both branches then set a 10000 ms timeout, no transition animation
        // through dontAnimate, and DiskCacheStrategy.ALL.
        if (imageOptions == null) {
            options.placeholder(BaseApplication.placeholderImage).error(BaseApplication.errorImage).timeout(10000).dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.ALL);

        } else {
            if (imageOptions.transformation != null) {
                options.transform(imageOptions.transformation);
            }
            options.placeholder(imageOptions.placeholder).error(imageOptions.error).timeout(10000).dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
        }

        return options;
    }


    class ImageRequestListener implements RequestListener {
        ImageLoadCallback callback;

        public ImageRequestListener() {
        }

        public ImageRequestListener(ImageLoadCallback callback) {
            this.callback = callback;
        }

        @Override
        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
            if (callback != null) {
                callback.onDrawableReady((Drawable) null);

            }
            // Returning false lets Glide go on with its normal failure handling, such as showing
            // the error image.
            return false;
        }

        @Override
        public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
            if (callback != null) {
                // A success goes to onBitmapReady (onDrawableReady is the failure path) with the
                // loaded bitmap; load(url) gives a BitmapDrawable.
                if (resource instanceof BitmapDrawable) {
                    resource = ((BitmapDrawable) resource).getBitmap();
                }
                callback.onBitmapReady((Bitmap) resource);
            }
            // Returning false leaves Glide to set the image into the target as usual; the callback
            // runs in addition to that.
            return false;
        }
    }
}
