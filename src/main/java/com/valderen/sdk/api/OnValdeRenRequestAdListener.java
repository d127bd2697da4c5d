/*
 * Result of a request: the raw JSON on success, or an HTTP code and message on failure.
 */
package com.valderen.sdk.api;

/**
 * 请求接口的回调
 */
public interface OnValdeRenRequestAdListener {

    /**
     * @param jsonString 接口返回的数据
     */
    void onSuccess(String jsonString);

    void onFaild(int responseCode, String responseMsg);
}
