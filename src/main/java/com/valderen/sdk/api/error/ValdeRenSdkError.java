/*
 * Fixed error codes, each with a fixed message: 1xxx for missing configuration or permissions, and
 * 2xxx for task data, download, date, install or state problems.
 */
package com.valderen.sdk.api.error;

/**
 * 错误码
 */
public enum ValdeRenSdkError {
    KEY_INVALID(1001, "appId 或 secretKey 未配置"),
    PERMISSION_INVALID_SDCARD(1002, "缺少存储权限"),
    PERMISSION_INVALID_PHONE_STATUS(1003, "缺少读取手机状态权限"),
    PERMISSION_INVALID_APP_USAGE(1004, "缺少查看应用使用情况权限"),
    DATA_ERROR(2001, "任务数据错误"),
    DOWNLOAD_FAIL(2002, "下载失败"),
    TASK_ERROR_NOT_TODAY(2003, "任务不在今天"),
    OPEN_ERROR_APP_NOT_INSTALL(2004, "应用未安装"),
    TASK_ERROR_STATE(2005, "任务状态无效");

    /**
     * Numeric code reported to callers; no two constants share a code.
     */
    private final int code;
    private final String description;

    ValdeRenSdkError(int code, String description) {
        this.code = code;
        this.description = description;
    }

    public int getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }
}
