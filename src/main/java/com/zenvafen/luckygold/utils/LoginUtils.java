/*
 * Static helpers for device identity and installed apps. They build a device token by hashing the
 * Android ID with the model, and a JSON device summary that includes it. Others look up this
 * package's version, launch or install other apps, and check the usage-access permission. All
 * package lookups go through getPackageInfo, which turns a missing package into null so callers
 * fall back to 0, empty text or false.
 */
package com.zenvafen.luckygold.utils;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Process;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.Arrays;

/**
 * 登录、设备和已安装应用相关的工具
 */
public class LoginUtils {

    /** 设备是手机：有电话功能且有电话类型 */
    public static boolean isPhone(Context context) {
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Both checks must pass: a device with the telephony feature but PHONE_TYPE_NONE is not a
        // phone.
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY)
                && telephony != null && telephony.getPhoneType() != TelephonyManager.PHONE_TYPE_NONE;
    }

    /** 游客去登录 */
    public static void toLogin(Context context) {
        // The activity is named by a string, so it is resolved at run time. NEW_TASK lets a
        // non-activity context start it.
        Intent intent = new Intent().setClassName(context, "com.zenvafen.luckygold.ui.activity.LoginActivity");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static String getDeviceToken(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // A null Android ID becomes empty text, so the token is then the MD5 of the model alone.
        // The same inputs always give the same 32-character token.
        return md5((androidId == null ? "" : androidId) + Build.MODEL);
    }

    /** 设备信息，上传一次 */
    public static String getSystemInfo(Context context) {
        JSONObject info = new JSONObject();
        info.put("device_token", getDeviceToken(context));
        info.put("brand", Build.BRAND);
        info.put("model", Build.MODEL);
        // The SDK level is stored as a JSON number, not text.
        info.put("sdk", Build.VERSION.SDK_INT);
        info.put("operator", getOperator(context));
        return info.toJSONString();
    }

    /** 运营商：SIM 卡是中国电信的（46003、46005、46011）为 "telecom"，其他为网络运营商的名称 */
    public static String getOperator(Context context) {
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (telephony != null && Arrays.asList("46003", "46005", "46011").contains(telephony.getSimOperator())) {
            return "telecom";
        }
        String name = telephony == null ? null : telephony.getNetworkOperatorName();
        // A missing manager or name gives empty text rather than null.
        return name == null ? "" : name;
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context, context.getPackageName());
        // Returns 0 when the package cannot be found.
        return info == null ? 0 : info.versionCode;
    }

    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context, context.getPackageName());
        return info == null ? "" : info.versionName;
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        // A null package name returns false without any lookup.
        return packageName != null && getPackageInfo(context, packageName) != null;
    }

    public static void openApp(Context context, String packageName) {
        // Null when the package is not installed or has no launcher activity; nothing is started
        // then.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    public static void installApk(Context context, File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Opens the system installer view for the APK file. NEW_TASK allows this from any context.
        intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** 是否允许本应用查看应用使用情况 */
    public static boolean hasUsageAccess(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            // Before Lollipop the usage-stats permission does not exist, so access is reported as
            // granted.
            return true;
        }
        AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        // checkOpNoThrow returns a mode instead of throwing. Only MODE_ALLOWED counts, so
        // MODE_DEFAULT gives false.
        return appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.getPackageName())
                == AppOpsManager.MODE_ALLOWED;
    }

    /** 系统有“查看使用情况”的设置页 */
    public static boolean isUsageAccessSupported(Context context) {
        Intent intent = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
        // An empty match list means no activity can open the usage-access settings screen.
        return !context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).isEmpty();
    }

    public static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            // Signum 1 keeps the number positive, and %032x pads with leading zeros. A digest
            // starting with 0x0a still yields 32 hex characters.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            // Java platforms must provide MD5 and UTF-8, so reaching this is not expected.
            throw new IllegalStateException(e);
        }
    }

    private static PackageInfo getPackageInfo(Context context, String packageName) {
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            // A package that is not installed maps to null instead of an exception.
            return null;
        }
    }
}
