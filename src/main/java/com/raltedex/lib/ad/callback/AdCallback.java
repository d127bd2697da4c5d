package com.raltedex.lib.ad.callback;

/**
 * The end of loading an ad image.
 */
public interface AdCallback {
    void onLoaded();

    void onFailed();
}
