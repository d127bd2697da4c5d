/*
 * A lazily made single instance over the "preference_cache" file; every write is applied with
 * apply().
 */
package com.solrodex.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Key-value settings kept in one SharedPreferences file of the app.
 */
public class PreferenceCache {
    private static PreferenceCache instance;
    private final SharedPreferences preferences;

    private PreferenceCache(Context context) {
        // The application context is kept instead of the one passed in, so the instance does not
        // hold on to an activity.
        preferences = context.getApplicationContext().getSharedPreferences("preference_cache", Context.MODE_PRIVATE);
    }

    public static PreferenceCache getInstance(Context context) {
        // The first caller creates the instance; later contexts are ignored.
        if (instance == null) {
            instance = new PreferenceCache(context);
        }
        return instance;
    }

    public void putString(String key, String value) {
        // apply updates memory at once and writes to disk in the background, so a get right after
        // sees the new value.
        preferences.edit().putString(key, value).apply();
    }

    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public int getInt(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }

    public void remove(String key) {
        preferences.edit().remove(key).apply();
    }
}
