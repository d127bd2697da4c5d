/*
 * Sends a JSON body by HTTP POST and reads the whole answer back as UTF-8 text. Everything happens
 * in the one static post method, which logs any failure and turns it into null.
 */
package com.belratix.android.handle;

import com.belratix.android.tools.LogUtils;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class CommuHandle {

    /** Posts the JSON and returns the answer's text, or null when there is none. */
    public static String post(String url, JSONObject body) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            // Connecting and reading each give up after 10 seconds. The timeout surfaces as an
            // exception and so as null.
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            OutputStream out = conn.getOutputStream();
            out.write(body.toString().getBytes("UTF-8"));
            out.close();
            // Any status but 200, including other 2xx codes, yields null without reading the body.
            if (conn.getResponseCode() != 200) {
                return null;
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            // Reads in 4 KB chunks until end of stream, so the whole answer is held in memory.
            while ((n = in.read(buf)) != -1) {
                bytes.write(buf, 0, n);
            }
            in.close();
            return bytes.toString("UTF-8");
        } catch (Exception e) {
            LogUtils.log("post " + url + " failed: " + e);
            return null;
        } finally {
            // Runs after every return and after the catch, so an opened connection is always
            // released.
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
