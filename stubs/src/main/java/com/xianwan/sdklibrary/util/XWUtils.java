package com.xianwan.sdklibrary.util;

import android.content.Context;
import android.widget.Toast;

/** Stand-in for the XianWan offer-wall SDK (not served by any registry; offer walls are not rebuilt): {@code jumpToAd} opens the wall, which here has no offers and says so. */
public class XWUtils {
    private final Context context;

    private XWUtils(Context context) {
        this.context = context.getApplicationContext();
    }

    public static XWUtils getInstance(Context context) {
        return new XWUtils(context);
    }

    public void init(String appId, String appSecret, String userId) {
    }

    public void jumpToAd() {
        Toast.makeText(context, "No offers available", Toast.LENGTH_SHORT).show();
    }
}
