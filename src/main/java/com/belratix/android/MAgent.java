/*
 * Records analytics events. Each call to a stores its event through DataSendHandle and starts an
 * OfflineSendTask thread for the event's type. The first call runs start once, which loads or
 * creates a persistent agent id in the "magent" preferences. start also launches the online config
 * updater and a daemon foreground-monitor thread. Monitor builders are kept in a static list,
 * which setMonitors replaces and sets to an empty list when given null.
 */
package com.belratix.android;

import android.content.Context;
import android.content.SharedPreferences;

import com.belratix.android.data.EventRecord;
import com.belratix.android.data.MonitorEventBuilder;
import com.belratix.android.handle.ConfigHandle;
import com.belratix.android.handle.DataSendHandle;
import com.belratix.android.task.ForegroundMonitor;
import com.belratix.android.task.OfflineSendTask;
import com.belratix.android.task.OnlineConfigUpdater;
import com.belratix.android.tools.LogUtils;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Analytics agent: events are stored and sent to the server (system property
 * sdk.magentServerUrl); the first event also reads the online config and starts watching when the
 * app comes back to the foreground (a new session after a long absence).
 */
public class MAgent {

    private static String agentId = "";
    private static boolean started = false;
    private static List<MonitorEventBuilder> monitors = new ArrayList<MonitorEventBuilder>();

    public static String getAgentId() {
        return agentId;
    }

    public static String getServerUrl(Context context) {
        return System.getProperty("sdk.magentServerUrl", "");
    }

    public static void setMonitors(List<MonitorEventBuilder> list) {
        monitors = list == null ? new ArrayList<MonitorEventBuilder>() : list;
    }

    public static List<MonitorEventBuilder> getMonitors() {
        return monitors;
    }

    private static synchronized void start(Context context) {
        // started is checked and set under the class lock, so concurrent first events start the
        // threads only once.
        if (started) {
            return;
        }
        started = true;
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences("magent", Context.MODE_PRIVATE);
        agentId = prefs.getString("agent_id", null);
        // A random UUID is made only when none is saved, so the same id is reused on every later
        // launch.
        if (agentId == null) {
            agentId = UUID.randomUUID().toString();
            prefs.edit().putString("agent_id", agentId).apply();
        }
        new Thread(new OnlineConfigUpdater(context.getApplicationContext(), context.getPackageName(),
                ConfigHandle.getInstance(context))).start();
        Thread monitor = new Thread(ForegroundMonitor.getInstance(context.getApplicationContext()));
        // As a daemon thread, the monitor does not keep the JVM from exiting.
        monitor.setDaemon(true);
        monitor.start();
    }

    /**
     * Records an event.
     *
     * @param type event type ("click", "comment", ...)
     * @param name event name
     * @param json the event's details as a JSON object
     */
    public static void a(Context context, String type, String name, String json) {
        try {
            start(context);
            // The calling context's class name is recorded with each event, next to its type and
            // name.
            EventRecord record = new EventRecord(context, context.getClass().getName(), type, name);
            // A null json gives no extras, while malformed json throws and drops the whole event;
            // the catch below logs it.
            record.setExtras(json == null ? null : new JSONObject(json));
            DataSendHandle.getInstance(context).store(record);
            // A new send thread is started for every event.
            new Thread(new OfflineSendTask(context.getApplicationContext(), type)).start();
        } catch (Exception e) {
            LogUtils.logError("event " + type + " not recorded", e);
        }
    }
}
