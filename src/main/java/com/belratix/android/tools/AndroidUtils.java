/*
 * Small helpers over SharedPreferences: the time the app last went to background, and a copy of
 * the online config. ConfigHandle.loadLocalConfig("private") reads that copy back, since
 * magent_config_ plus private is CONFIG_PREFS.
 */
package com.belratix.android.tools;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

public class AndroidUtils {

    static final String PREFS = "magent";
    public static final String CONFIG_PREFS = "magent_config_private";

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static long getBackgroundTime(Context context) {
        // Returns 0 when no time has ever been saved.
        return prefs(context).getLong("background_time", 0L);
    }

    public static void saveBackgroundTime(Context context, long time) {
        prefs(context).edit().putLong("background_time", time).apply();
    }

    /** Keeps the online config as the private config that later starts fall back to. */
    public static void saveOnlineConfig(Context context, Map<String, String> config) {
        SharedPreferences.Editor editor = context.getApplicationContext()
                .getSharedPreferences(CONFIG_PREFS, Context.MODE_PRIVATE).edit();
        // Keys missing from the new map keep their previously saved values. apply writes all the
        // puts together, asynchronously.
        for (Map.Entry<String, String> e : config.entrySet()) {
            editor.putString(e.getKey(), e.getValue());
        }
        editor.apply();
    }
}
