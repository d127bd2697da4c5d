/*
 * Keeps one process-wide User-Agent string; null is stored as an empty string, so getUserAgent
 * never returns null.
 */
package com.valderen.sdk.web;

/**
 * 系统 WebView 的 User-Agent，请求时带上
 */
public class UserAgentHolder {

    private static String userAgent = "";

    public static void setUserAgent(String ua) {
        userAgent = ua == null ? "" : ua;
    }

    public static String getUserAgent() {
        return userAgent;
    }
}
