package com.dlnetwork;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

/** Stand-in for the Dianle offer-wall SDK (not served by any registry; offer walls are not rebuilt): the wall here has no offers and says so. */
public class DevInit {
    public static void initGoogleContext(Activity activity, String appId) {
    }

    public static void setCurrentUserID(Context context, String id) {
    }

    public static void showOffers(Context context) {
        Toast.makeText(context, "No offers available", Toast.LENGTH_SHORT).show();
    }
}
