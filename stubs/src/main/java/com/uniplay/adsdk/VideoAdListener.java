package com.uniplay.adsdk;

/** Stand-in for Uniplay's video-ad listener (not served by any registry). */
public interface VideoAdListener {
    void onVideoAdReady();

    void onVideoAdStart();

    void onVideoAdProgress(int playSeconds, int totalSeconds);

    void onVideoAdFailed(String reason);

    void onVideoAdComplete();

    void onVideoAdClose();
}
