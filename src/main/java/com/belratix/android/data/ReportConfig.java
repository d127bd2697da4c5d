/*
 * Plain mutable record of a key, a value, a priority and a retry count; the strings start as null
 * and the numbers as 0, and no method checks or relates them.
 */
package com.belratix.android.data;

public class ReportConfig {

    private String key = null;
    private String value = null;
    private int priority = 0;
    private int retryCount = 0;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }
}
