/*
 * Holds the SDK's shared configuration (the application context, the app id and the app secret)
 * and places ad views into a caller's layout. init must run first: each put/show method calls
 * checkInit, which throws while any of the three values is still null. AdApi also reads the secret
 * from here to encrypt requests. Banner, top banner and button ads go into an activity at most
 * once: each method returns early for an activity already in AdRecord's list, and records the
 * activity after adding its view. Splash and dialog ads do not use that list.
 */
package com.raltedex.lib.ad;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.view.ViewGroup;

import com.raltedex.lib.ad.api2.AdApi;
import com.raltedex.lib.ad.callback.ADListener;
import com.raltedex.lib.ad.config.AdRecord;
import com.raltedex.lib.ad.view.BannerADView;
import com.raltedex.lib.ad.view.BannerADView2;
import com.raltedex.lib.ad.view.ButtonADView;
import com.raltedex.lib.ad.view.DialogADView;
import com.raltedex.lib.ad.view.SplashADView;

public class ADManager {
    private Application application;
    private String appId;
    private String appSecret;

    private static ADManager instance;

    private ADManager() {
        this.appId = null;
        this.appSecret = null;
    }

    /**
     * Creates the single instance lazily, taking the class lock only while the instance is still
     * null.
     */
    public static ADManager getInstance() {
        if (instance == null) {
            synchronized (ADManager.class) {
                if (instance == null) {
                    instance = new ADManager();
                }
            }
        }
        return instance;
    }

    /**
     * 设置是否为调试模式
     */
    public void setDebug(boolean debug) {
        org.xutils.x.Ext.setDebug(debug);
    }

    /**
     * Keeps the application context rather than the passed context, so a passed Activity is not
     * the object held. It also initialises xUtils, whose HTTP client RequestQueue uses to send
     * requests. A null appId or appSecret is accepted here, but then every later put/show call
     * throws.
     */
    public void init(Context context, String appId, String appSecret) {
        if (context == null) {
            throw new NullPointerException("context must not be null");
        }
        this.appId = appId;
        this.appSecret = appSecret;
        this.application = (Application) context.getApplicationContext();
        org.xutils.x.Ext.init(application);
        AdApi.logMessage("init");
    }

    /**
     * 将一个广告容器添加到一个ViewGroup
     *
     * @param activity  广告容器所在的activity
     * @param container 广告容器所在的容器
     */
    public void putBannerView(final Activity activity, ViewGroup container, ADListener listener) {
        // The recorded list is shared with putTopBannerView and putButtonBannerView. Once any of
        // the three has added a view to an activity, all three return early for it. This check
        // runs before checkInit.
        if (!AdRecord.isNotRecorded(activity)) {
            return;
        }
        checkInit();
        checkContainer(container);

        BannerADView bannerADView = new BannerADView(activity);
        bannerADView.setADListener(listener);
        container.addView(bannerADView);
        // The activity is recorded only after its view is in the container. If checkInit or
        // checkContainer throws, the activity stays unrecorded and a later call can try again.
        AdRecord.addActivity(activity);
    }

    /**
     * 添加一个屏幕顶部广告位
     */
    public void putTopBannerView(Activity activity, ViewGroup container, ADListener listener) {
        if (!AdRecord.isNotRecorded(activity)) {
            return;
        }
        checkInit();
        checkContainer(container);

        BannerADView2 bannerADView = new BannerADView2(activity);
        bannerADView.setADListener(listener);
        container.addView(bannerADView);
        AdRecord.addActivity(activity);
    }

    /**
     * 添加一个按钮广告位
     */
    public void putButtonBannerView(final Activity activity, ViewGroup container, ADListener listener) {
        if (!AdRecord.isNotRecorded(activity)) {
            return;
        }
        checkInit();
        checkContainer(container);

        ButtonADView buttonADView = new ButtonADView(activity);
        buttonADView.setADListener(listener);
        container.addView(buttonADView);
        AdRecord.addActivity(activity);
    }

    /**
     * 显示弹窗广告
     */
    public void showDialogAD(final Activity activity, ADListener listener) {
        // No per-activity record is kept here, so each call builds and shows a new dialog.
        checkInit();

        DialogADView dialogADView = new DialogADView(activity);
        dialogADView.setADListener(listener);
        dialogADView.show();
    }

    /**
     * 添加启动广告
     */
    public void putSplashADView(final Activity activity, ViewGroup container, ADListener listener) {
        // Skipped when AdRecord reports this activity as its current one. Splash views are not
        // added to the recorded list, so repeated calls add repeated views.
        if (AdRecord.isCurrentActivity(activity)) {
            return;
        }
        checkInit();
        checkContainer(container);

        SplashADView splashADView = new SplashADView(activity);
        splashADView.setADListener(listener);
        container.addView(splashADView);
    }

    public String getAppId() {
        return appId;
    }

    public String getAppSecret() {
        return appSecret;
    }

    public Application getContext() {
        return application;
    }

    private void checkContainer(ViewGroup container) {
        if (container == null) {
            throw new IllegalArgumentException("container is null");
        }
    }

    private void checkInit() {
        // All three values must be set; after an init with a null id or secret, this keeps
        // throwing.
        if (application == null || appId == null || appSecret == null) {
            throw new IllegalArgumentException("ADManger has not been initialized");
        }
    }
}
