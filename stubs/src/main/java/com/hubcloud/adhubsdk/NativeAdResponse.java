package com.hubcloud.adhubsdk;

/** Stand-in for AdHub's native ad (not served by any registry): its text and image address. */
public interface NativeAdResponse {
    String getBody();

    String getImageUrl();
}
