package com.zenvafen.luckygold.callback;

/**
 * 广告加载的结果
 */
public interface AdCallback {

    /** key 是广告平台给出的广告标识 */
    void onAdReady(String key);
}
