/*
 * Keeps one session id per process in static fields. getSessionId creates it lazily on first use,
 * and createSession replaces it with a fresh random UUID and start time whenever it is called.
 */
package com.belratix.android.handle;

import android.content.Context;

import com.belratix.android.tools.LogUtils;

import java.util.UUID;

/**
 * The current visit: a new session id each time the app comes back after the session expired.
 */
public class SessionHandle {

    private static String sessionId;
    private static long sessionStart;

    public static synchronized void createSession(Context context) {
        sessionId = UUID.randomUUID().toString();
        sessionStart = System.currentTimeMillis();
        LogUtils.log("session " + sessionId + " at " + sessionStart);
    }

    public static synchronized String getSessionId(Context context) {
        // Both methods lock the class, so two first callers cannot create two different ids.
        if (sessionId == null) {
            createSession(context);
        }
        return sessionId;
    }
}
