/*
 * Progress, success and failure callbacks for one task's package download, each carrying the task
 * ID.
 */
package com.valderen.sdk.api;

/**
 * 下载安装包的回调
 */
public interface OnValdeRenDownloadListener {

    void dLoading(String taskID, int percent);

    void dSuccess(String taskID);

    void dFail(String taskID, int responseCode, String responseMsg);
}
