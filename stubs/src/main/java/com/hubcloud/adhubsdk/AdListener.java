package com.hubcloud.adhubsdk;

/** Stand-in for AdHub's banner listener (not served by any registry). */
public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClicked() {
    }
}
