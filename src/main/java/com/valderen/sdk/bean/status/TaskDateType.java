/*
 * Three positions of a task's date relative to today; TaskBean defaults to TODAY.
 */
package com.valderen.sdk.bean.status;

/**
 * 任务日期相对今天的位置
 */
public enum TaskDateType {
    PAST, TODAY, FUTURE
}
