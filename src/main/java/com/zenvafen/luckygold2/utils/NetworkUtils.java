/*
 * Static helpers for device and session checks: an emulator heuristic, a channel id read from the
 * installed APK's META-INF entry names, an encoded device token built from phone and network
 * identifiers, session clearing through App's static user fields, and usage-access probes. The
 * session helpers share App.userInfo and App.loginKey. relogin runs logout, then closes every
 * activity in ActivityStack, then opens LoginActivity. checkBlocked and relogin cast their context
 * to BaseActivity, so they need an activity context.
 */
package com.zenvafen.luckygold2.utils;

import android.app.ActivityManager;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;

import com.zenvafen.luckygold2.App;
import com.zenvafen.luckygold2.ui.login.LoginActivity;
import com.solrodex.mvp.view.BaseActivity;
import com.solrodex.utils.ActivityStack;
import com.solrodex.utils.PreferenceCache;
import com.solrodex.utils.transition.TransitionType;

import java.io.IOException;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * 描述： 工具类
 */
public class NetworkUtils {
    /**
     * 判断当前手机是否模拟器
     */
    public static boolean isEmulator(Context context) {
            // The dial intent only tests whether any activity can handle ACTION_DIAL and is never
            // started. If nothing resolves it, that alone counts as an emulator.
            Intent dial = new Intent();
            dial.setData(Uri.parse("tel:" + "123456"));
            dial.setAction(Intent.ACTION_DIAL);
            boolean canResolveIntent = dial.resolveActivity(context.getPackageManager()) != null;

            // One match is enough to return true. Short-circuit OR means the telephony lookup runs
            // only when every Build-field check before it has missed.
            if (Build.FINGERPRINT.startsWith("generic")
                    || Build.FINGERPRINT.toLowerCase().contains("vbox")
                    || Build.FINGERPRINT.toLowerCase().contains("test-keys")
                    || Build.MODEL.contains("google_sdk")
                    || Build.MODEL.contains("Emulator")
                    || Build.SERIAL.equalsIgnoreCase("unknown")
                    || Build.SERIAL.equalsIgnoreCase("android")
                    || Build.MODEL.contains("Android SDK built for x86")
                    || Build.MANUFACTURER.contains("Genymotion")
                    || (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"))
                    || "google_sdk".equals(Build.PRODUCT)
                    || ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getNetworkOperatorName().toLowerCase().equals("android")
                    || !canResolveIntent) {
                return true;
            }
            return false;
    }

    /**
     * 根据META-INF来获得渠道号
     */
    public static String getParentId(Context context) {
        // sourceDir is the installed APK's path, and the APK can be opened as a zip to list its
        // packaged entries.
        String apkSourcePath = context.getApplicationInfo().sourceDir; // apk路径
        ZipFile zipFile = null;
        String channelChar = "";
        try {
            zipFile = new ZipFile(apkSourcePath);
            Enumeration<?> entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = ((ZipEntry) entries.nextElement());
                String entryName = entry.getName();
                // The first entry whose name starts with META-INF/jxz wins, and later matches are
                // ignored.
                if (entryName.startsWith("META-INF/jxz")) {
                    channelChar = entryName;
                    break;
                }
            }
        } catch (IOException e) {
            // 读取失败时渠道号为空
        } finally {
            if (zipFile != null) {
                try {
                    zipFile.close();
                } catch (IOException e) {
                    // 忽略关闭异常
                }
            }
        }
        // Example: "META-INF/jxz_abc_1" splits on "_" into three parts, and the text after the
        // first "_" gives "abc_1". With no match the name stays empty, split yields one element,
        // and "" is returned.
        String[] jz = channelChar.split("_");
        if (jz != null) {
            if (jz.length < 2) return "";
            return channelChar.substring(jz[0].length() + 1);
        }
        return "";
    }

    /**
     * 获得deviceToken
     *
     * @return
     */
    public static String getSerialNumber(Context context) {

        // The token joins five fields with commas in a fixed order: device id, ANDROID_ID, Wi-Fi
        // MAC, SIM serial, subscriber id. A missing or null value leaves an empty slot so
        // positions stay fixed, e.g. ",abc,,," when only ANDROID_ID is known. The TelephonyManager
        // reads need the phone-state permission.
        String IMEI = "";
        String android_id = "";
        String WIFI_MAC = "";
        String uuid = "";
        StringBuilder strToken = new StringBuilder();
        // 1 PHONE
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        IMEI = tm.getDeviceId();
        strToken.append(TextUtils.isEmpty(IMEI) ? "" : IMEI).append(",");
        // 2 android_id
        android_id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        strToken.append(TextUtils.isEmpty(android_id) ? "" : android_id).append(",");
        // 3 WIFI_MAC
        WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        if (wifi != null) {
            WifiInfo info = wifi.getConnectionInfo();
            if (info != null) {
                WIFI_MAC = info.getMacAddress();
            }
        }
        strToken.append(TextUtils.isEmpty(WIFI_MAC) ? "" : WIFI_MAC).append(",");
        // 4
        uuid = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSimSerialNumber();
        strToken.append(TextUtils.isEmpty(uuid) ? "" : uuid).append(",");
        // 5
        String subId = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSubscriberId();
        strToken.append(TextUtils.isEmpty(subId) ? "" : subId);

        // 拼接方式: base64(key + base64(deviceToken))
        strToken = new StringBuilder("YOUR_DEVICE_KEY").append(Base64.encodeToString(strToken.toString().getBytes(), Base64.DEFAULT));
        strToken = new StringBuilder(Base64.encodeToString(strToken.toString().getBytes(), Base64.DEFAULT));
        return strToken.toString();
    }

    /**
     * 注销
     */
    public static void logout(Context context) {
        // Clears only the saved token and the in-memory user. Screens stay open; relogin
        // also closes them.
        PreferenceCache.getInstance(context).remove("LOGIN_TOKEN");
        // loginKey is reset to an empty string rather than null, so readers after logout get "".
        App.userInfo = null;
        App.loginKey = "";
    }


    /**
     * 判断当前用户是否是游客
     * @param context
     * @return
     */
    public static boolean checkBlocked(Context context) {
        // A user id of "0" marks a guest. In that case the login screen opens with isTourist set,
        // and true tells the caller to stop its action. A null userInfo is not treated as a guest.
        if (App.userInfo != null && "0".equals(App.userInfo.getUserId())){
            Bundle bundle = new Bundle();
            bundle.putBoolean("isTourist", true);
            ((BaseActivity) context).showActivity(LoginActivity.class, bundle, TransitionType.UP);
            return true;
        }

        return false;
    }

    /**
     * Uses the same guest test as checkBlocked but does no navigation.
     */
    public static boolean isOffline(){
        if (App.userInfo != null && "0".equals(App.userInfo.getUserId()))
            return true;

        return false;
    }

    /**
     * 注销到登录界面
     * @param context
     */
    public static void relogin(final Context context){
        NetworkUtils.logout(context);
        // The stack is cleared before the login screen is started, so the new screen is not closed
        // along with the others.
        ActivityStack.getInstance().finishAllActivities();
        ((BaseActivity) context).showActivity(LoginActivity.class, TransitionType.UP);
    }

    /**
     * 是否有使用记录的权限
     * @param context
     * @return
     */
    public static boolean hasUsagePermission(Context context){
        // On API 21 and above, access is inferred from a non-empty daily usage query spanning the
        // epoch to now, because queryUsageStats returns an empty list without the permission.
        // Below 21, access counts as granted when more than one running process is visible.
        boolean hasUsage = false;
        if (Build.VERSION.SDK_INT >= 21) {
            UsageStatsManager usageStatsManager = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
            List<UsageStats> status = usageStatsManager.queryUsageStats(UsageStatsManager.INTERVAL_DAILY, 0, System.currentTimeMillis());
            if (status != null && status.size() > 0) {
                hasUsage = true;
            }

        } else {
            ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> papInfo = mActivityManager.getRunningAppProcesses();
            if (papInfo != null && papInfo.size() > 1) {
                hasUsage = true;
            }
        }

        return hasUsage;
    }

    /**
     * 是否有权限设置界面
     * @param context
     * @return
     */
    public static boolean needsUsagePermission(Context context){
        // True when some activity can handle the usage-access settings intent, meaning the device
        // has that settings screen to send the user to.
        Intent intent = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);

        PackageManager packageManager = context.getApplicationContext().getPackageManager();
        List<ResolveInfo> list = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        return list.size() > 0;
    }
}
