/*
 * Entry point of the points wall. showList stores the app key and user id in static fields, which
 * PayloadBuilder later reads through the getters. It then either asks for usage access through a
 * dialog, or shows a no-offers toast and, for IntegralInterface activities, sets or to 0 (check)
 * before starting an IntegralRequestThread.
 */
package com.android.main.ads;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.widget.Toast;

/**
 * 积分墙入口
 */
public final class DataInit {
    /** 当前积分请求：0 查询积分, 1 增加积分, 2 扣除积分 */
    static int or = 0;
    static final Handler handler = new Handler(Looper.getMainLooper());
    static String appKey;
    static String userId;

    /**
     * 打开任务列表：没有使用统计权限时先请用户去开启；
     * 有权限时列表（不在本库中）提示暂无任务，Activity 实现了 {@link IntegralInterface} 时查询当前积分。
     */
    public static void showList(Activity activity, String key, String uid) {
        // These are stored before any return, so the getters answer even when the permission
        // dialog stops the flow.
        appKey = key;
        userId = uid;
        // The dialog appears only when the device offers usage access and this app lacks it; in
        // every other case the flow goes on to the toast.
        if (DialogUtils.isUsageAccessAvailable(activity) && !hasUsageAccess(activity)) {
            AlertDialog dialog = new AlertDialog.Builder(activity).create();
            dialog.setView(DialogUtils.buildDialogView(activity, dialog, "做任务需要开启“使用情况访问权限”", "去开启", 1));
            dialog.show();
            return;
        }
        Toast.makeText(activity, "No offers available", Toast.LENGTH_SHORT).show();
        if (activity instanceof IntegralInterface) {
            or = 0;
            new IntegralRequestThread(activity).start();
        }
    }

    public static String getAppKey() {
        return appKey;
    }

    public static String getUserId() {
        return userId;
    }

    /**
     * Checks the usage-stats op with checkOpNoThrow for the app's own uid and package; a missing
     * AppOpsManager counts as no access.
     */
    private static boolean hasUsageAccess(Context context) {
        AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        return appOps != null && appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(),
                context.getPackageName()) == AppOpsManager.MODE_ALLOWED;
    }
}
