/*
 * Queues analytics events in a preferences file as one JSON array string and uploads them in a
 * single gzipped POST. store appends one record. sendOffline builds a body of agent id, session id
 * and events, compresses it with GzipUtils, posts it via HttpUtils, and clears the queue only
 * after a successful full send. Both methods are synchronized on the one instance, so a store
 * cannot slip between sendOffline's read of the queue and its removal.
 */
package com.belratix.android.handle;

import android.content.Context;
import android.content.SharedPreferences;

import com.belratix.android.MAgent;
import com.belratix.android.data.EventRecord;
import com.belratix.android.tools.GzipUtils;
import com.belratix.android.tools.HttpUtils;
import com.belratix.android.tools.LogUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayInputStream;

/**
 * Keeps the events until the server has taken them: each event is stored first, and
 * {@link #sendOffline} posts all stored events at once (gzipped JSON) and forgets them on success.
 */
public class DataSendHandle {

    private static final String KEY_EVENTS = "events";
    private static DataSendHandle instance;
    private final Context context;
    private final SharedPreferences prefs;

    private DataSendHandle(Context context) {
        this.context = context.getApplicationContext();
        this.prefs = this.context.getSharedPreferences("magent_events", Context.MODE_PRIVATE);
    }

    public static synchronized DataSendHandle getInstance(Context context) {
        if (instance == null) {
            instance = new DataSendHandle(context);
        }
        return instance;
    }

    /**
     * These field names are what the server receives for each event, with extras sent as
     * getExtrasString returns them.
     */
    private static JSONObject toJson(EventRecord record) throws Exception {
        JSONObject jo = new JSONObject();
        jo.put("agent", record.getToken());
        jo.put("type", record.getType());
        jo.put("id", record.getId());
        jo.put("source", record.getSource());
        jo.put("start", record.getStartTime());
        jo.put("extras", record.getExtrasString());
        return jo;
    }

    public synchronized void store(EventRecord record) {
        try {
            // Read-modify-write of the whole array: with 2 stored events the string is parsed, a
            // third is appended and all 3 are written back. apply saves asynchronously.
            JSONArray events = new JSONArray(prefs.getString(KEY_EVENTS, "[]"));
            events.put(toJson(record));
            prefs.edit().putString(KEY_EVENTS, events.toString()).apply();
        } catch (Exception e) {
            LogUtils.logError("store event", e);
        }
    }

    /**
     * @param lvla      why the send runs (logged)
     * @param all       send every stored event, else only the given one when there is one
     * @param current   an event not stored yet (an empty one adds nothing)
     */
    public synchronized boolean sendOffline(String lvla, boolean all, EventRecord current) {
        try {
            // With all false the stored queue is neither read nor cleared, so only current can be
            // sent.
            JSONArray events = all ? new JSONArray(prefs.getString(KEY_EVENTS, "[]")) : new JSONArray();
            // A record whose type is null counts as empty and adds nothing. current is never
            // written to the queue, so a successful send of 3 stored events plus current posts 4
            // and leaves the queue empty.
            if (current != null && current.getType() != null) {
                events.put(toJson(current));
            }
            // Having nothing to send counts as success and makes no request.
            if (events.length() == 0) {
                return true;
            }
            JSONObject body = new JSONObject();
            body.put("agentId", MAgent.getAgentId());
            body.put("session", SessionHandle.getSessionId(context));
            body.put("events", events);
            byte[] gzipped = GzipUtils.compress(new ByteArrayInputStream(body.toString().getBytes("UTF-8")), "UTF-8").toByteArray();
            boolean sent = HttpUtils.post(MAgent.getServerUrl(context) + "/event", gzipped);
            LogUtils.log("sendOffline(" + lvla + ") " + events.length() + " events, sent=" + sent);
            // The queue is cleared only for a full send that the server answered with 200. On
            // failure everything stays for the next call.
            if (sent && all) {
                prefs.edit().remove(KEY_EVENTS).apply();
            }
            return sent;
        } catch (Exception e) {
            LogUtils.logError("sendOffline", e);
            return false;
        }
    }
}
