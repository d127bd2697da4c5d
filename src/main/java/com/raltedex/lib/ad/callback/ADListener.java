/*
 * Callbacks an ad view sends for browser opening and visibility changes.
 */
package com.raltedex.lib.ad.callback;

/**
 * Events of an ad view.
 */
public interface ADListener {
    /**
     * An ad whose jump type is 1 was tapped; the app opens its url.
     */
    void onLoadUrlInBrowser(String url);

    void onADVisible();

    void onADInvisible();
}
