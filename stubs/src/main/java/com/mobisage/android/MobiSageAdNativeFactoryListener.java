package com.mobisage.android;

/** Stand-in for MobiSage's listener for a group of native ads (not served by any registry). */
public interface MobiSageAdNativeFactoryListener {
    void onMobiSageNativeGroupError(MobiSageAdNativeFactory factory, String error);

    void onMobiSageNativeGroupLoadSuccess(MobiSageAdNativeFactory factory);

    void onMobiSageNativeGroupSuccess(MobiSageAdNativeFactory factory);
}
