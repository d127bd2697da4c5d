package com.mobisage.android;

/** Stand-in for MobiSage's listener for one native ad (not served by any registry). */
public interface MobiSageAdNativeListener {
    void onMobiSageNativeShow(MobiSageAdNative ad);

    void onMobiSageNativeClick(MobiSageAdNative ad);
}
