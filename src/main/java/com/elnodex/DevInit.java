/*
 * Static holder for the developer id, the application context and the current user id, each set by
 * the init calls; showOffers only displays a short toast saying no offers are available.
 */
package com.elnodex;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

/**
 * Entry point of the offer-wall SDK: keeps the developer id, the application context and the user; the wall's
 * offers come from the SDK's server, which is not rebuilt here: the wall has none and says so.
 */
public class DevInit {
    private static Context appContext;
    private static String devId;
    private static String userId;

    public static void initGoogleContext(Activity activity, String id) {
        // The application context is stored rather than the activity itself, so the static field
        // does not hold on to the activity.
        appContext = activity.getApplicationContext();
        devId = id;
    }

    public static void setCurrentUserID(Context context, String id) {
        userId = id;
    }

    public static void showOffers(Context context) {
        Toast.makeText(context, "No offers available", Toast.LENGTH_SHORT).show();
    }

    public static Context getContext() {
        return appContext;
    }

    public static String getDevId() {
        return devId;
    }
}
