/*
 * Process-wide singleton holding the application context: init must run before getContext returns
 * anything but null, and release clears it again.
 */
package com.valderen.sdk.util;

import android.content.Context;

/**
 * 持有应用的 Context
 */
public class SdkManager {

    private static final SdkManager instance = new SdkManager();

    private Context appContext;

    public static SdkManager getInstance() {
        return instance;
    }

    public void init(Context context) {
        // Keeping the application context means an activity passed to init is not held beyond its
        // own lifetime.
        appContext = context.getApplicationContext();
    }

    public Context getContext() {
        return appContext;
    }

    public void release() {
        appContext = null;
    }
}
