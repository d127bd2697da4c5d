/*
 * Static entry point of the news SDK. init(Context, boolean) stores the application context, a
 * persistent device uuid and the app's user source, then starts the background service, ads and
 * version check. The UI init also registers the article screen, share handler and ad under
 * contentName, and builds a ViewPager of list pages into a host container. Screens read SDK state
 * through the static getters, which need init to have run first because getMetaData uses the
 * stored context.
 */
package com.belratix.newssdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import com.belratix.adagent.AdAgent;
import com.belratix.newssdk.activity.ShareCommentViewActivity;
import com.belratix.newssdk.adapter.ContentPagerAdapter;
import com.belratix.newssdk.bean.UserInfo;
import com.belratix.newssdk.fragment.ContentFragment;
import com.belratix.newssdk.itf.AppUserItf;
import com.belratix.newssdk.service.LongRunningService;
import com.belratix.newssdk.sharesdk.NewsSDKShare;
import com.belratix.newssdk.tools.VersionUpdater;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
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
    /**
     * Holds getId until something assigns another value. ContentViewActivity compares it by equals
     * to choose between R.id and a lookup by name.
     */
    public static String as = getId;
    /**
     * The name under which the current content screen and its share handler are kept.
     */
    public static String contentName;

    private static final String LIBV = "1.0.0";
    /**
     * Keyed by contentName. It holds the ContentViewActivity instance that ContentFragment casts
     * back when building the list bridge.
     */
    private static final Map<String, Object> contentMap = new HashMap<>();
    /**
     * Keyed by contentName, holding a NewsSDKShare.
     */
    private static final Map<String, Object> shareMap = new HashMap<>();
    /**
     * Fallback reader returned while no app user is logged in. The no-arg constructor leaves its
     * uid null and isLogin false.
     */
    private static final UserInfo userInfo = new UserInfo();
    /**
     * One mutable object shared with every caller of getExtra, so properties added there are seen
     * by all readers.
     */
    private static final JSONObject extra = new JSONObject();

    private static Context context;
    private static boolean debugMode;
    private static String uuid;
    private static String has_comment;
    /**
     * Set only when the application context implements AppUserItf; otherwise it stays null and
     * getUserInfo uses the fallback.
     */
    private static AppUserItf appUser;

    /**
     * Four switches, all false until setConfig replaces the array.
     */
    private static boolean[] config = new boolean[4];

    /**
     * Sets the SDK up and builds its news list into containerId of activity: a pager of list pages
     * (one, titled navigationTitle). The article screen, its share handler and its ad screen are
     * kept under the detail screen's name, contentName.
     */
    public static void init(String navigationTitle, String detailTitle, Activity activity, int containerId) {
        // Passes the current debugMode, so this path keeps whatever flag an earlier init set, or
        // false if none did.
        init(activity, debugMode);
        contentName = detailTitle;
        // The activity object is created directly for the map, so it carries contentName. A later
        // call with another detailTitle adds a second entry and moves contentName to it.
        contentMap.put(contentName, new ShareCommentViewActivity(contentName));
        shareMap.put(contentName, new NewsSDKShare());
        AdAgent.registerContentAd(contentName);
        // Only one page, matching the single title given to the adapter.
        List<Fragment> pages = new ArrayList<Fragment>();
        pages.add(new ContentFragment());
        ViewPager pager = new ViewPager(activity);
        // The pager needs its own view id so the fragment manager can attach its pages;
        // generateViewId gives one unique in the app.
        pager.setId(ViewCompat.generateViewId());
        // The activity must be a FragmentActivity and containerId must name a ViewGroup, or these
        // casts throw ClassCastException.
        pager.setAdapter(new ContentPagerAdapter(((FragmentActivity) activity).getSupportFragmentManager(), pages,
                Collections.singletonList(navigationTitle), activity));
        ((ViewGroup) activity.findViewById(containerId)).addView(pager, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * The news list page (system property luckygold2.newsPageUrl, the pages' address).
     */
    public static String getWebviewUrl() {
        // The property value is joined without a separator, so it must end with a slash: a base of
        // X/ gives X/recom/default/index.html.
        return System.getProperty("luckygold2.newsPageUrl", "https://www.portal.example/") + "recom/default/index.html";
    }

    /**
     * The four switches of the news screen, kept in the order given.
     */
    public static void setConfig(boolean first, boolean second, boolean third, boolean fourth) {
        config = new boolean[]{first, second, third, fourth};
    }

    /**
     * Sets the SDK up (the app, when it implements AppUserItf, tells who reads), starts its daily
     * report of the user's properties, its ads and the check for new H5 pages.
     *
     * @param debug whether the SDK logs
     */
    public static void init(Context ctx, boolean debug) {
        context = ctx.getApplicationContext();
        debugMode = debug;
        // The uuid is made once per installation and persisted, so later inits and restarts reuse
        // it until the app's data is cleared.
        SharedPreferences preferences = context.getSharedPreferences("newssdk", Context.MODE_PRIVATE);
        uuid = preferences.getString("uuid", null);
        if (uuid == null) {
            uuid = UUID.randomUUID().toString();
            preferences.edit().putString("uuid", uuid).apply();
        }
        // context is already the application context here, so only an Application subclass
        // implementing AppUserItf is picked up.
        if (context instanceof AppUserItf) {
            appUser = (AppUserItf) context;
        }
        // The service, ads and version check start on every init call, not only the first.
        context.startService(new Intent(context, LongRunningService.class));
        AdAgent.init(context);
        VersionUpdater.checkVersionUpdate(context);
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

    /**
     * Missing meta-data, a missing metaData bundle or an unknown package all give an empty string.
     * String.valueOf also covers values the manifest stores as numbers.
     */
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
        // Derived solely from the debug flag.
        return debugMode ? "debug" : "release";
    }

    /**
     * The reader the app has signed in, else one without uid.
     */
    public static UserInfo getUserInfo() {
        // A signed-in app user wins. When the app user reports isLogin false, its info is not
        // used.
        return appUser != null && appUser.isLogin() ? appUser.getUserinfo() : userInfo;
    }

    /**
     * The app's sign-in screen, the manifest meta-data BELRATIX_LOGIN (a class name); null without it.
     */
    public static Class getLoginClass() {
        // An empty name from getMetaData makes Class.forName throw ClassNotFoundException, which
        // gives null.
        try {
            return Class.forName(getMetaData("BELRATIX_LOGIN"));
        } catch (ClassNotFoundException e) {
            return null;
        }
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
