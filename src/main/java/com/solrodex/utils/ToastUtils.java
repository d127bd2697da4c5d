/*
 * Shows a short or long toast through the application context; a null context or an empty message
 * shows nothing.
 */
package com.solrodex.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Shows toasts; an empty message shows none.
 */
public class ToastUtils {

    public static void showShort(Context context, String message) {
        show(context, message, Toast.LENGTH_SHORT);
    }

    public static void showLong(Context context, String message) {
        show(context, message, Toast.LENGTH_LONG);
    }

    private static void show(Context context, String message, int duration) {
        if (context != null && !TextUtils.isEmpty(message)) {
            // The application context keeps the toast from holding a reference to an activity.
            Toast.makeText(context.getApplicationContext(), message, duration).show();
        }
    }
}
