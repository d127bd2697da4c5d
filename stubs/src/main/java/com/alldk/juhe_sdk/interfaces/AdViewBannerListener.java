package com.alldk.juhe_sdk.interfaces;

/** Stand-in for the alldk juhe banner listener (not served by any registry); each callback gets the ad key. */
public interface AdViewBannerListener {
    void onAdClick(String key);

    void onAdClose(String key);

    void onAdDisplay(String key);

    void onAdFailed(String key);

    void onAdReady(String key);
}
