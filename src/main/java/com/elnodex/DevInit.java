package com.elnodex;

import android.app.Activity;
import android.content.Context;

/** Entry point of the offer-wall SDK: keeps the developer id and the application context. */
public class DevInit {
    private static Context appContext;
    private static String devId;

    public static void initGoogleContext(Activity activity, String id) {
        appContext = activity.getApplicationContext();
        devId = id;
    }

    public static Context getContext() {
        return appContext;
    }

    public static String getDevId() {
        return devId;
    }
}
