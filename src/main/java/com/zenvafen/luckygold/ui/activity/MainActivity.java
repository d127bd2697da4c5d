/*
 * Drives the app's home screen: the user's avatar and name, balance figures refreshed on every
 * resume, a flipping strip of announcement titles and an endlessly bobbing red-packet button.
 * initData creates one CompositeSubscription, and every ApiClient request adds to it. onDestroy
 * unsubscribes it, together with the receiver, EventBus, push alias and animator cleanup. The
 * system-info upload always ends in checkNewUserReward, which picks a reward dialog or the
 * phone-binding screen from the user's flags. DownloadModel events from EventBus become progress
 * notifications, and onClick routes each tapped id to another screen.
 */
package com.zenvafen.luckygold.ui.activity;

import android.app.Dialog;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.percent.PercentRelativeLayout;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Bind;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.avast.android.dialogs.iface.IPositiveButtonDialogListener;
import com.nineoldandroids.animation.ObjectAnimator;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.sydedor.AdPublisher.AppConnect;
import com.zenvafen.luckygold.BaseApplication;
import com.zenvafen.luckygold.R;
import com.zenvafen.luckygold.database.DownloadDbService;
import com.zenvafen.luckygold.database.DownloadModel;
import com.zenvafen.luckygold.download.BaseDownloadTask;
import com.zenvafen.luckygold.common.LazyValue;
import com.zenvafen.luckygold.http.ApiClient;
import com.zenvafen.luckygold.http.base.ContextHolder;
import com.zenvafen.luckygold.http.subscriber.JsonSubscriber;
import com.zenvafen.luckygold.http.subscriber.LoadingSubscriber;
import com.zenvafen.luckygold.model.AdDisplayBean;
import com.zenvafen.luckygold.model.BannerInfo;
import com.zenvafen.luckygold.model.MoneyInfo;
import com.zenvafen.luckygold.model.Title;
import com.zenvafen.luckygold.receiver.PackageChangeReceiver;
import com.zenvafen.luckygold.ui.BaseActivity;
import com.zenvafen.luckygold.ui.dialog.BoundPhoneDialog;
import com.zenvafen.luckygold.ui.dialog.PromptDialog;
import com.zenvafen.luckygold.ui.dialog.RedPacketTelecomDialog;
import com.zenvafen.luckygold.ui.entertainment.EntertainmentHomeActivity;
import com.zenvafen.luckygold.ui.exchange.ExchangeActivity;
import com.zenvafen.luckygold.ui.redbag.ShakeActivity;
import com.zenvafen.luckygold.ui.taskapprentice.TaskApprenticeActivity2;
import com.zenvafen.luckygold.ui.views.MarqueeTextView;
import com.zenvafen.luckygold.ui.views.RoundImageView;
import com.zenvafen.luckygold.utils.BitmapUtils2;
import com.zenvafen.luckygold.utils.DensityUtils;
import com.zenvafen.luckygold.utils.ImageLoader;
import com.zenvafen.luckygold.utils.JsonUtils;
import com.zenvafen.luckygold.utils.LogUtils;
import com.zenvafen.luckygold.utils.LoginUtils;
import com.zenvafen.luckygold.utils.StringUtils;

import java.io.File;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.functions.Func1;
import rx.subscriptions.CompositeSubscription;

/**
 * The positive-button interface routes a dialog's confirm button to onPositiveButtonClicked.
 */
public class MainActivity extends BaseActivity implements IPositiveButtonDialogListener {

    /**
     * These fields are package-private because the generated binder writes them directly.
     */
    @Bind(R.id.ivAvatar)
    RoundImageView mIvAvatar;
    @Bind(R.id.tvName)
    TextView mTvName;
    @Bind(R.id.vpInfo)
    ViewFlipper mVpInfo;
    @Bind(R.id.ivMessageClose)
    ImageView mIvMessageClose;
    @Bind(R.id.ibShakeRedbag)
    ImageView mIbShakeRedbag;
    @Bind(R.id.ivRedbag)
    ImageView mIvRedbag;
    @Bind(R.id.ivHot)
    ImageView mIvHot;
    @Bind(R.id.tvTodayProfit)
    TextView mTvTodayProfit;
    @Bind(R.id.tvRemain)
    TextView mTvRemain;
    @Bind(R.id.tvTotal)
    TextView mTvTotal;
    @Bind(R.id.layoutMessage)
    LinearLayout layoutMessage;
    /**
     * Starts at 0, so the first back press always shows the prompt, since currentTimeMillis minus
     * 0 exceeds 2000.
     */
    private long lastBackPressTime;
    /**
     * The llFanli link is null until fetched once, then reused for every later tap.
     */
    String fanliUrl;
    /**
     * Created in initData. Most methods add to it without a null check, so they rely on initData
     * having already run.
     */
    private CompositeSubscription subscriptions;
    private BoundPhoneDialog boundPhoneDialog;
    private LazyValue<DownloadNotification> downloadTasks = new LazyValue<DownloadNotification>();
    /**
     * Registered in onCreate and unregistered in onDestroy.
     */
    private PackageChangeReceiver packageReceiver;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Calls a() on what a(this) returns. onDestroy calls b() on the same call chain, so the
        // two calls bracket the activity's life.
        ddd.eee.fff.b.a_2.a(this).a();
        // Without this registration onEvent would receive no DownloadModel posts. It is balanced
        // by unregister in onDestroy.
        EventBus.getDefault().register(this);
        registerPackageReceiver();
    }

    /**
     * Kept so onDestroy can stop the infinitely repeating animation.
     */
    private ObjectAnimator shakeAnimator;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ddd.eee.fff.b.a_2.a(this).b();
        // The animator repeats forever, so it would keep running against the button unless
        // cancelled here.
        if (shakeAnimator != null) {
            shakeAnimator.cancel();
        }
        if (subscriptions != null) {
            // Dropping the pending requests stops their callbacks from touching views of a
            // destroyed activity.
            subscriptions.unsubscribe();
        }
        // An empty alias replaces the uid alias set in setPushAlias. The result callback
        // deliberately does nothing.
        JPushInterface.setAlias(this, "", new TagAliasCallback() {
            @Override
            public void gotResult(int i, String s, Set<String> set) {

            }
        });
        if (packageReceiver != null) {
            unregisterReceiver(packageReceiver);
        }
        EventBus.getDefault().unregister(this);
        // The ad connection is closed only when getInstance returns a non-null instance.
        if (AppConnect.getInstance(this) != null) {
            AppConnect.getInstance(this).close();
        }
    }

    @Override
    protected void setRootView() {
        setContentView(R.layout.activity_main);
    }


    @Override
    protected void initData() {
        // Reads from mApplication.userInfo, so a user must already be loaded when this screen
        // opens.
        ImageLoader.load(this, mApplication.userInfo.getImage(), mIvAvatar, 0);
        mTvName.setText(mApplication.userInfo.getNick_name());
        // This must come before the calls below, because each of them adds to subscriptions
        // without checking for null.
        subscriptions = new CompositeSubscription();
        // Every branch of uploadSystemInfo ends in checkNewUserReward, so the reward check runs on
        // every launch.
        uploadSystemInfo();
        setPushAlias();
        loadAdInfo();
        loadMarquee();
        initAnimations();
    }

    private void initAnimations() {
        // With no disk cache, the gif is decoded from resources on each load.
        Glide.with(this)
                .load(R.drawable.gif_hot)
                .asGif()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(mIvHot);
        // The cast assumes the button's parent is a PercentRelativeLayout. The percents place its
        // left edge at 48% of the parent width and its top at 30% of the height.
        PercentRelativeLayout.LayoutParams params = (PercentRelativeLayout.LayoutParams) mIbShakeRedbag.getLayoutParams();
        params.getPercentLayoutInfo().leftMarginPercent = 0.48f;
        params.getPercentLayoutInfo().topMarginPercent = 0.3f;
        // The keyframes swing 10 px up and down twice, passing 0 between swings. Each 400 ms cycle
        // is therefore two full bobs.
        ObjectAnimator animator = ObjectAnimator.ofFloat(mIbShakeRedbag, "translationY", 0f, -10f, 0f, 10f, 0f, -10f, 0f, 10f, 0f);
        animator.setRepeatMode(-1);
        // -1 is ValueAnimator.INFINITE, which is why onDestroy must cancel the animator.
        animator.setRepeatCount(-1);
        // The interpolator acts on the whole keyframe sequence, so the bobbing slows toward the
        // end of each cycle.
        animator.setInterpolator(new DecelerateInterpolator(2f));
        animator.setDuration(400L);
        animator.start();
        shakeAnimator = animator;
        // With a 1920 px tall screen the height is 1920 × 0.142 = 272.64, truncated to 272 px.
        int carHeight = (int) (DensityUtils.getScreenHeight(this) * 0.142f) ;  //比例系数0.142f
        mIvRedbag.getLayoutParams().height = carHeight;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing here updates the balances after returning from exchange, task or bill
        // screens.
        loadMoneyInfo();
    }

    public void loadMoneyInfo() {
        // This is the only request with a null check, because onResume may call it before
        // subscriptions exists.
        if (subscriptions != null) {
            subscriptions.add(ApiClient.getInstance().getMoneyInfo(this)
                    .subscribe(new JsonSubscriber(this) {
                        @Override
                        public void onSuccess(JSONObject result) {
                            // The response must carry a "moneyinfo" object. If the key is missing,
                            // get returns null and toString throws.
                            MoneyInfo info = JsonUtils.parseObject(result.get("moneyinfo").toString(), MoneyInfo.class);
                            // Shows the balance, today's income and total income, each formatted
                            // by StringUtils.formatMoney.
                            mTvRemain.setText("余额：¥" + StringUtils.formatMoney(info.getRmb()));
                            mTvTodayProfit.setText(StringUtils.formatMoney(info.getIncome_today()) + "元");
                            mTvTotal.setText("累计收入：¥" + StringUtils.formatMoney(info.getIncome_total()));
                        }
                    })
            );
        }
    }

    /**
     * 显示导航公告
     */
    private void loadMarquee() {
        // flatMap chains two requests. The banner response is parsed and stored on the
        // application, then the radio-list request runs, and only its result reaches the
        // subscriber. A failure in the first request means the second is never made.
        subscriptions.add(ApiClient.getInstance().getBannerInfo(this)
                .flatMap(new Func1<String, Observable<String>>() {
                    @Override
                    public Observable<String> call(String s) {
                        BannerInfo bannerInfo = JsonUtils.parseObject(s, BannerInfo.class);
                        mApplication.bannerInfo = bannerInfo;
                        return ApiClient.getInstance().getRadioList(MainActivity.this);
                    }
                })
                .subscribe(new JsonSubscriber(this) {
                    @Override
                    public void onSuccess(JSONObject result) {
                        // Each title becomes one child of the flipper, which then cycles through
                        // them in order.
                        List<Title> titles = JsonUtils.parseArray(result.getString("radio"), Title.class);
                        for (final Title title : titles) {
                            MarqueeTextView textView = new MarqueeTextView(MainActivity.this);
                            textView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                            textView.setSingleLine();
                            // Integer.MAX_VALUE repeats keep each title scrolling for as long as
                            // it is shown.
                            textView.setMarqueeRepeatLimit(Integer.MAX_VALUE);
                            textView.setText(title.getTitle());
                            textView.setTextColor(Color.RED);
                            textView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Bundle bundle = new Bundle();
                                    // The id is turned into a String by concatenating it with an
                                    // empty string, for the "messageId" extra.
                                    bundle.putString("messageId", "" + title.getId());
                                    showActivity(SystemMsgDetailActivity.class, bundle);
                                }
                            });
                            textView.setSingleLine();
                            // Children are only ever added. This runs once, from initData, so the
                            // list is not duplicated.
                            mVpInfo.addView(textView);
                        }
                        // Flipping starts only after all titles are added. An empty list leaves
                        // the flipper with nothing to show.
                        mVpInfo.startFlipping();
                    }
                })
        );
    }

    private void registerPackageReceiver() {
        packageReceiver = new PackageChangeReceiver();
        // addDataScheme("package") is needed because package broadcasts carry a package: URI.
        // Without it the filter would match none of them.
        IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        filter.addDataScheme("package");
        registerReceiver(packageReceiver, filter);
    }

    private void loadAdInfo() {
        // Both requests hit the same endpoint. The first copies only the "display" flag into
        // displayAd, and the second stores the whole response as an AdDisplayBean.
        subscriptions.add(ApiClient.getInstance().getAdDisplay(this)
                .subscribe(new JsonSubscriber(this) {
                    @Override
                    public void onSuccess(JSONObject result) {
                        // getInteger returns an Integer, so a missing "display" key throws on
                        // unboxing.
                        int isDisplay = result.getInteger("display");
                        mApplication.displayAd = isDisplay == 1;
                    }
                })
        );
        subscriptions.add(ApiClient.getInstance().getAdDisplay(this)
                .subscribe(new JsonSubscriber(this) {
                    @Override
                    public void onSuccess(JSONObject result) {
                        // The JSONObject is serialised back to text so JsonUtils can parse it into
                        // the bean, which is then saved and shared through the application.
                        AdDisplayBean bean = JsonUtils.parseObject(result.toJSONString(), AdDisplayBean.class);
                        bean.save(getApplicationContext());
                        ((BaseApplication) getApplication()).adDisplayBean = bean;
                    }
                })
        );
    }

    private void setPushAlias() {
        // resumePush re-enables push if it was stopped. The uid alias lets pushes target this
        // user, and onDestroy clears it again.
        JPushInterface.resumePush(this);
        JPushInterface.setAlias(this, mApplication.userInfo.getUid(), new TagAliasCallback() {
            @Override
            public void gotResult(int i, String s, Set<String> set) {
                LogUtils.log((Object) s);
            }
        });
    }

    private void uploadSystemInfo() {
        // The "systeminfo" flag marks a completed upload. Once set, later launches skip straight
        // to the reward check.
        if (!(BitmapUtils2.exists(this, "systeminfo"))) {
            String deviceId = LoginUtils.getSystemInfo(this);
            // An empty system-info string skips the upload but still runs the reward check.
            if (!(StringUtils.isEmpty((CharSequence) deviceId))) {
                subscriptions.add(ApiClient.getInstance().uploadSystemInfo(this, deviceId)
                        .subscribe(new JsonSubscriber(this) {
                            @Override
                            public void onSuccess(JSONObject result) {
                                BitmapUtils2.setFlag(MainActivity.this, "systeminfo");
                                checkNewUserReward();
                            }

                            // On failure the flag stays unset, so the upload is retried next
                            // launch, and the reward check still runs.
                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                checkNewUserReward();
                            }
                        })
                );
            } else {
                checkNewUserReward();
            }
        } else {
            checkNewUserReward();
        }
    }

    private void checkNewUserReward() {
        // There are five outcomes. A new user on telecom gets the telecom dialog. A new user
        // without a phone gets BoundPhoneDialog, and one with a phone gets the claim prompt. An
        // existing user without a phone is sent to BindPhoneActivity with bound=true. An existing
        // user with a phone gets nothing.
        if ("1".equals(mApplication.userInfo.getIs_new())) {
            if (LoginUtils.getOperator(this).contains("telecom")) {
                // The instance is not kept; only its constructor runs here.
                RedPacketTelecomDialog redPacketTelecomDialog = new RedPacketTelecomDialog(this);
            } else {
                final String phone = mApplication.userInfo.getPhone();
                if (StringUtils.isEmpty((CharSequence) phone)) {
                    boundPhoneDialog = new BoundPhoneDialog();
                    boundPhoneDialog.show(getSupportFragmentManager(), "bound");
                } else {
                    final PromptDialog promptDialog = new PromptDialog(this);
                    // The prompt offers a one-yuan red packet and 100000 gold beans.
                    promptDialog.setMessage("点击确认领取一元红包和100000金豆", new int[0]);
                    promptDialog.setButton("领取", new PromptDialog.PromptDialogListener() {
                        @Override
                        public void onClick(final Dialog dialog, int which) {
                            // Button 1 claims with the stored phone, code "666666" and type 1. Any
                            // other button falls back to receiveRedPacket, which claims with an
                            // empty phone and code and type 0.
                            if (which == 1) {
                                subscriptions.add(ApiClient.getInstance().claimNewUserReward(MainActivity.this, phone, "666666", 1)
                                        .subscribe(new JsonSubscriber(MainActivity.this) {
                                            @Override
                                            public void onSuccess(JSONObject result) {
                                                // The dialog is dismissed only on success, so a
                                                // failed claim leaves it open for another try.
                                                toast("领取成功");
                                                dialog.dismiss();
                                            }
                                        })
                                );
                            } else {
                                receiveRedPacket();
                            }
                        }
                    });
                }
            }
        } else if (StringUtils.isEmpty((CharSequence) mApplication.userInfo.getPhone())) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("bound", true);
            showActivity(BindPhoneActivity.class, bundle);
        }
    }

    @Override
    public void onBackPressed() {
        // Two presses within 2000 ms exit. For example, a press at t=10000 shows the toast, a
        // second at 11500 (a 1500 ms gap) exits, but a second at 12500 only shows the toast again.
        if (System.currentTimeMillis() - lastBackPressTime > 2000) {
            toast("再按一次退出程序");
            lastBackPressTime = System.currentTimeMillis();
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("action", "finish");
            // Exiting goes through TransParentActivity with action "finish". CLEAR_TOP removes
            // activities above an existing instance of it instead of calling finish() here.
            Intent i = new Intent(this, TransParentActivity.class);
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            i.putExtras(bundle);
            startActivity(i);
        }
    }

    @Override
    public void onPositiveButtonClicked(int requestCode) {
        // Only request code 999 triggers the claim. Other dialogs' positive buttons are ignored
        // here.
        if (requestCode == 999) {
            receiveRedPacket();
        }
    }

    private void receiveRedPacket() {
        // This claims with an empty phone and code and type 0. The success body is empty, so the
        // response is not used.
        subscriptions.add(ApiClient.getInstance().claimNewUserReward(MainActivity.this, "", "", 0)
                .subscribe(new JsonSubscriber(MainActivity.this) {
                    @Override
                    public void onSuccess(JSONObject result) {
                    }
                })
        );
        // This closes the phone-binding dialog if checkNewUserReward showed it.
        if (boundPhoneDialog != null) {
            boundPhoneDialog.dismiss();
        }
    }

    /**
     * MAIN thread mode runs this on the main thread whatever thread posted the event. Each event
     * builds a new task for the model's download id and stores it in downloadTasks.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DownloadModel downloadModel) {
        DownloadNotification task = new DownloadNotification(downloadModel.getDownloadId());
        task.downloadModel = downloadModel;
        downloadTasks.set(task, true);
    }

    /**
     * The class is static, so it holds no reference to the activity and takes its context from
     * ContextHolder instead.
     */
    static class DownloadNotification extends BaseDownloadTask {

        public DownloadModel downloadModel;

        public DownloadNotification(int taskId) {
            super(taskId);
        }

        @Override
        public void onUpdate(boolean finished) {
            // The notification is rebuilt from the model's current state on every update.
            NotificationCompat.Builder builder = new NotificationCompat.Builder(ContextHolder.getContext());
            builder.setContentTitle(downloadModel.getName())
                    .setContentText(downloadModel.getProgress() + "%")
                    .setSmallIcon(R.mipmap.ic_launcher);
            // The progress bar is determinate, on a 0–100 scale matching the percentage shown as
            // text.
            builder.setProgress(100, downloadModel.getProgress(), false);
            // The ticker is added only when progress is exactly 1.
            if (downloadModel.getProgress() == 1) {
                builder.setTicker("开始下载");
            }
            // Status 1 turns the notification into an install action for the APK at getPath. It
            // also adds vibration, changes the text and persists the model.
            if (downloadModel.getDownload_status() == 1) {
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                intent.addCategory("android.intent.category.DEFAULT");
                intent.setType("application/vnd.android.package-archive");
                intent.setData(Uri.fromFile(new File(downloadModel.getPath())));
                // setData clears the type set above, so this setDataAndType call is what leaves
                // both the URI and the APK MIME type on the intent.
                intent.setDataAndType(Uri.fromFile(new File(downloadModel.getPath())),
                        "application/vnd.android.package-archive");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                builder.setContentIntent(PendingIntent.getActivity(ContextHolder.getContext(), 0, intent, 0));
                builder.setDefaults(Notification.DEFAULT_VIBRATE);
                builder.setContentText("点击安装");
                DownloadDbService.getInstance(ContextHolder.getContext()).saveOrUpdate(downloadModel);
            }
            // Reusing notifyId replaces the same notification entry on each update instead of
            // stacking new ones.
            getNotificationManager().notify(notifyId, builder.build());
        }
    }

    /**
     * These fifteen ids match the listeners the generated binder attaches.
     */
    @OnClick({R.id.ivAvatar, R.id.tvName, R.id.tvExchange, R.id.ibShakeRedbag, R.id.tvBill, R.id.llStart, R.id.ivRedbag, R.id.llYule, R.id.llRedBag1, R.id.llRedBag2, R.id.llRedBag3, R.id.llRedBag4, R.id.llFanli, R.id.llRank, R.id.ivMessageClose})
    public void onClick(View view) {
        // Some ids share a target: avatar and name open MySelfActivity, ibShakeRedbag and llStart
        // open TaskListActivity, and ivRedbag and llYule open EntertainmentHomeActivity.
        switch (view.getId()) {
            case R.id.ivAvatar:
            case R.id.tvName:
                showActivity(MySelfActivity.class);
                break;
            case R.id.tvExchange:
                showActivity(ExchangeActivity.class);
                break;
            case R.id.ibShakeRedbag:
                showActivity(TaskListActivity.class);
                break;
            case R.id.tvBill:
                showActivity(MyBillActivity.class);
                break;
            case R.id.llStart:
                showActivity(TaskListActivity.class);
                break;
            case R.id.ivRedbag:
            case R.id.llYule:
                showActivity(EntertainmentHomeActivity.class);
                break;
            case R.id.llRedBag1:
                showActivity(ShareGoldActivity.class);
                break;
            case R.id.llRedBag2:
                showActivity(ExpandActivity.class);
                break;
            case R.id.llRedBag3:
                showActivity(TaskApprenticeActivity2.class);
                break;
            case R.id.llRedBag4:
                showActivity(ShakeActivity.class);
                break;
            case R.id.llFanli:
                // The first tap fetches the link and caches it in fanliUrl. Later taps open
                // WebLinkActivity directly without a request.
                if (StringUtils.isEmpty((CharSequence) fanliUrl)) {
                    subscriptions.add(ApiClient.getInstance().getFanliUrl(this)
                            .subscribe(new LoadingSubscriber(MainActivity.this, false) {
                                @Override
                                public void onNext(Object result) {
                                    // The cast assumes getFanliUrl emits the raw JSON text as a
                                    // String.
                                    openFanliUrl((String) result);

                                }

                                public void openFanliUrl(String result) {
                                    String url = JSON.parseObject(result).getString("url");
                                    // The url is cached before opening the page, so the next tap
                                    // skips the network.
                                    fanliUrl = url;
                                    Bundle bundle = new Bundle();
                                    bundle.putString("url", url);
                                    showActivity(WebLinkActivity.class, bundle);
                                }
                            })
                    );
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("url", fanliUrl);
                    showActivity(WebLinkActivity.class, bundle);
                }
                break;
            case R.id.llRank:
                showActivity(RankActivity.class);
                break;
            case R.id.ivMessageClose:
                // GONE removes the message bar from the layout entirely. Nothing in this class
                // makes it visible again.
                layoutMessage.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }
}
