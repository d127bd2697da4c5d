package com.hubcloud.adhubsdk;

import android.content.Context;

/** Stand-in for the AdHub ad SDK's entry point (not served by any registry; ads are not rebuilt): nothing to set up. */
public class AdHub {
    /**
     * Does nothing here, while the AdHub SDK sets itself up for the given app id.
     */
    public static void initialize(Context context, String appId) {
    }
}
