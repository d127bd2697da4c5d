package com.alldk.juhe_sdk.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alldk.juhe_sdk.SDKConfiguration;
import com.alldk.juhe_sdk.interfaces.AdViewNativeListener;

/**
 * Stand-in for the alldk juhe native-ad manager (not served by any registry; ads are not rebuilt):
 * no ad network answers here, so every request reports, on the main thread, that no ad came.
 */
public class AdViewNativeManager {
    private static AdViewNativeManager instance;

    public static synchronized AdViewNativeManager getInstance(Context context) {
        if (instance == null) {
            instance = new AdViewNativeManager();
        }
        return instance;
    }

    public void init(SDKConfiguration configuration, String key) {
    }

    public void requestAd(Context context, final String key, int count, final AdViewNativeListener listener) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onAdFailed(key);
            }
        });
    }
}
