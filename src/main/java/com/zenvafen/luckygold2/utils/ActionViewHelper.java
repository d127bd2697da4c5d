/*
 * Wraps the ADManager singleton so screens can place splash and banner ad views into a parent
 * ViewGroup and learn about them through one ActionViewListener. A shared instance keeps a
 * Context. init2 hands that Context and the app credentials to ADManager.init. show and attach
 * then forward each ad callback (URL to open, became visible, became hidden) to the caller's
 * listener.
 */
package com.zenvafen.luckygold2.utils;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.raltedex.lib.ad.ADManager;
import com.raltedex.lib.ad.callback.ADListener;
import com.solrodex.utils.logger.LogUtils;

/**
 * 描述： 开屏 闪屏 轮播 帮助类
 */

public class ActionViewHelper {

    /**
     * Created lazily by getInstance. Only the Context from the first call is stored, and contexts
     * passed in later calls are ignored.
     */
    static ActionViewHelper instance = null;

    Context context;

    public ActionViewHelper(Context context){
        this.context = context;
    }

    public static ActionViewHelper getInstance(Context context){
        if (instance == null)
            instance = new ActionViewHelper(context);
        return instance;
    }

    public void init2() {
        ADManager.getInstance().init(context, "YOUR_APP_ID", "YOUR_APP_KEY");
    }

    /**
     * The splash version forwards the same three callbacks as attach and also logs visibility
     * changes. The listener is called without a null check, so it must be non-null.
     */
    public void show(Activity activity, ViewGroup parent, final ActionViewListener listener){
        ADManager.getInstance().putSplashADView(activity, parent, new ADListener() {
            @Override
            public void onLoadUrlInBrowser(String url) {
                listener.onAction(url);
            }

            @Override
            public void onADVisible(){
                LogUtils.i("onADVisible");
                listener.onShow();
            }

            @Override
            public void onADInvisible(){
                LogUtils.i("onADInvisible");
                listener.onHide();
            }
        });
    }

    public void attach(Activity activity, ViewGroup parent, final ActionViewListener listener){
        ADManager.getInstance().putBannerView(activity, parent, new ADListener() {
            @Override
            public void onLoadUrlInBrowser(String url) {
                listener.onAction(url);
            }

            @Override
            public void onADVisible() {
                listener.onShow();
            }

            @Override
            public void onADInvisible() {
                listener.onHide();
            }
        });
    }

    public interface ActionViewListener{

        /**加载url*/
        void onAction(String url);

        /**显示*/
        void onShow();

        /**隐藏*/
        void onHide();
    }
}
