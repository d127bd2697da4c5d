package com.alldk.juhe_sdk.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.alldk.juhe_sdk.SDKConfiguration;
import com.alldk.juhe_sdk.interfaces.AdViewBannerListener;

/**
 * Stand-in for the alldk juhe banner manager (not served by any registry; ads are not rebuilt): no
 * ad network answers here, so every request reports, on the main thread, that no ad came, and the
 * ad layout stays an empty view. No click, and so no reward, can come from it.
 */
public class AdViewBannerManager {
    private static AdViewBannerManager instance;

    public static synchronized AdViewBannerManager getInstance(Context context) {
        if (instance == null) {
            instance = new AdViewBannerManager();
        }
        return instance;
    }

    public void init(SDKConfiguration configuration, String key) {
    }

    public void requestAd(Context context, final String key, final AdViewBannerListener listener) {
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

    /** The (empty) view the banner of {@code key} would show in. */
    public View getAdViewLayout(Context context, String key) {
        return new FrameLayout(context);
    }
}
