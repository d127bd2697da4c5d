package com.valderen.sdk.api;

import org.json.JSONObject;

/**
 * 运行时任务的监听接口
 */
public interface OnValdeRenTaskCountListener {

    /**
     * 有效计时中
     *
     * @param pkgName 被计时程序的包名
     * @param time    当前计时
     */
    void onLegalCounting(String taskID, String pkgName, int time);

    /**
     * 任务完成，运行时任务结束
     *
     * @param pkgName
     */
    void onComplete(String taskID, String pkgName, JSONObject jsonObject);

    /**
     * 任务失败
     *
     * @param responseCode
     * @param responseMsg
     */
    void onFailure(String taskID, int responseCode, String responseMsg);
}
