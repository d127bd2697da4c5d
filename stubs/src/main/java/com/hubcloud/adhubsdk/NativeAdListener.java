package com.hubcloud.adhubsdk;

/** Stand-in for AdHub's native-ad listener (not served by any registry). */
public interface NativeAdListener {
    void onAdFailed(int errorCode);

    void onAdLoaded(NativeAdResponse response);
}
