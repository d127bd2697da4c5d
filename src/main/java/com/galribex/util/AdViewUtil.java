/*
 * Info logging under one tag; String.valueOf turns a null message into text.
 */
package com.galribex.util;

import android.util.Log;

public class AdViewUtil {
	public static final String TAG = "AdView";

	public static void logInfo(String message) {
		Log.i(TAG, String.valueOf(message));
	}
}
