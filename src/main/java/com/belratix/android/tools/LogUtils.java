/*
 * Routes the SDK's logging to Android's log under the MAgent tag.
 */
package com.belratix.android.tools;

import android.util.Log;

public class LogUtils {

    private static final String TAG = "MAgent";

    public static void log(String line) {
        // String.valueOf turns a null line into the text null.
        Log.d(TAG, String.valueOf(line));
    }

    public static void logError(String remark, Throwable error) {
        Log.e(TAG, remark, error);
    }
}
