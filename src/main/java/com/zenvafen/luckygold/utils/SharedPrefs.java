/*
 * Wraps one private preferences file named "luckygold" behind a process-wide instance; reads
 * return fixed defaults for missing keys and writes are applied asynchronously. Only the first
 * call's Context is used; later calls ignore their argument.
 */
package com.zenvafen.luckygold.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 应用的本地存储
 */
public class SharedPrefs {

    private static SharedPrefs instance;
    private final SharedPreferences preferences;

    private SharedPrefs(Context context) {
        // The application context is kept so the singleton holds no activity alive.
        preferences = context.getApplicationContext().getSharedPreferences("luckygold", Context.MODE_PRIVATE);
    }

    public static synchronized SharedPrefs getInstance(Context context) {
        if (instance == null) {
            instance = new SharedPrefs(context);
        }
        return instance;
    }

    public String getString(String key) {
        // A missing key gives null; read each key with the type it was written with, or the
        // preferences throw ClassCastException.
        return preferences.getString(key, null);
    }

    public void putString(String key, String value) {
        // apply() updates memory at once and writes to disk in the background, so a read right
        // after sees the new value.
        preferences.edit().putString(key, value).apply();
    }

    public long getLong(String key) {
        return preferences.getLong(key, 0);
    }

    public void putLong(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }

    public int getInt(String key) {
        return preferences.getInt(key, 0);
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public boolean getBoolean(String key) {
        return preferences.getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public void remove(String key) {
        preferences.edit().remove(key).apply();
    }
}
