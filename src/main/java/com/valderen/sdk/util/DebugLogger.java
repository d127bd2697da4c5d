/*
 * Writes debug messages to the Android log under one fixed tag, but only after enable has been
 * called; nothing turns output off again.
 */
package com.valderen.sdk.util;

import android.content.Context;
import android.util.Log;

/**
 * 调试日志，打开后才输出
 */
public class DebugLogger {

    private static boolean enabled = false;

    public static void enable(Context context) {
        enabled = true;
    }

    public static void d(String msg) {
        if (enabled) {
            Log.d("ValdeRen", msg);
        }
    }
}
