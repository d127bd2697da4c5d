/*
 * Shows a short toast through the application context, so any context, including an activity's,
 * can be passed.
 */
package com.valderen.sdk.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {

    public static void show(Context context, String msg) {
        Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
