package com.valderen.sdk.api;

import android.content.Context;

import com.valderen.sdk.admain.AdEventNotifier;
import com.valderen.sdk.config.ConfigManager;
import com.valderen.sdk.util.DebugLogger;

/**
 * 广告接口。通过这些静态方法即可对广告进行设置
 */
public class ValdeRenSdk {

    public static final String TAG = "ValdeRen";

    /**
     * 设置是否在属性列表中设置悬浮窗的开启。<hr> {@link ConfigManager#setReqAlert(boolean)}
     *
     * @param isShow true 表示应用需要打开悬浮窗  false 则不需要开启系统窗口
     */
    public static void setShowAlertWindows(boolean isShow) {
        // Only stores the flag in ConfigManager; nothing here asks for the overlay permission.
        ConfigManager.getInstance().setReqAlert(isShow);
    }

    /**
     * 注册全局回调接口。
     *
     * @param onValdeRenListener
     */
    public static void registerGlobalCallBack(OnValdeRenListener onValdeRenListener) {
        AdEventNotifier.getInstance().register(onValdeRenListener);
    }

    /**
     * 设置用户ID.
     *
     * @param context
     * @param userId
     * @see ValdeRenData#init(android.content.Context, String, String, boolean)
     */
    public static void setUserId(Context context, String userId) {
        ConfigManager.getInstance().setUserId(context, userId);
    }

    /**
     * 设置DEBUG模式
     *
     * @param context
     * @param isDebug
     * @deprecated 正式版本建议不传 true
     */
    @Deprecated
    public static void setDebugMode(Context context, boolean isDebug) {
        // Passing false does not turn debug logging off; it only skips enabling it.
        if (isDebug) {
            DebugLogger.enable(context);
        }
    }
}
