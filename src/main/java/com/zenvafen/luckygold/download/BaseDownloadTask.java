/*
 * Base for a download's notification display: a subclass implements onUpdate, which LazyValue
 * calls when a task replaces the previous one, and posts through the NotificationManager here
 * using notifyId, the download's id.
 */
package com.zenvafen.luckygold.download;

import android.app.NotificationManager;
import android.content.Context;

import com.zenvafen.luckygold.http.base.ContextHolder;

/**
 * 一个下载在通知栏上的显示，notifyId 就是下载的 id
 */
public abstract class BaseDownloadTask {

    protected final int notifyId;

    public BaseDownloadTask(int taskId) {
        this.notifyId = taskId;
    }

    protected NotificationManager getNotificationManager() {
        // Relies on ContextHolder having been set, which BaseApplication does in onCreate before
        // anything else.
        return (NotificationManager) ContextHolder.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public abstract void onUpdate(boolean finished);
}
