/*
 * Holds one OkHttpClient for the whole process, created when the class loads.
 */
package com.belratix.newssdk.net;

import okhttp3.OkHttpClient;

/**
 * The news SDK's shared OkHttpClient; callers derive their own timeouts from it with newBuilder(),
 * so they share its connection pool and threads.
 */
public class HttpClientProvider {

    private static final OkHttpClient CLIENT = new OkHttpClient();

    public static OkHttpClient getClient() {
        return CLIENT;
    }
}
