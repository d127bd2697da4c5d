package com.hubcloud.adhubsdk.internal.nativead;

/** Stand-in for AdHub's native-ad event listener (not served by any registry). */
public interface NativeAdEventListener {
    void onAdWasClicked();

    void onAdWillLeaveApplication();
}
