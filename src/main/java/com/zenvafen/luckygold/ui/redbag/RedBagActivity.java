/*
 * Runs a timed red-envelope grab screen: it fetches activity info from the server, shows the
 * totals and a scrolling list of winners, and starts up to two countdowns. When next_time is
 * positive, HourCountdownTimer shows the time to the next round and reloads the info when it ends;
 * when surplus_time is positive, a three-image countdown starts a cycle in which one of five bags
 * at a time fades in, stays half a second and fades out before the next is picked. Each finished
 * open animation of a tapped bag counts down refreshCounter, and every fourteenth one calls the
 * grab endpoint, whose win dialog pauses the cycle until dismissed. RewardCountdownTimer ends the
 * round after surplus_time seconds and reloads. All bag animators are kept in animators and the
 * delayed steps are posted on handler, so stopAllAnimations can halt the whole cycle.
 */
package com.zenvafen.luckygold.ui.redbag;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.PropertyValuesHolder;
import com.nineoldandroids.view.ViewHelper;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zenvafen.luckygold.BaseApplication;
import com.zenvafen.luckygold.R;
import com.zenvafen.luckygold.http.ApiClient;
import com.zenvafen.luckygold.http.subscriber.JsonSubscriber;
import com.zenvafen.luckygold.ui.BaseActivity;
import com.zenvafen.luckygold.ui.dialog.LoadingDialog;
import com.zenvafen.luckygold.ui.dialog.RedBagDialog;
import com.zenvafen.luckygold.ui.dialog.RedbagHistoryDialog;
import com.zenvafen.luckygold.ui.views.HeadBar;
import com.zenvafen.luckygold.ui.views.MarqueeTextView;
import com.zenvafen.luckygold.utils.AdUtils;
import com.zenvafen.luckygold.utils.TimerHandler;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Func1;
import rx.subscriptions.CompositeSubscription;

public class RedBagActivity extends BaseActivity {

    @Bind(R.id.headbar)
    HeadBar headbar;
    @Bind(R.id.tvContent)
    TextView tvContent;
    @Bind(R.id.tvInfo1)
    TextView tvInfo1;
    @Bind(R.id.tvMember)
    MarqueeTextView tvMember;
    @Bind(R.id.tvHour)
    TextView tvHour;
    @Bind(R.id.tvMin)
    TextView tvMin;
    @Bind(R.id.tvSec)
    TextView tvSec;
    @Bind(R.id.rlRedbag1)
    RelativeLayout rlRedbag1;


    /**
     * Replaced by startHourCountdown and cancelled in onDestroy.
     */
    private HourCountdownTimer hourTimer;

    @Bind(R.id.ivRedbag1)
    ImageView ivRedbag1;
    @Bind(R.id.ivRedbag2)
    ImageView ivRedbag2;
    @Bind(R.id.ivRedbag3)
    ImageView ivRedbag3;
    @Bind(R.id.ivRedbag4)
    ImageView ivRedbag4;
    @Bind(R.id.ivRedbag5)
    ImageView ivRedbag5;
    @Bind(R.id.ivStartCountdown)
    ImageView ivStartCountdown;
    @Bind(R.id.rlRedbag2)
    RelativeLayout rlRedbag2;
    @Bind(R.id.rlADContent)
    RelativeLayout rlADContent;

    CompositeSubscription subscriptions;
    /**
     * Carries the start countdown steps and the half-second hold before a bag hides;
     * stopAllAnimations removes everything queued on it.
     */
    private TimerHandler handler = new TimerHandler();

    private LoadingDialog loadingDialog;

    /**
     * Order matches ivRedbag1 to ivRedbag5, so an index picked in showNextRedbag selects the bag
     * at that position.
     */
    private List<ImageView> redbagViews = new ArrayList<>();
    private RewardCountdownTimer rewardTimer;

    /**
     * Starts at 0, so the first bag shown is never ivRedbag1.
     */
    int lastIndex = 0;
    /**
     * showNextRedbag stops the cycle once this is zero or less.
     */
    int maxRounds = 30;
    /**
     * Index into numberIcons: 2, 1, 0 show icon_number3, icon_number2, icon_number1 in turn; at -1
     * the round starts and the value is set back to 2.
     */
    int countdownTicks = 2;
    /**
     * Opened bags left before the next grab request; checkRewardTimer counts it down and refills
     * it to 14.
     */
    private int refreshCounter = 14;

    private RedBagDialog redBagDialog;
    private RedbagHistoryDialog historyDialog;

    /**
     * Each running bag animator is kept here so stopAllAnimations can end it; each removes itself
     * when it ends normally.
     */
    private List<ObjectAnimator> animators = new ArrayList<>();
    private int[] numberIcons = {R.mipmap.icon_number1, R.mipmap.icon_number2, R.mipmap.icon_number3};
    /**
     * In seconds; multiplied by 1000 for RewardCountdownTimer.
     */
    private int surplusTime;//活动倒计时
    /**
     * In seconds; multiplied by 1000 for HourCountdownTimer.
     */
    private long nextTime;//下次时间
    private int rewardNumber;//累计发放数量
    /**
     * Shown divided by 10000.
     */
    private float rewardMoney;//累计发放金额
    private int activityStatus;//活动状态
    private int grabPermission;//是否有抢红包资格


    @Override
    protected void setRootView() {
        setContentView(R.layout.activity_redbag);

    }

    @Override
    protected void initData() {
        // Must exist before loadRedbagInfo adds its request; onDestroy unsubscribes everything
        // added here.
        subscriptions = new CompositeSubscription();


        String rawString = getResources().getString(R.string.redbaginfo2);
        // The string resource holds HTML markup, which Html.fromHtml turns into styled text.
        tvInfo1.setText(Html.fromHtml(rawString));

        initRedbagViews();
        loadRedbagInfo();
    }

    private void showAdForRedEnvelope() {
        // Shown when no round time remains, using the red_envelope setting from the application
        // config.
        AdUtils.showAd(this, 1, ((BaseApplication) getApplication()).getConfig().getRed_envelope(), null);
    }

    private void initRedbagViews() {

        // Filled before resetRedbags, which only touches views already in the list.
        redbagViews.add(ivRedbag1);
        redbagViews.add(ivRedbag2);
        redbagViews.add(ivRedbag3);
        redbagViews.add(ivRedbag4);
        redbagViews.add(ivRedbag5);
        //进页面时红包要全部隐藏掉
        resetRedbags();
    }

    /**
     * 开始比赛前的倒计时
     */
    public void startCountdown() {
        // rlRedbag2 holds the bags and the countdown image; RewardCountdownTimer.onFinish hides it
        // again.
        rlRedbag2.setVisibility(View.VISIBLE);
        ivStartCountdown.setVisibility(View.VISIBLE);
        // 因每隔一秒更换一张，所以用Handler的延时器发送一个消息
        //当countdownTicks<0的时候停止发送消息，比赛正式开始
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Trace: the first run shows numberIcons[2] and leaves 1, then numberIcons[1],
                // then numberIcons[0]; the fourth run, about three seconds after the call, sees -1
                // and starts the round.
                if (countdownTicks < 0) {
                    //比赛开始倒计时结束
                    //隐藏倒计时图片
                    ivStartCountdown.setVisibility(View.GONE);
                    //开始旋转抢红包活动
                    showNextRedbag();
                    //开始计时
                    rewardTimer = new RewardCountdownTimer(surplusTime * 1000, 1000, RedBagActivity.this);
                    // The round length comes from surplusTime; when it ends, onFinish reloads the
                    // info.
                    rewardTimer.start();
                    //重置,比赛结束后再次开始还可用
                    countdownTicks = 2;
                } else {
                    //依次显示图片数字
                    ivStartCountdown.setImageResource(numberIcons[countdownTicks]);
                    // Decremented before the repost, so the next run shows the next lower image or
                    // starts the round.
                    countdownTicks--;
                    //这里发送一个一秒的消息
                    handler.postDelayed(this, 1000);
                }
            }
        });
    }


    public void stopAllAnimations() {
        if (handler != null) {
            // Drops queued countdown steps and pending half-second hide tasks, so no queued step
            // restarts the cycle after the stop.
            handler.removeCallbacksAndMessages(null);
        }
        //在退出或比赛结束时将动画结束
        // listeners are removed first, so ending an animation posts no hide step and starts no next bag
        for (Animator animator : new ArrayList<>(animators)) {
            animator.removeAllListeners();
            animator.end();
            animator.cancel();
        }
        animators.clear();
        if (redBagDialog != null && redBagDialog.isShowing()) {
            // The dismiss listener would call showNextRedbag, so it is cleared first to keep this
            // dismissal from restarting the cycle.
            redBagDialog.setOnDismissListener(null);
            redBagDialog.dismiss();
        }

        //发放结束后，把红包重置回初始状态
        resetRedbags();
    }

    /**
     * 比赛开始后显示第一个，后续每隔一定时间进行更替
     */
    private synchronized void showNextRedbag() {
        // Called again from each fade-out's end, so the check here is what ends the chain.
        if (maxRounds <= 0) {
            //全部更替完成后，取消更换动画
            stopAllAnimations();
            return;
        }
        //这里先随机到一个位置，不能和上一次相同
        int nextIndex;
        // Picks 0 to 4 and rerolls while it equals lastIndex; for example with lastIndex 2 a roll
        // of 2 is redrawn until it gives 0, 1, 3 or 4, so the same bag never shows twice in a row.
        Random random = new Random();
        nextIndex = random.nextInt(5);
        while (nextIndex == lastIndex) {
            nextIndex = random.nextInt(5);
        }

        //记录上一次位置
        lastIndex = nextIndex;

        //随机到的那个红包显示，其他的设为不可点击

        for (int index = 0; index < redbagViews.size(); index++) {
            final ImageView redbag = redbagViews.get(index);
            // Only the chosen bag takes taps; the others were left at alpha 0 by their own
            // fade-out or by resetRedbags.
            if (index == lastIndex) {
                redbag.setClickable(true);
                // Fades the chosen bag in over 50 ms.
                ObjectAnimator rotation = ObjectAnimator.ofFloat(redbag, "alpha", new float[]{0f, 1f});
                rotation.setDuration(50L);
                // When the fade-in ends, a 500 ms hold is posted on handler, then a 150 ms
                // fade-out; one bag's turn therefore lasts about 700 ms.
                rotation.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        //执行一次后记得移除
                        animators.remove(animation);
                        // 显示半秒后隐藏并继续下一个
                        final Runnable task2 = new Runnable() {
                            @Override
                            public void run() {
                                // Starts from the current alpha, so a bag already faded by
                                // openRedbag does not jump back to visible.
                                ObjectAnimator alpha = ObjectAnimator.ofFloat(redbag, "alpha", new float[]{redbag.getAlpha(), 0f});
                                alpha.setDuration(150L);
                                alpha.addListener(new AnimatorListenerAdapter() {
                                    @Override
                                    public void onAnimationEnd(Animator animation) {
                                        redbag.setClickable(true);
                                        animators.remove(animation);
                                        //结束一个后立即启动另一个
                                        showNextRedbag();
                                    }

                                    @Override
                                    public void onAnimationCancel(Animator animation) {
                                        // These cancel handlers run only on cancels from outside
                                        // stopAllAnimations, since that method removes the
                                        // listeners before ending the animators.
                                        handler.removeCallbacksAndMessages(null);
                                    }
                                });
                                animators.add(alpha);
                                alpha.start();


                            }
                        };
                        handler.postDelayed(task2, 500);
                    }


                    @Override
                    public void onAnimationCancel(Animator animation) {
                        // A cancelled fade-in hides all bags again.
                        resetRedbags();
                    }
                });
                // Registered so stopAllAnimations can end it.
                animators.add(rotation);
                rotation.start();

            } else {
                redbag.setClickable(false);

            }
        }
    }

    /**
     * 获取活动信息
     */
    private void loadRedbagInfo() {
        // Any running bag cycle is stopped before new info arrives, since showRedbagInfo may start
        // a fresh one.
        stopAllAnimations();

        // The loading dialog appears at subscribe time; the request itself runs only after a
        // one-second timer on the main thread, and the dialog is dismissed when the chain ends
        // either way.
        subscriptions.add(Observable.timer(1, TimeUnit.SECONDS, AndroidSchedulers.mainThread()).doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        if (loadingDialog == null) {
                            loadingDialog = new LoadingDialog();
                        }
                        // Skips show when the fragment is already added, so overlapping loads
                        // don't add the same dialog twice.
                        if (!loadingDialog.isAdded() && !loadingDialog.isVisible()) {
                            loadingDialog.show(getSupportFragmentManager(), "loading");
                        }
                    }
                }).flatMap(new Func1<Long, Observable<String>>() {
                    @Override
                    public Observable<String> call(Long aLong) {
                        return ApiClient.getInstance().getRedbagInfo(RedBagActivity.this);
                    }
                }).doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        // dismissAllowingStateLoss still dismisses when the activity state has
                        // already been saved.
                        loadingDialog.dismissAllowingStateLoss();
                    }
                })
                .subscribe(new JsonSubscriber(this) {
                    @Override
                    public void onSuccess(JSONObject data) {
                        // Added to subscriptions above, so onDestroy's unsubscribe drops this
                        // callback.
                        showRedbagInfo(data);
                    }
                }));
    }

    /**
     * 显示活动信息
     */
    private void showRedbagInfo(JSONObject data) {
        // Hides rlRedbag1.
        rlRedbag1.setVisibility(View.GONE);

        // Each missing key falls back to 0, so an absent next_time or surplus_time starts neither
        // countdown.
        rewardNumber = data.getInteger("rewardNumber") == null ? 0 : data.getInteger("rewardNumber");
        rewardMoney = data.getFloat("rewardMoney") == null ? 0 : data.getFloat("rewardMoney");
        activityStatus = data.getInteger("status") == null ? 0 : data.getInteger("status");
        grabPermission = data.getInteger("grab_permission") == null ? 0 : data.getInteger("grab_permission");
        nextTime = data.getLong("next_time") == null ? 0 : data.getLong("next_time");
        surplusTime = data.getInteger("surplus_time") == null ? 0 : data.getInteger("surplus_time");
        JSONArray rollist = data.getJSONArray("rollist");


        // Example: rewardMoney 123450 is shown as 12.345, with both numbers in yellow.
        String tag = "累计发放<font color=\"#fde552\">" + rewardNumber + "</font>个<br/>累计金额<font color=\"#fde552\">" +
                rewardMoney / 10000f + "</font>元";
        tvContent.setText(Html.fromHtml(tag));

        // Status 0 and 1 each show a toast; other values show none.
        if (activityStatus == 0) {
            toast("活动未开始");
        } else if (activityStatus == 1) {
            toast("活动已结束");
        }

        if (grabPermission == 1) {
        }

        if (nextTime > 0) {
            startHourCountdown(nextTime);
        }

        SpannableStringBuilder stringBuilder = new SpannableStringBuilder("");
        // Each entry's userNick and reward are joined into one line for the marquee text view.
        for (int i = 0; i < rollist.size(); i++) {
            JSONObject item = rollist.getJSONObject(i);
            stringBuilder.append(item.getString("userNick") + "  \u62A2\u5230" + item.getString("reward") + "    ");
        }
        tvMember.setText(stringBuilder);

        //开始计时
        if (surplusTime > 0) {
            startCountdown();
        } else {
            showAdForRedEnvelope();

        }
    }

    private void startHourCountdown(long nextTime) {
        // Cancelling the old timer first keeps two timers from writing the same text views and
        // both reloading on finish.
        if (hourTimer != null) {
            hourTimer.cancel();
            hourTimer = null;
        }

        // Example: nextTime 3725 seconds gives 3725000 ms with one tick per second.
        hourTimer = new HourCountdownTimer(nextTime * 1000, 1000, tvHour, tvMin, tvSec, this);

        hourTimer.start();
    }

    @Override
    protected void initHeadBar() {
        headbar.initTitle("红包大派送");
        // The back image closes the screen.
        headbar.initLeftImage(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, R.mipmap.icon_back);
    }

    private void checkRewardTimer() {
        // Runs once per finished open animation; starting from 14, the fourteenth opened bag
        // reaches 0 and sends the grab request.
        refreshCounter--;
        //每14次后，再读取最新抢到的
        if (refreshCounter == 0) {
            refreshCounter = 14;
            // Same one-second delay and loading dialog pattern as loadRedbagInfo, but calling the
            // grab endpoint.
            subscriptions.add(Observable.timer(1, TimeUnit.SECONDS, AndroidSchedulers.mainThread()).doOnSubscribe(new Action0() {
                @Override
                public void call() {
                    if (loadingDialog == null) {
                        loadingDialog = new LoadingDialog();
                    }
                    if (!loadingDialog.isVisible() && !loadingDialog.isAdded()) {
                        loadingDialog.show(getSupportFragmentManager(), "");
                    }
                }
            }).flatMap(new Func1<Long, Observable<String>>() {
                @Override
                public Observable<String> call(Long aLong) {
                    return ApiClient.getInstance().grabRedbag(RedBagActivity.this);
                }
            }).doAfterTerminate(new Action0() {
                @Override
                public void call() {
                    loadingDialog.dismissAllowingStateLoss();
                }
            }).subscribe(new JsonSubscriber(this) {
                @Override
                public void onSuccess(JSONObject data) {
                    // Only a positive reward shows the dialog; for example 5000 is shown as 0.5.
                    float number = data.getFloat("reward");
                    if (number > 0) {
                        //弹出领取成功提示！
                        redBagDialog = new RedBagDialog(RedBagActivity.this);
                        String rawString = "成功抢到" + (number / 10000f) + "元";
                        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(rawString);
                        redBagDialog.setMessage(stringBuilder);
                        redBagDialog.setOnButtonClickListener(new RedBagDialog.OnButtonClickListener() {
                            @Override
                            public void onButtonClick(Dialog dialog, int click) {
                                // Only button 0 dismisses; other clicks leave the dialog open.
                                if (click == 0) {
                                    dialog.dismiss();
                                }
                            }
                        });
                        // Stops and hides the bags while the dialog is up; the listener set after
                        // show is not cleared by this stop.
                        stopAllAnimations();
                        redBagDialog.show();
                        redBagDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                // Dismissing the win dialog resumes the bag cycle with a fresh
                                // random bag.
                                showNextRedbag();
                            }
                        });
                    }
                }
            }));
        }
    }

    @Override
    protected void onDestroy() {
        // Animations and handler callbacks stop first so nothing touches views or restarts the
        // cycle during teardown.
        stopAllAnimations();

        if (hourTimer != null) {
            // Both timers are cancelled so their onFinish does not call loadRedbagInfo after the
            // activity is gone.
            hourTimer.cancel();
            hourTimer = null;
        }
        if (rewardTimer != null) {
            rewardTimer.cancel();
            rewardTimer = null;
        }
        if (redBagDialog != null) {
            redBagDialog.dismiss();
            redBagDialog = null;
        }
        if (historyDialog != null) {
            historyDialog.dismiss();
            historyDialog = null;
        }
        if (subscriptions != null) {
            // Pending requests are dropped so no callback reaches the destroyed screen.
            subscriptions.unsubscribe();
        }
        super.onDestroy();
    }

    private void openRedbag(final ImageView redbag) {
        // Blocks repeat taps during the 150 ms open animation.
        redbag.setClickable(false);
        // Grows the bag to 1.5 times its size, rotates it to 360 degrees and fades it to alpha 0.
        ObjectAnimator rotation = ObjectAnimator.ofPropertyValuesHolder(redbag, new PropertyValuesHolder[]{PropertyValuesHolder.ofFloat("scaleX", new float[]{1f, 1.5f}), PropertyValuesHolder.ofFloat("scaleY", new float[]{1f, 1.5f}), PropertyValuesHolder.ofFloat("rotation", new float[]{360f}), PropertyValuesHolder.ofFloat("alpha", new float[]{0f})}).setDuration(150L);
        rotation.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Scale and rotation are restored but alpha stays 0, so the bag remains hidden
                // until showNextRedbag fades it in again.
                ViewHelper.setScaleX(redbag, 1);
                ViewHelper.setScaleY(redbag, 1);
                ViewHelper.setRotation(redbag, 0);
                animators.remove(animation);

                redbag.setClickable(true);

                // Each finished open counts toward the next grab request.
                checkRewardTimer();

            }

            @Override
            public void onAnimationCancel(Animator animation) {
                // A cancelled open stops the whole cycle.
                stopAllAnimations();
            }
        });
        rotation.start();
        animators.add(rotation);

    }

    public void resetRedbags() {
        //重置红包的动画属性，并把红包隐藏
        for (int index = 0; index < redbagViews.size(); index++) {
            ImageView redbag = redbagViews.get(index);
            // Alpha 0 hides each bag while leaving it in the layout.
            ViewHelper.setScaleX(redbag, 1);
            ViewHelper.setScaleY(redbag, 1);
            ViewHelper.setRotation(redbag, 0);
            ViewHelper.setAlpha(redbag, 0);
        }
    }

    @OnClick({R.id.ivRedbag1, R.id.ivRedbag2, R.id.ivRedbag3, R.id.ivRedbag4, R.id.ivRedbag5, R.id.ivReward})
    public void onClick(View view) {
        // Returns early when isFastDoubleClick reports a repeat.
        if (isFastDoubleClick()) return;
        switch (view.getId()) {
            case R.id.ivRedbag1:
            case R.id.ivRedbag2:
            case R.id.ivRedbag3:
            case R.id.ivRedbag4:
            case R.id.ivRedbag5:
                // All five bags share one path; the view itself tells openRedbag which bag to
                // animate.
                openRedbag((ImageView) view);
                break;

            case R.id.ivReward:
                //点开红包历史
                if (historyDialog == null) {
                    // One history dialog instance is created and reused for later taps.
                    historyDialog = new RedbagHistoryDialog();
                }
                historyDialog.show(getSupportFragmentManager(), "historyDialog");
                break;
        }
    }

    /**
     * 活动开始结束
     */
    static class HourCountdownTimer extends CountDownTimer {
        /**
         * Weak references let the activity and its views be collected even if this timer is still
         * running.
         */
        private final WeakReference<TextView> hourView;
        private final WeakReference<TextView> minView;
        private final WeakReference<TextView> secView;
        private final WeakReference<Activity> activityRef;


        /**
         *
         * @param millisInFuture    The number of millis in the future from the call
         *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
         *                          is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        public HourCountdownTimer(long millisInFuture, long countDownInterval, TextView hourView, TextView minView, TextView secView, Activity activity) {
            super(millisInFuture, countDownInterval);
            this.hourView = new WeakReference<>(hourView);
            this.minView = new WeakReference<>(minView);
            this.secView = new WeakReference<>(secView);
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            TextView hourView = this.hourView.get();
            TextView minView = this.minView.get();
            TextView secView = this.secView.get();
            //显示时减去一秒
            millisUntilFinished = millisUntilFinished - 1000;
            // Skips the update once any view has been collected.
            if (hourView != null && minView != null && secView != null) {
                // Example: 3726000 ms minus 1000 is 3725000, giving hour 1, min (3725000 -
                // 3600000) / 60000 = 2, sec (125000 - 120000) / 1000 = 5.
                long hour = millisUntilFinished / 3600000;
                long min = (millisUntilFinished - hour * 1000 * 60 * 60) / (1000 * 60);
                long sec = (millisUntilFinished - hour * 1000 * 60 * 60 - min * 1000 * 60) / 1000;
                String strHour = hour + "";
                String strMin = min + "";
                String strSec = sec + "";
                // Pads values 1 to 9 with a leading zero and shows 0 as "00", so the example shows
                // 01, 02, 05.
                if (hour < 10 && hour > 0) {
                    strHour = "0" + hour;
                } else if (hour == 0) {
                    strHour = "00";
                }
                if (min < 10 && min > 0) {
                    strMin = "0" + min;
                } else if (min == 0) {
                    strMin = "00";
                }
                if (sec < 10 && sec > 0) {
                    strSec = "0" + sec;
                } else if (sec == 0) {
                    strSec = "00";
                }
                hourView.setText(strHour);
                minView.setText(strMin);
                secView.setText(strSec);
            }

        }

        @Override
        public void onFinish() {
            // Views are released once the countdown is over.
            hourView.clear();
            minView.clear();
            secView.clear();

            // When the next round's time arrives, the bag area is shown and the info reloaded,
            // which starts the round if surplus_time is positive.
            Activity activity = activityRef.get();
            if (activity != null) {
                //开始倒计计时
                RelativeLayout rlRedbag2 = (RelativeLayout) activity.findViewById(R.id.rlRedbag2);
                rlRedbag2.setVisibility(View.VISIBLE);
                ((RedBagActivity) activity).loadRedbagInfo();
            }
        }
    }

    /**
     * Ends a round after surplusTime seconds; it has no display of its own.
     */
    static class RewardCountdownTimer extends CountDownTimer {

        /**
         * Weak reference keeps the timer from holding the activity alive.
         */
        private final WeakReference<RedBagActivity> activityRef;

        /**
         * @param millisInFuture    The number of millis in the future from the call
         *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
         *                          is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        public RewardCountdownTimer(long millisInFuture, long countDownInterval, RedBagActivity activity) {
            super(millisInFuture, countDownInterval);
            this.activityRef = new WeakReference<>(activity);
        }

        /**
         * Nothing shows per tick; only the end of the round matters.
         */
        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            // On finish, loadRedbagInfo stops the bag cycle and fetches the next round's info, and
            // the bag area is hidden.
            RedBagActivity activity = activityRef.get();
            if (activity != null) {
                activity.toast("结束了,等下次吧");
                //再次获取活动信息，进行下一轮计时
                activity.loadRedbagInfo();
                //隐藏抢红包区域
                activity.findViewById(R.id.rlRedbag2).setVisibility(View.GONE);
            }
        }
    }
}
