/*
 * Two static checks: a tap-rate gate that keeps one timestamp shared by all callers, and a login
 * test on App.userInfo.
 */
package com.zenvafen.luckygold2.utils;

import android.content.Context;

import com.zenvafen.luckygold2.App;

/**
 * App-side checks for the tab screens.
 */
public class AppUtils {

    /**
     * Shared by every caller and never reset. It starts at 0, so the first tap is never fast.
     */
    private static long lastClickTime;

    /**
     * True for a second tap within 1 s of the previous one, which the caller then drops.
     */
    public static boolean isFastClick(Context context) {
        long now = System.currentTimeMillis();
        // Example: taps at 5000 ms and 5600 ms give 600 < 1000, so the second returns true. A
        // dropped fast tap still moves the timestamp forward.
        boolean fast = now - lastClickTime < 1000;
        lastClickTime = now;
        return fast;
    }

    /**
     * True when an account is logged in: not nobody, nor the tourist account (user id "0").
     */
    public static boolean isLogin() {
        return App.userInfo != null && !"0".equals(App.userInfo.getUserId());
    }
}
