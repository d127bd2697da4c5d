package com.mobisage.android;

/** Stand-in for one MobiSage native ad (not served by any registry; ads are not rebuilt). */
public interface MobiSageAdNative {
    void setMobiSageAdNativeListener(MobiSageAdNativeListener listener);

    String getTitle();

    String getLogo();

    String getDesc();

    String getImage();
}
