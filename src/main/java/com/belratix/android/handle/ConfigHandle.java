/*
 * Holds the agent's settings as strings in one process-wide map, filled by putConfig and topped up
 * from a saved preferences file by loadLocalConfig. Callers reach it through getInstance, and the
 * first caller's context fixes which application it reads from.
 */
package com.belratix.android.handle;

import android.content.Context;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The agent's settings: the online config as read, else the saved ("private") one.
 */
public class ConfigHandle {

    private static ConfigHandle instance;
    private final Context context;
    /**
     * ConcurrentHashMap lets threads read and write without locking, and it rejects null keys and
     * values with a NullPointerException.
     */
    private final ConcurrentHashMap<String, String> config = new ConcurrentHashMap<String, String>();

    private ConfigHandle(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized ConfigHandle getInstance(Context context) {
        if (instance == null) {
            instance = new ConfigHandle(context);
        }
        return instance;
    }

    public String getConfig(String key) {
        return config.get(key);
    }

    public void putConfig(String key, String value) {
        config.put(key, value);
    }

    /** Loads the config saved under the name ("private": the last online config). */
    public void loadLocalConfig(String name) {
        // With name "private" this opens the same file that AndroidUtils.saveOnlineConfig writes.
        Map<String, ?> saved = context.getSharedPreferences("magent_config_" + name, Context.MODE_PRIVATE).getAll();
        for (Map.Entry<String, ?> e : saved.entrySet()) {
            // Keys already present are kept, so values put before loading win over saved ones.
            // Null entries are skipped, and other types are stored via toString.
            if (e.getValue() != null && !config.containsKey(e.getKey())) {
                config.put(e.getKey(), e.getValue().toString());
            }
        }
    }
}
