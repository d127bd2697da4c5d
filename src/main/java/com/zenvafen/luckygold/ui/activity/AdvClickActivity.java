/*
 * Screen that lists banner ads and rewards the user when one is clicked. initData starts a
 * background HandlerThread and sends one message to AdHandler. AdHandler sets up two banner
 * managers and requests every id in two resource arrays, then attaches each ad view to mLlAdv on
 * the UI thread. Click callbacks from both managers lead to claimReward, which asks the server for
 * a reward and shows a toast with the result. onDestroy clears the views and stops the thread.
 */
package com.zenvafen.luckygold.ui.activity;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.alldk.juhe_sdk.SDKConfiguration;
import com.alldk.juhe_sdk.interfaces.AdViewBannerListener;
import com.alldk.juhe_sdk.manager.AdViewBannerManager;
import com.alldk.juhe_sdk.manager.AdViewNativeManager;
import com.zenvafen.luckygold.R;
import com.zenvafen.luckygold.listener.DialogListener;
import com.zenvafen.luckygold.http.ApiClient;
import com.zenvafen.luckygold.http.ApiException;
import com.zenvafen.luckygold.http.subscriber.LoadingSubscriber;
import com.zenvafen.luckygold.ui.BaseActivity;
import com.zenvafen.luckygold.ui.dialog.AdAlertDialog;
import com.zenvafen.luckygold.ui.views.HeadBar;
import com.zenvafen.luckygold.utils.DensityUtils;

import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

import rx.subscriptions.CompositeSubscription;

public class AdvClickActivity extends BaseActivity implements AdViewBannerListener {


    @Bind(R.id.headbar)
    HeadBar mHeadbar;

    @Bind(R.id.llAdv)
    public LinearLayout mLlAdv;

    @Bind(R.id.tvInfo)
    TextView tvInfo;

    /**
     * Holds every reward request; nothing here unsubscribes it.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();

    /**
     * Background thread whose looper drives AdHandler, so the ad setup in handleMessage runs off
     * the main thread.
     */
    HandlerThread handlerThread;

    AdHandler handler;

    @Override
    protected void setRootView() {
        setContentView(R.layout.activity_adv_click);
    }

    /**
     * The thread must be started before getLooper, which waits for the looper to exist; the single
     * empty message then runs one full ad setup pass.
     */
    @Override
    protected void initData() {
        String info = getResources().getString(R.string.ad_warn2);
        mLlAdv.removeAllViews();
        tvInfo.setText(Html.fromHtml(info));
        handlerThread = new HandlerThread("ad");
        handlerThread.start();
        handler = new AdHandler(handlerThread.getLooper(), this);
        handler.sendEmptyMessage(0);
    }

    private void claimReward(String adId) {
        // Asks the server to reward this ad id with argument 1 and delays the result by 500 ms.
        // The delay delivers the result on an RxJava background scheduler, which is why both
        // callbacks switch to the UI thread before showing a toast.
        subscriptions.add(ApiClient.getInstance().requestReward(this, adId, 1).delay(500, TimeUnit.MILLISECONDS).subscribe(new LoadingSubscriber(this, false) {
            @Override
            public void onNext(Object o) {
                // The success value is cast to String; the message itself is not shown, only the
                // fixed success text.
                showSuccess((String) o);
            }

            public void showSuccess(String msg) {
                AdvClickActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(AdvClickActivity.this, "领取成功", Toast.LENGTH_LONG).show();
                    }
                });
            }

            @Override
            public void onError(final Throwable e) {
                AdvClickActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Only ApiException errors show their message; every other error is
                        // ignored silently.
                        if (e instanceof ApiException) {
                            Toast.makeText(AdvClickActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        }));
    }

    @Override
    protected void initHeadBar() {
        mHeadbar.initTitle("点广告");
        // The head-bar back icon sets up the same dialog as onBackPressed.
        mHeadbar.initLeftImage(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               final AdAlertDialog dialog = new AdAlertDialog(AdvClickActivity.this);
                dialog.setContent("多等会再来点击广告还可以获得收益哦！");
                dialog.setButtonTexts("不了","再等等");
                dialog.setCallback(new DialogListener() {
                    // This calls super.onBackPressed directly, because calling this class's own
                    // onBackPressed would open the dialog again instead of leaving.
                    @Override
                    public void onCancel() {
                        //关闭
                        AdvClickActivity.super.onBackPressed();
                    }

                    @Override
                    public void onConfirm() {
                        dialog.dismiss();
                    }
                });
            }
        }, R.mipmap.icon_back);
    }

    /**
     * Ad views are removed first, and quitting the thread drops any message it has not yet
     * handled.
     */
    @Override
    protected void onDestroy() {
        mLlAdv.removeAllViews();
        if (handlerThread != null) {
            handlerThread.quit();
        }
        super.onDestroy();
    }

    /**
     * Static, with only a weak reference to the activity, so a queued message does not keep a
     * destroyed activity alive.
     */
    private static class AdHandler extends Handler{

        WeakReference<AdvClickActivity> activityRef;

        public AdHandler(Looper looper, AdvClickActivity activity) {
            super(looper);
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // If the activity has already been collected, the message does nothing.
            if (activityRef != null && activityRef.get() != null) {
                final AdvClickActivity activity = activityRef.get();
                final LinearLayout llAdv = activity.mLlAdv;
                String[] adsIds = activity.getResources().getStringArray(R.array.adview_click);
                final SDKConfiguration config = new SDKConfiguration
                        .Builder(activity)
                        .setBannerSwitcher(SDKConfiguration.BannerSwitcher.CANCLOSED)
                        .build();

                String[] nativeAdIds = activity.getResources().getStringArray(R.array.ad_alert);
                // Only the first id of the ad_alert array is used, so that array must not be
                // empty.
                AdViewNativeManager.getInstance(activity).init(config, nativeAdIds[0]);
                // For each id the manager is initialized, the ad is requested with the activity as
                // listener (so its clicks reach onAdClick below), and the ad's layout is fetched.
                for (final String adsId : adsIds) {
                    AdViewBannerManager.getInstance(activity).init(config, adsId);
                    AdViewBannerManager.getInstance(activity).requestAd(activity, adsId, activity);
                    final View adView = AdViewBannerManager.getInstance(activity).getAdViewLayout(activity, adsId);
                    final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    // A 10 dp top margin spaces the first set of banners; the second set below
                    // gets no margin.
                    params.setMargins(0, DensityUtils.dp2px(activity, 10), 0, 0);
                    // Views may only be changed on the UI thread, while this loop runs on the
                    // handler thread.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            adView.setLayoutParams(params);
                            // addView throws if the view already has a parent, so a view reused by
                            // the manager is detached first.
                            if (adView.getParent() != null) {
                                ((ViewGroup) adView.getParent()).removeView(adView);
                            }
                            llAdv.addView(adView);
                        }
                    });
                }

                // Second set of ids, served by the second banner manager. No init call is made for
                // it here, and its listener ignores every event except clicks.
                adsIds = activity.getResources().getStringArray(R.array.adview_click2);
                for (int i = 0; i < adsIds.length; i++) {
                    String adsId = adsIds[i];
                    com.galribex.manager.AdViewBannerManager.getInstance(activity).requestAd(activity, adsId, new com.galribex.interfaces.AdViewBannerListener() {
                        @Override
                        public void onAdClose(String adViewName) {

                        }

                        @Override
                        public void onAdClick(String adViewName) {
                           // Called on whatever thread the ad library uses for callbacks;
                           // claimReward itself switches to the UI thread for its toasts.
                           activity.claimReward(adViewName);

                        }

                        @Override
                        public void onAdDisplay(String adViewName) {

                        }

                        @Override
                        public void onAdFailed(String adViewName) {

                        }

                        @Override
                        public void onAdReady(String adViewName) {
                        }
                    });
                    final View adView = com.galribex.manager.AdViewBannerManager.getInstance(activity).getAdViewLayout(activity, adsId);
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (adView.getParent() != null) {
                                ((ViewGroup) adView.getParent()).removeView(adView);
                            }
                            llAdv.addView(adView);
                        }
                    });
                }
            }
        }
    }

    @Override
    public void onAdClose(String s) {

    }

    /**
     * Click callback for banners from the first manager; the ad name is used as the reward id.
     */
    @Override
    public void onAdClick(String adViewName) {
        claimReward(adViewName);
    }

    @Override
    public void onAdDisplay(String s) {

    }

    @Override
    public void onAdFailed(String s) {

    }

    @Override
    public void onAdReady(String s) {

    }

    /**
     * Builds the same dialog as the head-bar icon. Cancel leaves through the superclass, and
     * confirm dismisses the dialog and keeps the user on this screen.
     */
    @Override
    public void onBackPressed() {
        final AdAlertDialog dialog = new AdAlertDialog(AdvClickActivity.this);
        dialog.setContent("多等会再来点击广告还可以获得收益哦！");
        dialog.setButtonTexts("不了","再等等");
        dialog.setCallback(new DialogListener() {
            @Override
            public void onCancel() {
                //关闭
                AdvClickActivity.super.onBackPressed();
            }

            @Override
            public void onConfirm() {
                dialog.dismiss();
            }
        });
    }
}
