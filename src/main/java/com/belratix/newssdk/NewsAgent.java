package com.belratix.newssdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.belratix.newssdk.bean.UserInfo;
import com.belratix.newssdk.service.LongRunningService;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Entry point of the news SDK: it is set up once with the app's context and holds the SDK-wide
 * state its screens read.
 */
public class NewsAgent {
    /**
     * How the screens find their views: while as equals getId they use the SDK's generated ids,
     * otherwise they look each one up by name.
     */
    public static final String getId = "getId";
    public static String as = getId;
    /**
     * The name under which the current content screen and its share handler are kept.
     */
    public static String contentName;

    private static final String LIBV = "1.0.0";
    private static final Map<String, Object> contentMap = new HashMap<>();
    private static final Map<String, Object> shareMap = new HashMap<>();
    private static final UserInfo userInfo = new UserInfo();
    private static final JSONObject extra = new JSONObject();

    private static Context context;
    private static boolean debugMode;
    private static String uuid;
    private static String has_comment;
    private static Class loginClass;

    private static String navigationTitle;
    private static String detailTitle;
    private static boolean[] config = new boolean[4];

    /**
     * Sets the SDK up for the news screen hosted in containerId of activity, with the titles of
     * its navigation bar and of its detail screen.
     */
    public static void init(String navigationTitle, String detailTitle, Activity activity, int containerId) {
        NewsAgent.navigationTitle = navigationTitle;
        NewsAgent.detailTitle = detailTitle;
        init(activity, debugMode);
    }

    /**
     * The four switches of the news screen, kept in the order given.
     */
    public static void setConfig(boolean first, boolean second, boolean third, boolean fourth) {
        config = new boolean[]{first, second, third, fourth};
    }

    /**
     * Sets the SDK up and starts its daily report of the user's properties.
     *
     * @param debug whether the SDK logs
     */
    public static void init(Context ctx, boolean debug) {
        context = ctx.getApplicationContext();
        debugMode = debug;
        SharedPreferences preferences = context.getSharedPreferences("newssdk", Context.MODE_PRIVATE);
        uuid = preferences.getString("uuid", null);
        if (uuid == null) {
            uuid = UUID.randomUUID().toString();
            preferences.edit().putString("uuid", uuid).apply();
        }
        context.startService(new Intent(context, LongRunningService.class));
    }

    public static boolean isDebugMode() {
        return debugMode;
    }

    /**
     * The app's key with the news service, the manifest meta-data BELRATIX_APPKEY.
     */
    public static String getAppKey() {
        return getMetaData("BELRATIX_APPKEY");
    }

    /**
     * The app's id with the news service, the manifest meta-data BELRATIX_APPID.
     */
    public static String getAppid() {
        return getMetaData("BELRATIX_APPID");
    }

    private static String getMetaData(String name) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Object value = info.metaData == null ? null : info.metaData.get(name);
            return value == null ? "" : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * This device's id with the news service, made once and kept.
     */
    public static String getUuid() {
        return uuid;
    }

    public static String getLibv() {
        return LIBV;
    }

    public static String getEnv_type() {
        return debugMode ? "debug" : "release";
    }

    /**
     * The reader; no app has signed one in, so it has no uid.
     */
    public static UserInfo getUserInfo() {
        return userInfo;
    }

    /**
     * The app's sign-in screen; none is set, so it is null.
     */
    public static Class getLoginClass() {
        return loginClass;
    }

    public static String getBirthday() {
        return "";
    }

    public static String getSex() {
        return "";
    }

    /**
     * Further properties of the reader that the daily report sends.
     */
    public static JSONObject getExtra() {
        return extra;
    }

    public static Map<String, Object> getContentMap() {
        return contentMap;
    }

    public static Map<String, Object> getShareMap() {
        return shareMap;
    }

    public static String getHas_comment() {
        return has_comment;
    }

    public static void setHas_comment(String hasComment) {
        has_comment = hasComment;
    }
}
