/*
 * Ad entry points that currently only log. Every show, preload and notice call goes through
 * loadAd, which writes the activity name, the slot type and whether the switch is on.
 */
package com.zenvafen.luckygold.utils;

import android.app.Activity;

import com.zenvafen.luckygold.callback.AdCallback;

/**
 * 各页面的广告位。display 是该页的广告开关（"1" 为打开）。
 * 本构建不带广告平台，开关打开时也没有广告可显示，callback 不会被调用。
 */
public class AdUtils {

    public static boolean isEnabled(String display) {
        // Only the exact string "1" turns a slot on; null, "0" or " 1" all count as off. Putting
        // the constant first avoids calling equals on null.
        return "1".equals(display);
    }

    public static void loadAd(Activity activity, int type, String display, AdCallback callback) {
        LogUtils.log("ad " + activity.getClass().getSimpleName() + " type " + type + " display " + isEnabled(display));
    }

    public static void showAd(Activity activity, int type, String display, AdCallback callback) {
        loadAd(activity, type, display, callback);
    }

    public static void preload(Activity activity, int type, String display, AdCallback callback) {
        loadAd(activity, type, display, callback);
    }

    /** 把邀请码交给广告平台，用于分享时带上 */
    public static void bindInvite(Activity activity, int type, String invite, AdCallback callback) {
        // Only logs the code. The activity must not be null, since its class name is read.
        LogUtils.log("ad " + activity.getClass().getSimpleName() + " type " + type + " invite " + invite);
    }

    public static void showNotice(Activity activity, int type, String display, AdCallback callback) {
        loadAd(activity, type, display, callback);
    }
}
