/*
 * Counts down a task's required time while the target app is in the foreground. Each start command
 * can replace the package name and the remaining seconds. A single Timer, created on the first
 * start, ticks once a second on its own thread and posts a TimeTaskEvent over EventBus. The timer
 * is cancelled when the service is destroyed.
 */
package com.zenvafen.luckygold2.ui.home.apptask.time;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.zenvafen.luckygold2.event.TimeTaskEvent;
import com.solrodex.utils.AppUtils;
import com.solrodex.utils.logger.LogUtils;

import org.greenrobot.eventbus.EventBus;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 任务计时服务
 */

public class TaskTimeService extends Service {

    /**
     * These fields are written by start commands and read by the timer thread.
     */
    String packageName = "";
    long remainingSeconds = 0;
    String timeText = "00:00";
    Timer timer;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            packageName = intent.getExtras().getString("packageName");
            remainingSeconds = intent.getExtras().getLong("time");
        }
        // Only the first start creates the timer, and later starts just reset the package and the
        // time that the running ticks read.
        if (timer==null){
            timer = new Timer();
            timer.scheduleAtFixedRate(new TimeTickTask(),0,1000);
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtils.i("关闭服务:"+remainingSeconds);
        timer.cancel();
        timer = null;
    }

    /**
     * 判断目标APP是否在运行 true->在运行
     */
    private boolean isTargetAppRunning() {
        // Checks the app against packageName, using the application context.
        return AppUtils.isAppForeground(getApplicationContext(), packageName);
    }

    class TimeTickTask extends TimerTask {
        @Override
        public void run() {
            LogUtils.i("time:" + remainingSeconds);
            // The text is formatted before the decrement, so a tick with 60 seconds left posts 59
            // with "01:00". In a zone with a whole-hour offset, 125 seconds formats as "02:05".
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("mm:ss");
            timeText = simpleDateFormat.format(new Date(remainingSeconds * 1000));
            // At zero or below, every tick posts a zero event with empty text until the service
            // stops.
            if (remainingSeconds <= 0) {
                EventBus.getDefault().post(new TimeTaskEvent(0,""));
            } else {
                // Time counts down only while the target app is in the foreground, and on other
                // ticks nothing is posted.
                if (isTargetAppRunning()) {
                    --remainingSeconds;
                    EventBus.getDefault().post(new TimeTaskEvent(remainingSeconds,timeText));
                }
            }
        }
    }
}
