/*
 * Sends task events out to every listener registered on the single shared instance, calling them
 * in the order they registered. The copy-on-write list lets events fire from any thread. A
 * listener that registers during a dispatch does not break the loop; it first hears the next
 * event.
 */
package com.valderen.sdk.admain;

import com.valderen.sdk.api.OnValdeRenListener;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 把任务事件分发给注册的全局回调
 */
public class AdEventNotifier {

    private static final AdEventNotifier instance = new AdEventNotifier();

    private final CopyOnWriteArrayList<OnValdeRenListener> listeners = new CopyOnWriteArrayList<>();

    public static AdEventNotifier getInstance() {
        return instance;
    }

    public void register(OnValdeRenListener listener) {
        // Nulls and repeated registrations are ignored, so each listener is called once per event.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void startInstall(String taskID) {
        for (OnValdeRenListener l : listeners) {
            l.startInstall(taskID);
        }
    }

    public void taskSuccess(String taskID, String jsonString) {
        for (OnValdeRenListener l : listeners) {
            l.taskSuccess(taskID, jsonString);
        }
    }

    public void downloadComplete(String taskID) {
        for (OnValdeRenListener l : listeners) {
            l.downloadComplete(taskID);
        }
    }

    public void openApp(String taskID) {
        for (OnValdeRenListener l : listeners) {
            l.openApp(taskID);
        }
    }
}
