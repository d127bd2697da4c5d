/*
 * Shows the user's balance and earnings, lets them withdraw by Alipay or WeChat, swap gold beans
 * for cash or open a red-packet page, and hosts interstitial and banner ads. initView registers
 * with EventBus and then posts a first refresh. refreshHomeInfo waits one second, fetches the home
 * info, stores it and posts an ExchangeHomeEvent, which onEvent receives from this or any other
 * poster to copy the values into exchangeHomeInfo and redraw the balance views. The swipe layout's
 * refreshing flag serves as a busy flag, since onClick ignores taps while it is set. onDestroy
 * cancels pending requests, unregisters from EventBus and stops the animation.
 */
package com.zenvafen.luckygold.ui.exchange;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.nineoldandroids.animation.ObjectAnimator;
import com.alibaba.fastjson.JSONObject;
import com.alldk.juhe_sdk.SDKConfiguration;
import com.alldk.juhe_sdk.manager.AdViewBannerManager;
import com.alldk.juhe_sdk.manager.AdViewNativeManager;
import com.zenvafen.luckygold.BaseApplication;
import com.zenvafen.luckygold.R;
import com.zenvafen.luckygold.callback.AdCallback;
import com.zenvafen.luckygold.event.BaseEvent;
import com.zenvafen.luckygold.event.ExchangeHomeEvent;
import com.zenvafen.luckygold.http.ApiClient;
import com.zenvafen.luckygold.http.subscriber.JsonSubscriber;
import com.zenvafen.luckygold.model.AdDisplayBean;
import com.zenvafen.luckygold.model.ExchangeHomeInfo;
import com.zenvafen.luckygold.ui.BaseFragment;
import com.zenvafen.luckygold.ui.activity.AlipayActivity;
import com.zenvafen.luckygold.ui.activity.ExchangeGoldActivity;
import com.zenvafen.luckygold.ui.activity.WebLinkActivity;
import com.zenvafen.luckygold.ui.dialog.PromptDialog;
import com.zenvafen.luckygold.utils.AccountChecker;
import com.zenvafen.luckygold.utils.AdUtils;
import com.zenvafen.luckygold.utils.DensityUtils;
import com.zenvafen.luckygold.utils.ImageLoader;
import com.zenvafen.luckygold.utils.JsonUtils;
import com.zenvafen.luckygold.utils.LogUtils;
import com.zenvafen.luckygold.utils.StringUtils;
import com.galribex.manager.AdViewInstlManager;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Func1;
import rx.subscriptions.CompositeSubscription;

/**
 * 提现页面
 */
public class WithdrawCashFragment extends BaseFragment {

    @Bind(R.id.tv_balance)
    TextView tvBalance;
    @Bind(R.id.tv_earnings_today)
    TextView tvEarningsToday;
    @Bind(R.id.tv_earnings_accumulate)
    TextView tvEarningsAccumulate;
    @Bind(R.id.swiperefreshlayout)
    SwipeRefreshLayout swiperefreshlayout;
    @Bind(R.id.adLayot)
    LinearLayout adLayout;
    @Bind(R.id.ltAd)
    LinearLayout layoutAd;
    @Bind(R.id.iv_redbag_exchange)
    ImageView ivRedBag;

    /**
     * Holds every pending timer and request chain so onDestroy can cancel them together. It is
     * created in initView, so refreshHomeInfo and openDuibaWithdraw must not run before that.
     */
    CompositeSubscription subscriptions;

    /**
     * Null until the first successful fetch or event. The Alipay and red-packet click
     * paths read it without a null check and rely on the refreshing guard in onClick.
     */
    ExchangeHomeInfo exchangeHomeInfo;

    /**
     * The one running rotation animator. Once it is non-null the animation has started, so later
     * calls to showRedBagAnimation only reload the image.
     */
    ObjectAnimator redBagAnimator;

    @Override
    protected View inflateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_withdrawcash, container, false);
    }

    @Override
    protected void initView() {
        // 注册EventBus
        EventBus.getDefault().register(this);
        // Must exist before the posted refresh below runs, since refreshHomeInfo adds its chain to
        // it.
        subscriptions = new CompositeSubscription();
        swiperefreshlayout.setColorSchemeResources(R.color.red);
        // Posting runs the first refresh after the current layout pass, once the view is attached,
        // so the spinner shows while the first fetch is pending.
        swiperefreshlayout.post(new Runnable() {
            @Override
            public void run() {
                swiperefreshlayout.setRefreshing(true);
                refreshHomeInfo();
            }
        });

        // A pull-down has already set the spinner; refreshHomeInfo sets it again on subscribe and
        // its chain clears it when the request ends.
        swiperefreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshHomeInfo();
            }
        });
        //加载插屏广告
        loadInterstitialAd();
        //加载横幅广告
        loadBannerAds();
    }

    /**
     * 加载插屏广告
     */
    private void loadInterstitialAd() {
        // The ad config comes from the application object; while it is null no interstitial is
        // requested.
        AdDisplayBean adDisplayBean = ((BaseApplication) activity.getApplication()).getConfig();
        if (adDisplayBean != null) {
            // When the SDK reports an ad ready under an id, the matching view is fetched and added
            // to adLayout; a null view is skipped.
            AdUtils.loadAd(activity, 0, adDisplayBean.getWithdrawal(), new AdCallback() {
                @Override
                public void onAdReady(String id) {
                    View view = AdViewInstlManager.getInstance(activity).getInstlView(id);
                    if (view != null) {
                        adLayout.addView(view);
                    }
                }
            });
        }
    }

    /**
     * 显示红包动画
     */
    private void showRedBagAnimation() {
        ivRedBag.setVisibility(View.VISIBLE);
        // The logo is reloaded from the latest home info on every balance update, even when the
        // animator already exists.
        ImageLoader.load(activity, exchangeHomeInfo.getLogo(), ivRedBag);
        if (redBagAnimator != null) {
            return;
        }
        // Swings the image from 0 to -100 degrees and back once a second at constant speed,
        // repeating without end because the repeat count is -1.
        ObjectAnimator animator = ObjectAnimator.ofFloat(ivRedBag, "rotation", 0f, -100f, 0f);
        animator.setRepeatMode(-1);
        animator.setRepeatCount(-1);
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(1000L);
        animator.start();
        redBagAnimator = animator;

    }

    /**
     * 加载横幅广告
     */
    private void loadBannerAds() {
        AdDisplayBean adDisplayBean = ((BaseApplication) activity.getApplication()).getConfig();
        // Banners load only when the config has a non-empty withdrawal entry under screen ads;
        // otherwise the method returns before any SDK call.
        if (adDisplayBean == null || adDisplayBean.getScreenAds() == null || TextUtils.isEmpty(adDisplayBean.getScreenAds().getWithdrawal())) {
            return;
        }
        AdUtils.loadAd(activity, 0, adDisplayBean.getScreenAds().getWithdrawal(), null);
        // adview_click must hold at least three entries, because the loop below reads indexes 0 to
        // 2 without checking the array length.
        String[] adTypeArray = getResources().getStringArray(R.array.adview_click);
        SDKConfiguration sdkConfiguration=new SDKConfiguration.Builder(getActivity())
                .setBannerSwitcher(SDKConfiguration.BannerSwitcher.CANCLOSED)//banner广告可以关闭
                .build();
        AdViewNativeManager.getInstance(getActivity()).init(sdkConfiguration,getResources().getStringArray(R.array.ad_alert)[0]);
        for (int i = 0; i < 3; i++) {
            String adType = adTypeArray[i];
            // Each of the first three ad types is initialised and requested, and its layout view
            // is then handed to layoutAd.
            AdViewBannerManager.getInstance(getActivity()).init(sdkConfiguration,adType);
            AdViewBannerManager.getInstance(getActivity()).requestAd(getActivity(),adType,null);
            final View adView = AdViewBannerManager.getInstance(getActivity()).getAdViewLayout(getActivity(),adType);
            LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, DensityUtils.dp2px(activity, 10.0F), 0, 0);
            // The view is attached on the UI thread. Any parent it already has is emptied first,
            // because Android throws when a view that already has a parent is added to another.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ViewGroup parent = (ViewGroup) adView.getParent();
                    if (parent!=null){
                        parent.removeAllViews();
                    }
                    layoutAd.addView(adView);
                }
            });
        }
    }

    /**
     * 刷新账户信息
     */
    private void refreshHomeInfo() {
        // Waits one second on the main thread, shows the spinner on subscribe and then fetches the
        // home info. doAfterTerminate clears the spinner after success or error, and clearing it
        // lets onClick accept taps again.
        subscriptions.add(
                Observable.timer(1, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                        .doOnSubscribe(new Action0() {
                            @Override
                            public void call() {
                                swiperefreshlayout.setRefreshing(true);
                            }
                        }).flatMap(new Func1<Long, Observable<String>>() {

                    @Override
                    public Observable<String> call(Long aLong) {
                        return ApiClient.getInstance().getExchangeHomeInfo(activity);
                    }
                }).doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        swiperefreshlayout.setRefreshing(false);
                    }
                })
                        .subscribe(new JsonSubscriber(activity) {

                            @Override
                            public void onSuccess(JSONObject dataObj) {
                                // The views are not updated here; the result goes out as an
                                // ExchangeHomeEvent so onEvent applies it. If the server returns
                                // an empty bean or rmb, onEvent starts another refresh.
                                if (dataObj != null) {
                                    exchangeHomeInfo = JsonUtils.parseObject(dataObj.toString(), ExchangeHomeInfo.class);
                                    EventBus.getDefault().post(new ExchangeHomeEvent(exchangeHomeInfo.getBean(), exchangeHomeInfo.getRmb(),
                                            exchangeHomeInfo.getToday_income(), exchangeHomeInfo.getTotal_income()));
                                }
                            }
                        }));
    }

    /**
     * 更新余额信息
     */
    private void updateBalanceViews() {
        // Called only from onEvent after exchangeHomeInfo has been filled. The two income lines
        // may show earlier values when the latest event did not carry incomes.
        tvBalance.setText(StringUtils.formatMoney(exchangeHomeInfo.getRmb()));
        tvEarningsToday.setText("今日收益:￥" + StringUtils.formatMoney(exchangeHomeInfo.getToday_income()));
        tvEarningsAccumulate.setText("累积收益:￥" + StringUtils.formatMoney(exchangeHomeInfo.getTotal_income()));
        // Each update makes the red-packet image visible; the animation starts only on the first
        // call.
        showRedBagAnimation();
    }

    @OnClick({R.id.btn_zfb, R.id.btn_wx, R.id.tvExchangegold, R.id.iv_redbag_exchange})
    public void onClick(View view) {
        // While the spinner shows, a request is pending and exchangeHomeInfo may be about to
        // change, so all four taps are ignored. This also stops a second Alipay link request from
        // starting while one is pending.
        if (swiperefreshlayout.isRefreshing()) {
            return;
        }
        switch (view.getId()) {
            //支付宝提现
            case R.id.btn_zfb:
                withdrawByAlipay();
                break;
            // 微信提现
            case R.id.btn_wx:
                withdrawByWechat();
                break;
            //金币换现
            case R.id.tvExchangegold:
                // Nothing opens until the home info has loaded.
                Bundle bundle = new Bundle();
                if (exchangeHomeInfo != null) {
                    bundle.putString("bean", exchangeHomeInfo.getBean());
                    bundle.putString("money", exchangeHomeInfo.getRmb());
                    openActivity(ExchangeGoldActivity.class, bundle);
                }
                break;
            //红包抽奖
            case R.id.iv_redbag_exchange:
                // Without a URL from the server, a tap on the red packet does nothing.
                if (!TextUtils.isEmpty(exchangeHomeInfo.getUrl())) {
                    Bundle b = new Bundle();
                    b.putString("url", exchangeHomeInfo.getUrl());
                    openActivity(WebLinkActivity.class, b);
                }
                break;
        }

    }

    /**
     * 微信提现
     */
    private void withdrawByWechat() {
        // Taps before the first balance arrives are ignored.
        if (exchangeHomeInfo == null) {
            return;
        }
        Bundle bundle = new Bundle();
        // The target screen gets a title plus the current bean and money amounts as strings.
        bundle.putString("title", "微信提现");
        bundle.putString("bean", exchangeHomeInfo.getBean());
        bundle.putString("money", exchangeHomeInfo.getRmb());
        openActivity(ExchangeGoodsActivity.class, bundle);
    }

    /**
     * 支付宝提现
     */
    private void withdrawByAlipay() {
        // With a bound default Alipay account the link is fetched at once; otherwise a prompt is
        // shown whose positive button opens the Alipay settings screen and then closes the prompt.
        if (new AccountChecker().hasAlipayAccount(activity)) {
            openDuibaWithdraw();
        } else {
            // 提示绑定支付宝
            PromptDialog dialog = new PromptDialog(activity);
            dialog.show("您尚未绑定支付宝或尚未设置默认账户," +
                    "无法使用支付宝提现功能," +
                    "请前往设置!");
            dialog.setPositiveButton("去设置", new PromptDialog.PromptDialogListener() {
                @Override
                public void onClick(Dialog dialog, int which) {
                    openActivity(AlipayActivity.class);
                    dialog.dismiss();
                }
            });
        }
    }

    /**
     * 跳到支付宝提现
     */
    private void openDuibaWithdraw() {
        // Uses the same timer and spinner chain as refreshHomeInfo, so onClick ignores further
        // taps until the link request ends.
        subscriptions.add(
                Observable.timer(1, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                        .doOnSubscribe(new Action0() {
                            @Override
                            public void call() {
                                swiperefreshlayout.setRefreshing(true);
                            }
                        }).flatMap(new Func1<Long, Observable<String>>() {

                    @Override
                    public Observable<String> call(Long aLong) {
                        return ApiClient.getInstance().getDuibaUrl(activity, "0", "0");
                    }
                }).doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        swiperefreshlayout.setRefreshing(false);
                    }
                })
                        .subscribe(new JsonSubscriber(activity) {

                            @Override
                            public void onSuccess(JSONObject dataObj) {
                                // The returned url is opened with a red navigation bar and a white
                                // title, both passed as hex colour strings.
                                String url = dataObj.getString("url");
                                Intent intent = new Intent();
                                intent.setClass(activity, DuiBaActivity.class);
                                intent.putExtra("navColor", "#e84343");
                                intent.putExtra("titleColor", "#ffffff");
                                intent.putExtra("url", url);
                                startActivity(intent);
                            }
                        }));

    }

    @Override
    public void onDestroy() {
        // super.onDestroy runs first; the cleanup below does not depend on the fragment's own
        // state.
        super.onDestroy();
        // Cancels pending timers and requests so their callbacks cannot touch views after the
        // fragment is gone. EventBus, registered in initView, is unregistered here.
        if (subscriptions != null) subscriptions.unsubscribe();
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);
        if (redBagAnimator != null) {
            redBagAnimator.cancel();
            redBagAnimator = null;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BaseEvent event) {
        if (event instanceof ExchangeHomeEvent) {

            try {
                ExchangeHomeEvent homeEvent = (ExchangeHomeEvent) event;
                // An event with an empty bean or rmb starts a new fetch instead of updating the
                // display. A null bean or rmb throws here, and the catch below swallows it.
                if (homeEvent.getBean().isEmpty() || homeEvent.getRmb().isEmpty()) {
                    swiperefreshlayout.post(new Runnable() {
                        @Override
                        public void run() {
                            swiperefreshlayout.setRefreshing(true);
                            refreshHomeInfo();
                        }
                    });
                } else {
                    // A new object is created when an event arrives before any fetch, so the click
                    // paths can use it afterwards.
                    if (exchangeHomeInfo == null) {
                        exchangeHomeInfo = new ExchangeHomeInfo();
                    }
                    exchangeHomeInfo.setBean(homeEvent.getBean());
                    exchangeHomeInfo.setRmb(homeEvent.getRmb());
                    String todayIncome = homeEvent.getToday_income();
                    // The incomes are replaced only when both are present. For example, an event
                    // that carries only bean and rmb keeps the previous incomes.
                    if (todayIncome != null && homeEvent.getTotal_income() != null) {
                        exchangeHomeInfo.setToday_income(homeEvent.getToday_income());
                        exchangeHomeInfo.setTotal_income(homeEvent.getTotal_income());
                    }
                    updateBalanceViews();
                }


            } catch (Exception e) {
                // Any exception while applying the event is printed and dropped, so the subscriber
                // method returns normally.
                e.printStackTrace();
            }

        }

    }

    @Override
    public void onPause() {
        // These lifecycle calls are only logged; no state is saved, and no request or ad is paused
        // or resumed here.
        LogUtils.log("onPause");
        super.onPause();
    }

    @Override
    public void onResume() {
        LogUtils.log("onResume");
        super.onResume();
    }


}
