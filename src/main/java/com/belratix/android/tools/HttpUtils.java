/*
 * Uploads an already gzipped body by POST and reports only whether the server accepted it.
 */
package com.belratix.android.tools;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpUtils {

    /** Posts gzipped bytes; true when the server answers 200. */
    public static boolean post(String url, byte[] gzipped) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            // Declares the body gzip-encoded; no Content-Type is set.
            conn.setRequestProperty("Content-Encoding", "gzip");
            OutputStream out = conn.getOutputStream();
            out.write(gzipped);
            out.close();
            // Only status 200 counts. Other codes, 10-second timeouts and any exception all give
            // false, and the connection is disconnected in finally either way.
            return conn.getResponseCode() == 200;
        } catch (Exception e) {
            LogUtils.log("post failed: " + e);
            return false;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
