package com.raltedex.lib.ad.util;

import com.google.gson.Gson;

/**
 * Reads the ad server's JSON with Gson; empty text gives null.
 */
public class JsonUtil {
    private static final Gson GSON = new Gson();

    public static <T> T fromJson(String json, Class<T> clazz) {
        return GSON.fromJson(json, clazz);
    }
}
