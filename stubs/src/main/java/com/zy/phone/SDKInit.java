package com.zy.phone;

import android.content.Context;
import android.widget.Toast;

/** Stand-in for the ZhongYi offer-wall SDK (not served by any registry; offer walls are not rebuilt): {@code initAdList} opens the wall, which here has no offers and says so. */
public class SDKInit {
    public static void initAd(Context context, String appKey, String id) {
    }

    public static void initAdList(Context context) {
        Toast.makeText(context, "No offers available", Toast.LENGTH_SHORT).show();
    }
}
