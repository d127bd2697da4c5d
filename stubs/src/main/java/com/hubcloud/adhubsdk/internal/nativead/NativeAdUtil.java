package com.hubcloud.adhubsdk.internal.nativead;

import android.view.View;

import com.hubcloud.adhubsdk.NativeAdResponse;

/** Stand-in for AdHub's native-ad tracking (not served by any registry): a click on the ad's view is reported to the listener. */
public class NativeAdUtil {
    public static void registerTracking(NativeAdResponse response, View view, final NativeAdEventListener listener) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAdWasClicked();
            }
        });
    }
}
