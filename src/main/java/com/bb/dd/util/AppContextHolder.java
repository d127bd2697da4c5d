/*
 * Holds one static Context that the SDK reads for file paths and intents; get returns null until
 * init is called.
 */
package com.bb.dd.util;

import android.content.Context;

public class AppContextHolder {

    private static Context context;

    public static void init(Context appContext) {
        context = appContext;
    }

    public static Context get() {
        return context;
    }
}
