/*
 * Wraps the AdHub SDK behind one shared instance. init registers the app id, loadNativeAd requests
 * a native ad and hands the response or failure code to a NativeAdCallback, and registerNativeAd
 * passes a shown ad's view to the SDK's tracking. The banner methods build an AdView for a banner
 * unit and post the load request to the view. The add variants also give the AdView full width,
 * wrapped height and a top margin derived from 10 dp, then append it to a LinearLayout. Every SDK
 * object is built from the stored context.
 */
package com.zenvafen.luckygold2.adsadviewlibrary;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.hubcloud.adhubsdk.AdHub;
import com.hubcloud.adhubsdk.AdListener;
import com.hubcloud.adhubsdk.AdRequest;
import com.hubcloud.adhubsdk.AdView;
import com.hubcloud.adhubsdk.NativeAd;
import com.hubcloud.adhubsdk.NativeAdListener;
import com.hubcloud.adhubsdk.NativeAdResponse;
import com.hubcloud.adhubsdk.internal.nativead.NativeAdEventListener;
import com.hubcloud.adhubsdk.internal.nativead.NativeAdUtil;
import com.solrodex.utils.logger.LogUtils;
import com.solrodex.utils.DensityUtils;

/**
 * 广告管理
 */
@SuppressLint("MissingPermission")
public class AdManager {

    static AdManager instance = null;

    Context appContext;

    public AdManager(Context context) {
        this.appContext = context;
    }

    /**
     * The first call's context is kept for every later call; a context passed afterwards is
     * ignored.
     */
    public static AdManager getInstance(Context context){
        if(instance==null){
            instance = new AdManager(context);
        }
        return instance;
    }

    public void init() {
        AdHub.initialize(appContext, "YOUR_ADHUB_APP_ID");
    }


    // -------------------------- 原生广告 --------------------

    public void loadNativeAd(final NativeAdCallback callback){
        // The SDK reports the result through this listener, which forwards it to callback;
        // callback must not be null when either event fires.
        NativeAd mNativeAd = new NativeAd(appContext, "YOUR_NATIVE_AD_UNIT_ID", new NativeAdListener() {
            @Override
            public void onAdFailed(int i) {
                callback.onFailed(i);

                // The failure code is logged after the caller has been told.
                LogUtils.i("onAdFailedToLoad reason: " + i);
            }

            @Override
            public void onAdLoaded(NativeAdResponse nativeAdResponse) {
                callback.onLoaded(nativeAdResponse);
            }
        });
        // Only starts the request; the result arrives later through the listener above.
        mNativeAd.loadAd();
    }

    public void registerNativeAd(NativeAdResponse response, View view){
        NativeAdUtil.registerTracking(response, view, new NativeAdEventListener() {
            @Override
            public void onAdWillLeaveApplication() {
            }

            @Override
            public void onAdWasClicked() {
            }
        });
    }

    public interface NativeAdCallback {
        void onLoaded(NativeAdResponse nativeAdResponse);
        void onFailed(int reason);
    }

    // -----------------------  Banner相关


    public void loadBanner(final AdView adView){
        adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
        final AdRequest request = new AdRequest.Builder().build();
        // View.post runs the load on the UI thread after current work, or once the view is
        // attached if it is not yet.
        adView.post(new Runnable() {
            @Override
            public void run() {
                adView.loadAd(request);
            }
        });
    }


    public void addBannerAd(final LinearLayout layoutBanner){
        int margin = DensityUtils.dp2px(appContext, 10.0F);
        final AdView adView = new AdView(appContext);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0,margin,0,0);
        adView.setLayoutParams(layoutParams);
        adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
        final AdRequest request = new AdRequest.Builder().build();
        adView.post(new Runnable() {
            @Override
            public void run() {
                adView.loadAd(request);
            }
        });
        // The view is added now, before the posted load runs, so it is already in the layout when
        // the request goes out.
        layoutBanner.addView(adView);
    }

    public void addBannerAdWithListener(final LinearLayout layoutBanner,final BannerCallback listener){
        int margin = DensityUtils.dp2px(appContext, 10.0F);
        final AdView adView = new AdView(appContext);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0,margin,0,0);
        adView.setLayoutParams(layoutParams);
        adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
        // The listener is set before the load is posted so no result is missed; a failed load is
        // reported to the caller as onClosed.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                listener.onShown();
            }

            @Override
            public void onAdFailedToLoad(int i) {
                LogUtils.i("onAdFailedToLoad: " + i);
                listener.onClosed();
            }

            @Override
            public void onAdClicked() {
                listener.onClicked();
            }
        });
        final AdRequest request = new AdRequest.Builder().build();
        adView.post(new Runnable() {
            @Override
            public void run() {
                adView.loadAd(request);
            }
        });
        layoutBanner.addView(adView);
    }

    public interface BannerCallback{
        void onShown();
        void onClosed();
        void onClicked();
    }


}
