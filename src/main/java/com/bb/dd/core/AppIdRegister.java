/*
 * Registers an appId with the server on a background thread. After a 200 reply it saves the id and
 * secret to LocalStore and starts OfferManager on the main thread. Any other reply or an exception
 * only logs a warning, so nothing is saved and the SDK stays off. AppContextHolder must hold a
 * context before register is called, because that context is read up front and passed to
 * OfferManager.init.
 */
package com.bb.dd.core;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.bb.dd.util.AppContextHolder;

import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 向服务器（系统属性 sdk.bbddServerUrl）登记 appId；登记成功后写入本地缓存并启动 SDK。
 */
public class AppIdRegister {

    private static final AppIdRegister instance = new AppIdRegister();

    public static AppIdRegister getInstance() {
        return instance;
    }

    public void register(final String appId, final String appSecret, final Integer testFlag) {
        // Read on the caller's thread before the worker starts, so a later change to the holder
        // does not affect this registration.
        final Context context = AppContextHolder.get();
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean ok = false;
                HttpURLConnection conn = null;
                try {
                    // Id, secret and test flag go as query parameters on a GET to /register;
                    // appendQueryParameter encodes each value.
                    String url = Uri.parse(OfferManager.getServerUrl() + "/register").buildUpon()
                            .appendQueryParameter("appId", appId)
                            .appendQueryParameter("appSecret", appSecret)
                            .appendQueryParameter("test", String.valueOf(testFlag)).build().toString();
                    conn = (HttpURLConnection) new URL(url).openConnection();
                    conn.setConnectTimeout(10000);
                    conn.setReadTimeout(10000);
                    // Only status 200 counts as success; the response body is never read.
                    ok = conn.getResponseCode() == 200;
                } catch (Exception e) {
                    Log.w("BeiduoPlatform", "register failed: " + e);
                } finally {
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
                // Saving happens on the worker thread; only the OfferManager calls are posted to
                // the main thread.
                if (ok) {
                    LocalStore.getInstance().saveApp(appId, appSecret);
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            // The enabled check keeps a second successful registration from
                            // calling init and start again on an SDK that is already running.
                            if (!OfferManager.getInstance().isEnabled()) {
                                OfferManager.getInstance().init(context, appId, appSecret, testFlag.intValue());
                                OfferManager.getInstance().start();
                            }
                        }
                    });
                }
            }
        }).start();
    }
}
