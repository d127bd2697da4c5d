package com.kuaiyou.b;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.kuaiyou.callback.NativeAdCallback;

/**
 * Stand-in for the Kuaiyou (AdView) native ad loader, its obfuscated class (not served by any
 * registry; ads are not rebuilt): no ad network answers here, so each request reports a failure on
 * the main thread.
 */
public class a_2 {
    private final NativeAdCallback callback;

    public a_2(Activity activity, String appId, String posId, NativeAdCallback callback) {
        this.callback = callback;
    }

    public void requestAd(int count) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onNativeAdReceiveFailed("no ad");
            }
        });
    }
}
