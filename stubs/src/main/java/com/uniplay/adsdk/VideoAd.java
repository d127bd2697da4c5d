package com.uniplay.adsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for Uniplay's video ad (not served by any registry; ads are not rebuilt). A load
 * reports, on the main thread, that a video is ready; nothing here plays it, so no start,
 * progress, completion or reward follows. (Its one caller loads again after every failure, so a
 * failure answer would make it ask forever.)
 */
public class VideoAd {
    private static final VideoAd INSTANCE = new VideoAd();

    private VideoAdListener listener;

    public static VideoAd getInstance() {
        return INSTANCE;
    }

    public VideoAd init(Activity activity, String appId, VideoAdListener listener) {
        this.listener = listener;
        return this;
    }

    public void loadVideoAd() {
        final VideoAdListener target = listener;
        if (target == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                target.onVideoAdReady();
            }
        });
    }
}
