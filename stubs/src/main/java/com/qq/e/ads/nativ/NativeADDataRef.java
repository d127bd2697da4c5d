package com.qq.e.ads.nativ;

/** Stand-in for GDT's native ad data (not served by any registry; ads are not rebuilt). */
public interface NativeADDataRef {
    String getTitle();

    String getIconUrl();

    String getDesc();

    String getImgUrl();

    int getAPPStatus();
}
