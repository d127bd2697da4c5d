package com.kuaiyou.callback;

import java.util.List;

/** Stand-in for the Kuaiyou (AdView) native-ad callback (not served by any registry). */
public interface NativeAdCallback {
    void onDownloadStatusChange(int status);

    void onNativeAdReceived(List ads);

    void onNativeAdReceiveFailed(String reason);
}
