/*
 * Writes debug-level logs under one fixed tag. String.valueOf lets null and exceptions be passed
 * directly.
 */
package com.zenvafen.luckygold.utils;

import android.util.Log;

/**
 * 调试日志
 */
public class LogUtils {

    private static final String TAG = "luckygold";

    public static void log(Object msg) {
        Log.d(TAG, String.valueOf(msg));
    }
}
