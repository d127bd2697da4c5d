/*
 * Keeps ad bookkeeping in two places: key/value pairs in a private preferences file named
 * ad_record, and an in-memory list of activities that already hold a banner-type ad. ADManager
 * checks isNotRecorded before adding a banner, top banner or button ad, and calls addActivity
 * afterwards. removeActivity takes an activity back out. When a key is absent, stored strings read
 * back as empty and stored ints as 0.
 */
package com.raltedex.lib.ad.config;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;

import com.raltedex.lib.ad.ADManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 存储广告相关的记录
 */
public class AdRecord {
    /**
     * Evaluated when the class is first used, so ADManager.init must already have run. Before
     * that, getContext() returns null and class setup fails.
     */
    private static SharedPreferences prefs = ADManager.getInstance().getContext().getSharedPreferences("ad_record", Context.MODE_PRIVATE);

    private static Activity currentActivity;
    /**
     * Holds strong references to activities until removeActivity is called for each one.
     */
    public static List<Activity> activities = new ArrayList<>();  // 存放当前设置广告条的activity类的实例

    /**
     * 通过ID获取保存的整数值
     *
     * @param id 键
     * @return 保存的整数值，没有时为0
     */
    public static int getIntById(int id) {
        return prefs.getInt(String.valueOf(id), 0);
    }

    /**
     * 保存整数值
     */
    public static boolean putInt2(String key, int value) {
        // commit writes synchronously and returns whether the write succeeded.
        return prefs.edit().putInt(key, value).commit();
    }

    /**
     * 根据键获取数据
     */
    public static String getString(String key) {
        return prefs.getString(key, "");

    }

    /**
     * 往List中添加数据
     */
    public static void addActivity(Activity activity) {
        activities.add(activity);
    }

    /**
     * 判断当前是否为竖屏
     */
    public static boolean isPortrait(Context context) {
        Configuration configuration = context.getResources().getConfiguration();
        return configuration.orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    public static boolean putString2(String key, String value) {
        return prefs.edit().putString(key, value).commit();
    }

    public static String readString(String key) {
        return prefs.getString(key, "");
    }

    public static boolean isNotRecorded(Activity activity) {
        boolean notRecorded = true;
        for (int i = 0; i < activities.size(); i++) {
            // Compared with equals, scanning from the start; an empty list gives true.
            if (activities.get(i).equals(activity)) {
                notRecorded = false;
                break;
            }
        }
        return notRecorded;
    }

    /**
     * 保存String数据
     */
    public static boolean saveString(String key, String value) {
        return prefs.edit().putString(key, value).commit();
    }

    /**
     * 取出设置的String数据
     */
    public static String loadString(String key) {
        return prefs.getString(key, "");

    }

    /**
     * 从List中移除数据
     */
    public static void removeActivity(Activity activity) {
        for (int i = 0; i < activities.size(); i++) {
            if (activities.get(i).equals(activity)) {
                // Removes only the first match, and the break ends the loop before the shifted
                // indexes are visited.
                activities.remove(i);
                break;
            }
        }
    }

    /**
     * 通过Key获得Int
     */
    public static int getInt(String key) {
        return prefs.getInt(key, 0);
    }

    public static boolean isCurrentActivity(Activity activity) {
        // The call is made on the passed activity, so a null activity throws NullPointerException.
        return activity.equals(currentActivity);
    }
}
