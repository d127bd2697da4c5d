package com.baidu.mobad.feeds;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

/**
 * Stand-in for Baidu's native ad loader (not served by any registry; ads are not rebuilt): no ad
 * network answers here, so each request fails with {@link NativeErrorCode#LOAD_AD_FAILED} on the
 * main thread.
 */
public class BaiduNative {
    private final BaiduNativeNetworkListener listener;

    /**
     * Baidu's SDK uses the place id to choose the ad slot; this stub drops it and the activity.
     */
    public BaiduNative(Activity activity, String placeId, BaiduNativeNetworkListener listener) {
        this.listener = listener;
    }

    public void makeRequest(RequestParameters parameters) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onNativeFail(NativeErrorCode.LOAD_AD_FAILED);
            }
        });
    }

    public interface BaiduNativeNetworkListener {
        void onNativeFail(NativeErrorCode errorCode);

        void onNativeLoad(List responses);
    }
}
