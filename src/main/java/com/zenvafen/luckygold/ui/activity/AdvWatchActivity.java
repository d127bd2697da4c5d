/*
 * Runs the ad-watching screen: a rest countdown, then a wait countdown, at whose end one reward
 * claim is made. initData sends visitors to login, restores the rest seconds saved for the current
 * watch type, and starts AdLoaderThread, which fills mLlAdv with banners from a background thread.
 * The first banner display reported through onAdDisplay starts a one-second ticker; when the wait
 * reaches zero the ticker triggers claimReward, and success or failure closes the screen.
 * onDestroy stops the ticker and stores the exit time and remaining rest seconds for the next
 * initData. Leaving early goes through a confirm dialog from both the back key and the head-bar
 * back icon.
 */
package com.zenvafen.luckygold.ui.activity;

import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSONObject;
import com.alldk.juhe_sdk.SDKConfiguration;
import com.alldk.juhe_sdk.interfaces.AdViewBannerListener;
import com.alldk.juhe_sdk.manager.AdViewBannerManager;
import com.alldk.juhe_sdk.manager.AdViewNativeManager;
import com.zenvafen.luckygold.R;
import com.zenvafen.luckygold.listener.DialogListener;
import com.zenvafen.luckygold.http.ApiClient;
import com.zenvafen.luckygold.http.subscriber.JsonSubscriber;
import com.zenvafen.luckygold.ui.BaseActivity;
import com.zenvafen.luckygold.ui.dialog.AdAlertDialog;
import com.zenvafen.luckygold.ui.views.HeadBar;
import com.zenvafen.luckygold.utils.DensityUtils;
import com.zenvafen.luckygold.utils.SharedPrefs;
import com.zenvafen.luckygold.utils.LoginUtils;

import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Implements the banner listener so that banners requested with this activity as their listener
 * can start the countdown.
 */
public class AdvWatchActivity extends BaseActivity implements AdViewBannerListener {

    @Bind(R.id.headbar)
    HeadBar mHeadbar;
    @Bind(R.id.llAdv)
    LinearLayout mLlAdv;
    @Bind(R.id.tvInfo)
    TextView tvInfo;
    /**
     * Set on the first startCountdown call so that later banner displays do not start a second
     * ticker.
     */
    boolean timerStarted;
    /**
     * Seconds of the wait phase that follows the rest phase; the claim fires on the tick that
     * brings this to exactly 0.
     */
    private long waitRemaining = 60;
    /**
     * Seconds left in the rest phase; initData replaces the default with the stored value minus
     * the time away, and onDestroy saves it.
     */
    private long watchRemaining = 600;
    private CompositeSubscription subscriptions = new CompositeSubscription();
    /**
     * Taken from the intent's "type" extra: 1 selects the preference keys without a suffix, any
     * other value the keys ending in 2; the "look_mission" counter key carries the number itself.
     */
    private int watchType;

    @Override
    protected void setRootView() {
        setContentView(R.layout.activity_adv_detail);
    }

    @Override
    protected void initData() {
        // Visitors are sent to login and get neither ads nor a countdown, because the method
        // returns before the loader thread starts.
        if (mApplication.userInfo.getVistor() == 1) {
            LoginUtils.toLogin(this);
            return;
        }
        String str = getResources().getString(R.string.ad_warn);
        tvInfo.setText(Html.fromHtml(str));

        long watchTime, lastTime;
        // getExtras() must return a bundle here, so the screen has to be started with extras that
        // carry "type".
        watchType = getIntent().getExtras().getInt("type");
        if (watchType == 1) {
            watchTime = SharedPrefs.getInstance(getApplicationContext()).getLong("watch_time");
        } else {
            watchTime = SharedPrefs.getInstance(getApplicationContext()).getLong("watch_time2");
        }
        // Converts the milliseconds since the last exit to whole seconds, e.g. an exit 120500 ms
        // ago gives 120.
        long timePast = (System.currentTimeMillis() - watchTime) / 1000;
        if (watchType == 1) {
            lastTime = SharedPrefs.getInstance(getApplicationContext()).getLong("last_time");
        } else {
            lastTime = SharedPrefs.getInstance(getApplicationContext()).getLong("last_time2");
        }
        // 扣除上次退出后已经过去的秒数
        watchRemaining = lastTime - timePast;

        // The thread holds the activity only weakly, so a slow ad request does not keep a closed
        // screen reachable.
        AdLoaderThread thread = new AdLoaderThread(this);
        thread.start();

        int claimTimes = SharedPrefs.getInstance(getApplicationContext()).getInt("look_mission" + watchType);
        if (claimTimes >= 20) {
        }
    }

    /**
     * Ticks are observed on the main thread because the filter below writes to the head bar; all
     * counting happens inside that filter.
     */
    private void startCountdown() {
        if (!timerStarted) {
            timerStarted = true;
            //广告展示后开始计时，只启动一次
            subscriptions.add(Observable.interval(1, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .filter(new Func1<Long, Boolean>() {
                        @Override
                        public Boolean call(Long time) {
                            // Rest phase: each tick takes one second off and shows the remaining
                            // rest seconds on the right of the head bar.
                            if (watchRemaining > 0) {
                                watchRemaining--;
                                mHeadbar.getTvRight().setText("休息中(" + watchRemaining + "s)");
                            } else {
                                // Wait phase: starting from 60, the 60th tick after the rest ends
                                // brings this to 0 and is the only tick passed on; later ticks
                                // push it below 0, so no second claim follows and the label stops
                                // changing.
                                waitRemaining--;
                                if (waitRemaining >= 0) {
                                    mHeadbar.getTvRight().setText(waitRemaining + "s");
                                }
                                if (waitRemaining == 0) {
                                    return true;
                                }
                            }
                            return false;
                        }
                    })
                    .flatMap(new Func1<Long, Observable<String>>() {
                        @Override
                        public Observable<String> call(Long aLong) {
                            // Each tick that passes the filter becomes one reward request.
                            return ApiClient.getInstance().claimReward(AdvWatchActivity.this);
                        }
                    })
                    .subscribe(new JsonSubscriber(AdvWatchActivity.this) {
                        @Override
                        public void onSuccess(JSONObject data) {
                            toast("领取奖励成功");
                            // Both counters are reset before finish so that onDestroy stores a
                            // full 600-second rest for the next visit.
                            watchRemaining = 600;
                            waitRemaining = 60;
                            // Counts successful claims per watch type under "look_mission"
                            // followed by the type number.
                            int claimTime = SharedPrefs.getInstance(getApplicationContext()).getInt("look_mission" + watchType) + 1;
                            SharedPrefs.getInstance(getApplicationContext()).putInt("look_mission" + watchType, claimTime);
                            finish();
                        }

                        @Override
                        public void onFailed() {
                            // On failure watchRemaining is already 0, so onDestroy saves 0 and the
                            // next visit starts directly in the wait phase.
                            finish();
                        }

                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            //网络错误不做返回处理
                        }
                    })
            );
        }
    }

    @Override
    protected void initHeadBar() {
        mHeadbar.initTitle("看广告");
        // The back icon opens the same dialog as onBackPressed, so both ways out ask before
        // leaving.
        mHeadbar.initLeftImage(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final AdAlertDialog dialog = new AdAlertDialog(AdvWatchActivity.this);
                // The message depends on whether the rest phase is still running.
                dialog.setContent(watchRemaining > 0 ? "您的看广告时间马上就要到了，再坚持下就开始了哦" : "您的看广告时间还没到1分钟呢，再坚持下就有钱了哦！");
                dialog.setButtonTexts("不了", "再等等");
                dialog.setCallback(new DialogListener() {
                    @Override
                    public void onConfirm() {
                        // Calls the superclass directly, since this class's onBackPressed would
                        // only open the dialog again.
                        AdvWatchActivity.super.onBackPressed();
                    }

                    @Override
                    public void onCancel() {
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        }, R.mipmap.icon_back);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches all banner views from the container as the screen is torn down.
        mLlAdv.removeAllViews();

        if (subscriptions != null) {
            // Stops the ticker so it no longer updates views or fires a claim after the screen is
            // gone.
            subscriptions.unsubscribe();
        }
        // 记录退出时间和剩余休息时间，下次进入时据此继续倒计时
        if (watchType == 1) {
            SharedPrefs.getInstance(getApplicationContext()).putLong("watch_time", System.currentTimeMillis());
            SharedPrefs.getInstance(getApplicationContext()).putLong("last_time", watchRemaining);
        } else {
            SharedPrefs.getInstance(getApplicationContext()).putLong("watch_time2", System.currentTimeMillis());
            SharedPrefs.getInstance(getApplicationContext()).putLong("last_time2", watchRemaining);
        }
    }

    @Override
    public void onAdReady(String s) {

    }

    /**
     * A failed banner does not start the countdown; only a display reported to onAdDisplay does.
     */
    @Override
    public void onAdFailed(String s) {

    }

    @Override
    public void onAdDisplay(String s) {
        // The first display from any banner of the first group starts the countdown; later
        // displays are ignored by the timerStarted guard.
        startCountdown();
    }

    @Override
    public void onAdClick(String s) {

    }

    @Override
    public void onAdClose(String s) {

    }

    @Override
    public void onBackPressed() {
        // The screen only closes on the dialog's confirm button; cancel just dismisses the dialog
        // and the countdown keeps running.
        final AdAlertDialog dialog = new AdAlertDialog(this);
        dialog.setContent(watchRemaining > 0 ? "您的看广告时间马上就要到了，再坚持下就开始了哦" : "您的看广告时间还没到1分钟呢，再坚持下就有钱了哦！");
        dialog.setButtonTexts("不了", "再等等");
        dialog.setCallback(new DialogListener() {
            @Override
            public void onConfirm() {
                AdvWatchActivity.super.onBackPressed();
            }

            @Override
            public void onCancel() {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * 在后台线程请求广告，再回到主线程把广告视图加入页面
     */
    private static class AdLoaderThread extends Thread {

        /**
         * Weak so that the thread does not keep the activity reachable while ad requests run.
         */
        WeakReference<AdvWatchActivity> activityRef;

        public AdLoaderThread(AdvWatchActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void run() {
            super.run();
            // Checked once at the start; an activity closed after this point is still used for the
            // rest of the run.
            if (activityRef == null || activityRef.get() == null) {
                return;
            }
            final AdvWatchActivity activity = activityRef.get();
            final LinearLayout adLayout = activity.mLlAdv;
            // Each entry of adview_click names one banner of the first group; only the first entry
            // of ad_alert is used, so that array must not be empty.
            String[] adviewCid = activity.getResources().getStringArray(R.array.adview_click);
            String[] cidf = activity.getResources().getStringArray(R.array.ad_alert);

            // One configuration is shared by the native manager and every banner of the first
            // group.
            SDKConfiguration configuration = new SDKConfiguration.Builder(activity)
                    .setBannerSwitcher(SDKConfiguration.BannerSwitcher.CANCLOSED)
                    .build();
            AdViewNativeManager.getInstance(activity).init(configuration, cidf[0]);
            for (String cid : adviewCid) {
                AdViewBannerManager.getInstance(activity).init(configuration, cid);
                // Passing the activity as listener is what lets these banners start the countdown.
                AdViewBannerManager.getInstance(activity).requestAd(activity, cid, activity);
                final View adView = AdViewBannerManager.getInstance(activity).getAdViewLayout(activity, cid);
                final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Each banner gets a 10 dp top margin, converted to pixels for the screen density.
                params.setMargins(0, DensityUtils.dp2px(activity, 10f), 0, 0);
                // View changes are posted to the main thread because this method runs on a
                // background thread.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        adView.setLayoutParams(params);
                        // A view can have only one parent, so a banner view still attached
                        // elsewhere is removed before it is added.
                        if (adView.getParent() != null) {
                            ((ViewGroup) adView.getParent()).removeView(adView);
                        }

                        adLayout.addView(adView);
                    }
                });
            }

            // Copied into a final local so the runnables below can read it.
            final int watchType = activity.watchType;
            String[] adviewCid2 = activity.getResources().getStringArray(R.array.adview_click2);
            for (String cid : adviewCid2) {
                // The second group uses a different banner manager with a listener that does
                // nothing, so these banners never start the countdown.
                com.galribex.manager.AdViewBannerManager.getInstance(activity).requestAd(activity, cid, new com.galribex.interfaces.AdViewBannerListener() {

                    @Override
                    public void onAdReady(String s) {

                    }

                    @Override
                    public void onAdFailed(String s) {

                    }

                    @Override
                    public void onAdDisplay(String s) {

                    }

                    @Override
                    public void onAdClose(String s) {

                    }

                    @Override
                    public void onAdClick(String s) {


                    }
                });
                final View adView = com.galribex.manager.AdViewBannerManager.getInstance(activity).getAdViewLayout(activity, cid);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (adView.getParent() != null) {
                            ((ViewGroup) adView.getParent()).removeView(adView);
                        }
                        // Type 1 appends these banners after the first group; other types insert
                        // each at index 0, above everything already in the container.
                        if (watchType == 1) {
                            adLayout.addView(adView);
                        } else {
                            adLayout.addView(adView, 0);
                        }
                    }
                });

            }
        }
    }
}
