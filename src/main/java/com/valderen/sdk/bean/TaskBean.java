/*
 * Holds one task as parsed from detail JSON, with setters that can change it later. Every field
 * starts at its Java default except the date type, which starts as today. ValdeRenView reads the
 * package and app names to choose its step and title.
 */
package com.valderen.sdk.bean;

import com.valderen.sdk.bean.status.TaskDateType;

/**
 * 一条任务
 */
public class TaskBean {

    /** 任务状态：可做 */
    public static final int STATE_OPEN = 0;
    /** 任务状态：已完成 */
    public static final int STATE_DONE = 2;

    private String taskId;
    private String packageName;
    private String appName;
    private String downloadUrl;
    private String fileName;
    /**
     * A bean whose date type is never set counts as today's task.
     */
    private TaskDateType dateType = TaskDateType.TODAY;
    /**
     * Starts at 0, which equals STATE_OPEN, so an unset state reads as open.
     */
    private int taskState;
    /**
     * Starts at 0 until a parser sets it.
     */
    private int validCount;

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public TaskDateType getDateType() {
        return dateType;
    }

    public void setDateType(TaskDateType dateType) {
        this.dateType = dateType;
    }

    public int getTaskState() {
        return taskState;
    }

    public void setTaskState(int taskState) {
        this.taskState = taskState;
    }

    /** 需要在前台运行的秒数 */
    public int getValidCount() {
        return validCount;
    }

    public void setValidCount(int validCount) {
        this.validCount = validCount;
    }
}
