package com.alldk.juhe_sdk.interfaces;

import java.util.ArrayList;

/** Stand-in for the alldk juhe native-ad listener (not served by any registry). */
public interface AdViewNativeListener {
    void onAdFailed(String key);

    void onAdRecieved(String key, ArrayList ads);

    void onAdStatusChanged(String key, int status);
}
