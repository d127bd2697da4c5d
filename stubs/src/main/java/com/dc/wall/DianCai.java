package com.dc.wall;

import android.content.Context;
import android.widget.Toast;

/** Stand-in for the DianCai offer-wall SDK (not served by any registry; offer walls are not rebuilt): the wall here has no offers and says so. */
public class DianCai {
    private static Context context;

    public static void initApp(Context ctx, String appId, String appKey) {
        context = ctx.getApplicationContext();
    }

    public static void setUserId(String id) {
    }

    public static void showOfferWall() {
        if (context != null) {
            Toast.makeText(context, "No offers available", Toast.LENGTH_SHORT).show();
        }
    }
}
