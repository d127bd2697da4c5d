/*
 * Polls every three seconds whether this process is the foreground app and reacts only to
 * transitions. Going to the background saves the current time through
 * AndroidUtils.saveBackgroundTime. Coming back starts a new session through
 * SessionHandle.createSession if requestSessionRenew was called, or if the time spent away
 * exceeded maxSessionExpireMs, which is read once from config. A single instance comes from
 * getInstance, and run is meant for its own thread; the loop ends only once the static stopped
 * flag is true.
 */
package com.belratix.android.task;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Looper;

import com.belratix.android.handle.ConfigHandle;
import com.belratix.android.handle.SessionHandle;
import com.belratix.android.tools.AndroidUtils;
import com.belratix.android.tools.LogUtils;

import java.util.List;

public class ForegroundMonitor implements Runnable {
    // single instance
    private static ForegroundMonitor instance = null;
    /**
     * Stays null if reading the config throws in the constructor; later checks then fail inside
     * their catch and change nothing.
     */
    private Context context;

    private static boolean stopped = false;
    /**
     * Set by requestSessionRenew and consumed by the next background-to-foreground transition.
     */
    private static boolean renewPending = false;
    private boolean running = false;
    /**
     * Starts false, so the first check that sees the process in front is treated as entering the
     * foreground.
     */
    private boolean inForeground = false;
    private long maxSessionExpireMs = 0;

    private ForegroundMonitor(Context _context) {
        try {
            // The config value is in seconds, so "1800" becomes 1,800,000 ms; if it is missing or
            // unparsable, 3,600,000 ms (one hour) is used.
            String inbgtimeouts = ConfigHandle.getInstance(_context).getConfig("sessioninbgtimeouts");
            if (inbgtimeouts != null) {
                try {
                    maxSessionExpireMs = Long.parseLong(inbgtimeouts) * 1000L;
                } catch (Throwable t) {
                    LogUtils.logError("解析过期时长失败, 以默认值取代", t);
                    maxSessionExpireMs = 3600000L;
                }
            } else {
                maxSessionExpireMs = 3600000L;
            }
            this.context = _context;
        } catch (Throwable e) {
            LogUtils.log(e.toString());
        }
    }

    public static boolean isStopped() {
        return stopped;
    }

    public static void requestSessionRenew() {
        renewPending = true;
    }

    public boolean isInForeground() {
        return inForeground;
    }

    @Override
    public void run() {
        try {
            // Prepares a Looper so code on this thread can create Handlers; loop() is reached only
            // after polling stops.
            Looper.prepare();
            running = true;
            while (!isStopped()) {
                try {
                    checkForegroundState();
                    // The sleep follows each check, so the polling period is about three seconds
                    // plus the time the check takes.
                    Thread.sleep(3000);
                } catch (Throwable t) {
                    LogUtils.logError("检查是否当前活跃APP失败", t);
                }
            }
            running = false;
            Looper.loop();
        } catch (Throwable t) {
            LogUtils.logError("检查是否当前活跃APP失败", t);
        }
    }

    // return true: successful determine foreground flag. flase: failed.
    private boolean checkForegroundState() {
        boolean rtn = false;

        try {
            ActivityManager am = (ActivityManager) this.context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> list = am.getRunningAppProcesses();

            // An empty process list changes no state, and the method still reports success.
            if (list.size() > 0) {
                if (isOwnProcessForeground(list)) {
                    // at foreground
                    if (this.isInForeground() == false) {
                        LogUtils.log("SINLAPUTA Get foreground from background at " + System.currentTimeMillis() / 1000L);
                        // A saved value of 1 or less counts as no record, so the timeout branch
                        // cannot fire.
                        long tmPreExit = AndroidUtils.getBackgroundTime(context);
                        // System.currentTimeMillis() 获取1970-1-1起的毫秒数
                        long tmNow = System.currentTimeMillis();

                        // A pending renew request takes priority over the timeout check, and is
                        // cleared once used.
                        if (renewPending) {
                            // renew session when first time use app or exit app.
                            SessionHandle.createSession(this.context);
                            renewPending = false;
                            LogUtils.log("SINLAPUTA SESSION RENEW create new sess when user re-enter app again after user exit app or use app first time.");
                        } else if (tmPreExit > 1 && tmNow - tmPreExit > this.maxSessionExpireMs) {
                            LogUtils.log("SINLAPUTA Last time enter background:" + tmPreExit / 1000L + " , current: " + tmNow / 1000L + ", maxSessExpireMs:" + this.maxSessionExpireMs / 1000L);
                            // renew when user re-enter app again after a time
                            // range larger than the background expire setting
                            // (default 3600s)
                            SessionHandle.createSession(this.context);
                            LogUtils.log("SINLAPUTA SESSION RENEW create new sess when user re-enter app again after a time range larger then setting:" + this.maxSessionExpireMs / 1000L + "s expire value");
                        } else {
                            LogUtils.log("SINLAPUTA Last time enter background:" + tmPreExit / 1000L + " , current: " + tmNow / 1000L + ", maxSessExpireMs:" + this.maxSessionExpireMs / 1000L);
                        }

                        // Set after the session decision, so this block runs once per return to
                        // the foreground, not on every poll.
                        inForeground = true;
                    }
                } else {
                    // at background.
                    LogUtils.log("SINLAPUTA at background " + System.currentTimeMillis() / 1000L);
                    // Only the foreground-to-background transition saves the time; later
                    // background polls just log.
                    if (this.isInForeground()) {
                        // foreground to background.
                        try {
                            LogUtils.log("SINLAPUTA Enter background from foregournd at " + System.currentTimeMillis() / 1000L);
                            long tm = System.currentTimeMillis();//milliseconds, 以毫秒为单位
                            LogUtils.log("SINLAPUTA saveToBackTm = " + tm);
                            AndroidUtils.saveBackgroundTime(this.context, tm);
                            // If saving throws, inForeground stays true, so the save is tried
                            // again on the next poll.
                            inForeground = false;
                        } catch (Throwable t) {
                        }
                    }
                }
            }
            rtn = true;
        } catch (Throwable t) {
        }
        return rtn;
    }


    private boolean isOwnProcessForeground(List<ActivityManager.RunningAppProcessInfo> list) {
        // The match is by this process's pid; if the process is not in the list, it counts as
        // background.
        int pid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : list) {
            if (info.pid == pid) {
                // Only IMPORTANCE_FOREGROUND counts; a process that is merely visible is treated
                // as background.
                return info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return false;
    }

    public boolean isRunning() {
        return running;
    }

    /**
     * The first caller's context fixes the config and context for every later call.
     */
    public static ForegroundMonitor getInstance(Context _context) {
        if (instance == null) {
            instance = new ForegroundMonitor(_context);
        }

        return instance;
    }
}
