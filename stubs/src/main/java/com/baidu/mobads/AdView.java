package com.baidu.mobads;

import android.content.Context;

/** Stand-in for Baidu's ad view settings (not served by any registry; ads are not rebuilt): the app sid changes nothing here. */
public class AdView {
    public static void setAppSid(Context context, String appSid) {
    }
}
