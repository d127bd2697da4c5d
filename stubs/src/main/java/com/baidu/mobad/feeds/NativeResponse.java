package com.baidu.mobad.feeds;

/** Stand-in for Baidu's native ad (not served by any registry; ads are not rebuilt). */
public interface NativeResponse {
    String getTitle();

    String getIconUrl();

    String getImageUrl();

    String getDesc();
}
