package com.valderen.sdk.api;

/**
 * 全局任务事件回调接口
 */
public interface OnValdeRenListener {

    /**
     * 开启了安装
     */
    void startInstall(String taskID);

    /**
     * 任务成功
     *
     * @param jsonString 任务中心返回的数据
     */
    void taskSuccess(String taskID, String jsonString);

    /**
     * 完成下载
     *
     */
    void downloadComplete(String taskID);

    /**
     * 激活行为，打开应用
     */
    void openApp(String taskID);

}
