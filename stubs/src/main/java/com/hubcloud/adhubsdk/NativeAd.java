package com.hubcloud.adhubsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for AdHub's native ad loader (not served by any registry; ads are not rebuilt): no ad
 * network answers here, so each load reports "no fill" on the main thread.
 */
public class NativeAd {
    private final NativeAdListener listener;

    public NativeAd(Context context, String adUnitId, NativeAdListener listener) {
        this.listener = listener;
    }

    /**
     * No request is made; onAdLoaded is never called here.
     */
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onAdFailed(AdView.NO_FILL);
            }
        });
    }
}
