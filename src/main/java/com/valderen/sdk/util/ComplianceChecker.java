/*
 * Decides from four build properties whether the device looks like an emulator: a fingerprint
 * starting with "generic", either of two model substrings, or an exact product name, where a
 * single match is enough.
 */
package com.valderen.sdk.util;

import android.content.Context;
import android.os.Build;

import com.valderen.sdk.radar.core.client.callback.RadarCallbacks;

/**
 * 设备检查：模拟器上的结果为不合规
 */
public class ComplianceChecker {

    public static void check(Context context, RadarCallbacks.ResultListener listener) {
        boolean emulator = Build.FINGERPRINT.startsWith("generic") || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for") || "google_sdk".equals(Build.PRODUCT);
        // The listener is called synchronously before check returns, with true for a device that
        // matched nothing and false for an emulator.
        listener.onResult(!emulator);
    }
}
