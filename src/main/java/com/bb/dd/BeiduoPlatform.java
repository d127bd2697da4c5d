package com.bb.dd;

import android.content.Context;

import com.bb.dd.core.AppIdRegister;
import com.bb.dd.core.OfferManager;
import com.bb.dd.core.LocalStore;
import com.bb.dd.util.AppContextHolder;
import com.bb.dd.listener.IActiveListener;
import com.bb.dd.listener.IAddListener;
import com.bb.dd.listener.IGetListener;
import com.bb.dd.listener.IReduceListener;

/**
 * 积分墙SDK对外接口
 *
 */

public class BeiduoPlatform {

    private BeiduoPlatform() {}

    /**
     * 增加用户余额
     *
     * @param amount
     *            增加的数量
     * @param addListener
     *            增加结果回调
     * @see IAddListener
     */
    public static void addMoney(final Integer amount, final IAddListener addListener) {
        OfferManager.getInstance().addMoney(amount.intValue(), addListener);
    }

    /**
     * 获取用户当前余额
     *
     * @param getListener
     *            获取余额结果回调
     * @see IGetListener
     */
    public static void getMoney(final IGetListener getListener) {
        OfferManager.getInstance().getMoney(getListener);
    }

    /**
     * 扣除用户余额
     *
     * @param amount
     *            扣除的数量
     * @param reduceListener
     *            扣除结果回调
     * @see IReduceListener
     */
    public static void reduceMoney(final Integer amount, final IReduceListener reduceListener) {
        OfferManager.getInstance().reduceMoney(amount.intValue(), reduceListener);
    }

    /**
     * 设置应用激活回调
     *
     * @param activeListener
     *            应用激活回调
     * @see IActiveListener
     */
    public static void setActiveAppListener(final IActiveListener activeListener) {
        OfferManager.getInstance().setActiveAppListener(activeListener);
    }

    /**
     * 初始化SDK
     *
     * @param context
     *            当前上下文
     * @param appId
     *            应用ID
     * @param appSecret
     *            应用密钥
     */
    public static void setAppId(final Context context, final String appId, final String appSecret) {
        setAppId(context, appId, appSecret, Integer.valueOf(0));
    }

    /**
     * 初始化SDK
     *
     * @param context
     *            当前上下文
     * @param appId
     *            应用ID
     * @param appSecret
     *            应用密钥
     * @param testFlag
     */
    public static void setAppId(final Context context, final String appId, final String appSecret, final Integer testFlag) {
        AppContextHolder.init(context.getApplicationContext());
        LocalStore localStore = LocalStore.getInstance();
        boolean isAppIdExist = localStore.getCacheFile(context).exists();
        if (isAppIdExist) {
            if (!localStore.isLoaded()) {
                localStore.load();
            }
            OfferManager.getInstance().init(context, appId, appSecret, testFlag.intValue());
            OfferManager.getInstance().start();
            boolean isDurationOutOfDate =
                    Math.abs(System.currentTimeMillis() - localStore.getCacheFile(context).lastModified()) > 259200000L;
            if (!isDurationOutOfDate) {
                // 未到三天，直接返回
                return;
            }
        }
        AppIdRegister.getInstance().register(appId, appSecret, testFlag);
    }

    /**
     * 设置用户ID
     *
     * @param userId
     *            用户ID
     */
    public static void setUserId(final String userId) {
        OfferManager.getInstance().setUserId(userId);
    }

    /**
     * 显示更多应用列表
     */
    public static void showMoreApps() {
        OfferManager.getInstance().show(null, (String)null, false);
    }

    /**
     * 显示更多应用列表
     *
     * @param myContext
     *            显示列表所用的上下文
     */
    public static void showMoreApps(final Context myContext) {
        OfferManager.getInstance().show(myContext, (String)null, false);
    }

    /**
     * 显示积分墙
     */
    public static void showOfferWall() {
        OfferManager.getInstance().show((Context)null, (String)null, true);
    }

    /**
     * 显示积分墙
     *
     * @param myContext
     *            显示积分墙所用的上下文
     */
    public static void showOfferWall(final Context myContext) {
        OfferManager.getInstance().show(myContext, (String)null, true);
    }

    /**
     * @return SDK版本号
     */
    public static String versionName() {
        return "6.0";
    }
}
