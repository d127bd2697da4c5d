/*
 * Runs a repeating one-minute check on the main looper for the one task passed in by the start
 * intent. Whenever that task's package is found in the foreground, a keep-alive request for the
 * task's id goes to the server. onStartCommand sets the task and the start time and restarts the
 * cycle. The check reposts itself whether or not it reported, until onDestroy removes it. Clients
 * that bind get a stub whose only call stops the service.
 */
package com.zenvafen.luckygold.service;

import android.app.Service;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.zenvafen.luckygold.ITaskServiceAidlInterface;
import com.zenvafen.luckygold.database.DownloadModel;
import com.zenvafen.luckygold.http.ApiClient;
import com.zenvafen.luckygold.http.subscriber.JsonSubscriber;

/**
 * 任务监控服务：试玩的应用在前台时，每分钟向服务器报一次试玩，服务器据此推进任务步骤
 */
public class TaskService extends Service {

    /**
     * One minute in milliseconds; it is both the check period and how far before the start time
     * the usage query looks back.
     */
    private static final long INTERVAL = 60 * 1000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private DownloadModel task;
    private long started;

    private final ITaskServiceAidlInterface.Stub binder = new ITaskServiceAidlInterface.Stub() {
        @Override
        public void stopTaskService() {
            stopSelf();
        }
    };

    /**
     * Reads task and started, which onStartCommand writes on the same main thread, so the two
     * never race.
     */
    private final Runnable check = new Runnable() {
        @Override
        public void run() {
            if (task != null && isForeground(task.getPackagename())) {
                ApiClient.getInstance().keepLive(TaskService.this, task.getTid())
                        .subscribe(new JsonSubscriber(TaskService.this) {
                            @Override
                            public void onSuccess(JSONObject data) {
                            }
                        });
            }
            handler.postDelayed(this, INTERVAL);
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && intent.getParcelableExtra("item") != null) {
            task = intent.getParcelableExtra("item");
            started = System.currentTimeMillis();
            // Removing first keeps a single pending check when the service is started again, and
            // the first check comes one full interval after the new start.
            handler.removeCallbacks(check);
            handler.postDelayed(check, INTERVAL);
        }
        // Not sticky: if the process is killed, the service is not recreated until something
        // starts it explicitly again.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(check);
        super.onDestroy();
    }

    /** 服务开始以来，最后到前台且还在前台的是不是这个应用 */
    private boolean isForeground(String packageName) {
        // Usage events need API 21, so older devices never count as foreground and never send a
        // keep-alive.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP || packageName == null) {
            return false;
        }
        UsageStatsManager manager = (UsageStatsManager) getSystemService(Context.USAGE_STATS_SERVICE);
        // The window opens one interval before the start, e.g. started = 600000 queries from
        // 540000, so an app brought forward just before the service started is still seen.
        UsageEvents events = manager.queryEvents(started - INTERVAL, System.currentTimeMillis());
        UsageEvents.Event event = new UsageEvents.Event();
        String foreground = null;
        // Replays events in order: each move to foreground replaces the candidate, and a move to
        // background of that same package clears it. What remains is the last app brought forward
        // that has not left since.
        while (events.hasNextEvent()) {
            events.getNextEvent(event);
            if (event.getEventType() == UsageEvents.Event.MOVE_TO_FOREGROUND) {
                foreground = event.getPackageName();
            } else if (event.getEventType() == UsageEvents.Event.MOVE_TO_BACKGROUND && event.getPackageName().equals(foreground)) {
                foreground = null;
            }
        }
        return packageName.equals(foreground);
    }
}
