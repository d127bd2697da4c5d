/*
 * Holds the latest download display and calls its onUpdate at once whenever a new one replaces it.
 */
package com.zenvafen.luckygold.common;

import com.zenvafen.luckygold.download.BaseDownloadTask;

/**
 * 只保留最新的一个下载显示，新的到来时替换旧的并刷新
 */
public class LazyValue<T extends BaseDownloadTask> {

    private T value;

    public void set(T value, boolean finished) {
        this.value = value;
        // value must not be null, since onUpdate is called on it directly.
        value.onUpdate(finished);
    }

    public T get() {
        return value;
    }
}
