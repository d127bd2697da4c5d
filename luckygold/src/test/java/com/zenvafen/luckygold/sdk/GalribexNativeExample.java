/*
 * Requests native ads for a key through a subclass of the SDK's AdViewManager built with the type
 * "native", passing this object as the listener. The SDK's callbacks then append one text line per
 * event to heard and the received ads to ads. requestAds must be called before anything is heard.
 * Both lists only ever grow.
 */
package com.zenvafen.luckygold.sdk;

import android.app.Activity;

import com.galribex.interfaces.AdViewNativeListener;
import com.galribex.manager.AdViewManager;
import com.galribex.natives.NativeAdInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Library example of the galribex native ads, which no screen of the app shows: a host that asks the ads of a key
 * through an ad manager of type "native" (the SDK has no native manager of its own) and keeps what its listener
 * hears: the ads in {@link #ads}, the events in {@link #heard}.
 */
public class GalribexNativeExample implements AdViewNativeListener {

    /** The SDK's ad manager for native ads. */
    static class NativeManager extends AdViewManager {
        NativeManager() {
            super("native");
        }

        /**
         * Wraps the inherited request call so the host can hand itself in as the listener.
         */
        void requestAd(Activity activity, String key, int count, AdViewNativeListener listener) {
            request(activity, key, count, listener);
        }
    }

    private final NativeManager manager = new NativeManager();
    public final List<NativeAdInfo> ads = new ArrayList<>();
    public final List<String> heard = new ArrayList<>();

    /** Asks {@code count} ads of the key for the screen. */
    public void requestAds(Activity activity, String key, int count) {
        manager.requestAd(activity, key, count, this);
    }

    @Override
    public void onAdFailed(String adViewName) {
        heard.add("failed " + adViewName);
    }

    @Override
    public void onAdRecieved(String adViewName, ArrayList ads) {
        heard.add("received " + adViewName);
        for (Object ad : ads) {
            this.ads.add((NativeAdInfo) ad);
        }
    }

    @Override
    public void onAdStatusChanged(String adViewName, int status) {
        // Only the status number is kept, not the ad view name, so status lines from different
        // views read the same.
        heard.add("status " + status);
    }
}
