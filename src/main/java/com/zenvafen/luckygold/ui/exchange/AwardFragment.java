/*
 * Shows a user's exchange balance, earnings and four redemption options, and loads banner ads into
 * a container. Loading is a round trip through the event bus: loadHomeInfo waits one second, calls
 * the exchange-home API, parses the reply into exchangeHomeInfo and posts an ExchangeHomeEvent,
 * and onEvent, which also receives such events from elsewhere, copies the values back and redraws
 * the balance views. An event with an empty bean or rmb value instead triggers a fresh load.
 * Option clicks pass the last known bean and money values to the next screen, and the third option
 * fetches a redeem URL before opening a web page.
 */
package com.zenvafen.luckygold.ui.exchange;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.alldk.juhe_sdk.SDKConfiguration;
import com.alldk.juhe_sdk.manager.AdViewBannerManager;
import com.alldk.juhe_sdk.manager.AdViewNativeManager;
import com.zenvafen.luckygold.R;
import com.zenvafen.luckygold.event.BaseEvent;
import com.zenvafen.luckygold.event.ExchangeHomeEvent;
import com.zenvafen.luckygold.http.ApiClient;
import com.zenvafen.luckygold.http.subscriber.JsonSubscriber;
import com.zenvafen.luckygold.model.ExchangeHomeInfo;
import com.zenvafen.luckygold.ui.BaseFragment;
import com.zenvafen.luckygold.ui.activity.ExchangeGoldActivity;
import com.zenvafen.luckygold.ui.dialog.PhoneCheckDialog;
import com.zenvafen.luckygold.utils.DensityUtils;
import com.zenvafen.luckygold.utils.JsonUtils;
import com.zenvafen.luckygold.utils.StringUtils;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Func1;
import rx.subscriptions.CompositeSubscription;

public class AwardFragment extends BaseFragment{

    /**
     * Bound by AwardFragment$$ViewBinder; lyaoutBalance and lyaoutJd are alternative panels,
     * exactly one visible after refreshBalanceViews.
     */
    @Bind(R.id.lyaout_balance)
    RelativeLayout lyaoutBalance;
    @Bind(R.id.lyaout_jd)
    LinearLayout lyaoutJd;
    @Bind(R.id.tv_balance)
    TextView tvBalance;
    @Bind(R.id.tv_earnings_today)
    TextView tvEarningsToday;
    @Bind(R.id.tv_earnings_accumulate)
    TextView tvEarningsAccumulate;
    @Bind(R.id.bean_tv_balance)
    TextView beanTvBalance;
    @Bind(R.id.bean_tv_jd)
    TextView beanTvJd;
    @Bind(R.id.bean_tv_earnings_today)
    TextView beanTvEarningsToday;
    @Bind(R.id.bean_tv_earnings_accumulate)
    TextView beanTvEarningsAccumulate;
    /**
     * The four included option rows, indexed 0 to 3 in initOptions and distinguished by ID in
     * onClick.
     */
    @Bind(R.id.include_opt1)
    RelativeLayout rlOpt1;
    @Bind(R.id.include_opt2)
    RelativeLayout rlOpt2;
    @Bind(R.id.include_opt3)
    RelativeLayout rlOpt3;
    @Bind(R.id.include_opt4)
    RelativeLayout rlOpt4;

    @Bind(R.id.layoutAd)
    LinearLayout layoutAd;
    @Bind(R.id.swiperefreshlayout)
    SwipeRefreshLayout swiperefreshlayout;

    /**
     * Parallel to titles and to the row order in initOptions, so index i sets the icon of row i+1.
     */
    private int[] iconResIds = {
            R.mipmap.icon_exchange_gold,
            R.mipmap.icon_exchange_km,
            R.mipmap.icon_exchange_zc,
            R.mipmap.icon_exchange_3c};

    private String[] titles = {"余额兑换金豆", "话费(卡密)", "话费(直充)", "3C产品"};

    /**
     * Collects the timer-driven requests so onDestroy can cancel them together; recreated in
     * onInit each time a view is built.
     */
    CompositeSubscription compositeSubscription;
    /**
     * Null until the first successful load or a usable ExchangeHomeEvent; onClick falls back to
     * "0" while it is null.
     */
    ExchangeHomeInfo exchangeHomeInfo;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery adds the returned view to container
        // itself.
        return inflater.inflate(R.layout.fragment_award, container, false);
    }

    @Override
    protected void onInit() {
        // Must stay paired with the unregister in onDestroyView, since registering an already
        // registered subscriber makes EventBus throw.
        EventBus.getDefault().register(this);
        compositeSubscription = new CompositeSubscription();

        initOptions();

        swiperefreshlayout.setColorSchemeResources(R.color.red);

        // Posting to the view's queue delays the first load until the refresh layout is attached,
        // so the spinner started in doOnSubscribe can actually show.
        swiperefreshlayout.post(new Runnable() {
            @Override
            public void run() {
                loadHomeInfo();
            }
        });

        swiperefreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadHomeInfo();
            }
        });

        // Ads load once per view creation, after the option rows and refresh handling are set up.
        loadAds();
    }

    /**
     * Reads banner keys from the adview_click array and needs at least three entries, since
     * indexes 0 to 2 are read without a length check; the native manager is set up with only the
     * first key of ad_alert.
     */
    private void loadAds() {
        //banner ads:
        LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        String[] bannerKeyArray = getResources().getStringArray(R.array.adview_click);
        SDKConfiguration sdkConfiguration = new SDKConfiguration.Builder(activity).setBannerSwitcher(SDKConfiguration.BannerSwitcher.CANCLOSED).build();

        String[] nativeKeyArray = getResources().getStringArray(R.array.ad_alert);
        AdViewNativeManager.getInstance(activity).init(sdkConfiguration, nativeKeyArray[0]);

        for (int i = 0; i < 3; i++) {
            String key = bannerKeyArray[i];
            AdViewBannerManager.getInstance(activity).init(sdkConfiguration, key);
            AdViewBannerManager.getInstance(activity).requestAd(activity, key,null);
            final View adView = AdViewBannerManager.getInstance(activity).getAdViewLayout(activity, key);
            // The margin adds a 10 dp top gap, converted to pixels for the current screen density.
            layoutParam.setMargins(0, DensityUtils.dp2px(activity, 10.0F), 0, 0);
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // A view can have only one parent, and addView throws if adView is still
                    // attached elsewhere, for example to a container from an earlier view of this
                    // fragment, so it is detached first.
                    ViewGroup parent = (ViewGroup) adView.getParent();
                    if (parent != null) {
                        parent.removeAllViews();
                    }
                    layoutAd.addView(adView);
                }
            });

        }

    }

    /**
     * Fills each row's logo and title from the arrays at the same index; rows, icons and titles
     * each have four entries, so the indexes line up.
     */
    private void initOptions() {
        RelativeLayout[] optionViews = {rlOpt1, rlOpt2, rlOpt3, rlOpt4};

        for (int i = 0; i < optionViews.length; i++) {
            ((ImageView) optionViews[i].findViewById(R.id.iv_logo)).setImageResource(iconResIds[i]);
            ((TextView) optionViews[i].findViewById(R.id.tv_title)).setText(titles[i]);
        }
    }

    /**
     * The spinner turns on at subscription, stays on through the one-second timer and the API call
     * chained by flatMap, and turns off after the chain completes or fails, because
     * doAfterTerminate sits downstream of flatMap.
     */
    private void loadHomeInfo() {
        // The timer emits once on the main thread after one second; its value is ignored and only
        // starts the request.
        compositeSubscription.add(Observable.timer(1L, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .doOnSubscribe(new Action0() {
                                   @Override
                                   public void call() {
                                       swiperefreshlayout.setRefreshing(true);
                                   }
                               }
                )
                .flatMap(new Func1<Object, Observable<String>>() {
                    @Override
                    public Observable<String> call(Object aLong) {
                        return ApiClient.getInstance().getExchangeHomeInfo(activity);
                    }
                })
                .doAfterTerminate(new Action0() {
                                      @Override
                                      public void call() {
                                          swiperefreshlayout.setRefreshing(false);
                                      }
                                  }
                )
                .subscribe(new JsonSubscriber(activity) {
                    @Override
                    public void onSuccess(JSONObject response) {
                        // Only the parsed model is stored here; views are refreshed when onEvent
                        // receives the event posted below, which also reaches other subscribers.
                        if (response != null) {
                            exchangeHomeInfo = JsonUtils.parseObject(response.toString(), ExchangeHomeInfo.class);
                            //post the latest balance to the event subscribers
                            EventBus.getDefault().post(new ExchangeHomeEvent(exchangeHomeInfo.getBean(), exchangeHomeInfo.getRmb(),exchangeHomeInfo.getToday_income(),exchangeHomeInfo.getTotal_income()));
                        }
                    }
                })
        );
    }

    /**
     * rechargetype comes from the phone check dialog in onClick: "0" when the dialog reports type
     * 1, "1" otherwise; the fixed "1" argument goes to getDuibaUrl unchanged.
     */
    private void openRedeemPage(final String rechargetype) {
        compositeSubscription.add(Observable.timer(1L, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .doOnSubscribe(new Action0() {
                                   @Override
                                   public void call() {
                                       swiperefreshlayout.setRefreshing(true);
                                   }
                               }
                )
                .doAfterTerminate(new Action0() {
                                      @Override
                                      public void call() {
                                          swiperefreshlayout.setRefreshing(false);
                                      }
                                  }
                )
                .flatMap(new Func1<Object, Observable<String>>() {
                    @Override
                    public Observable<String> call(Object aLong) {
                        return ApiClient.getInstance().getDuibaUrl(activity, "1", rechargetype);
                    }
                })
                .subscribe(new JsonSubscriber(activity) {
                    @Override
                    public void onSuccess(JSONObject response) {
                        // The redeem URL is read from the response's "url" key and opened in
                        // DuiBaActivity together with fixed navigation and title colors.
                        String url = response.getString("url");
                        Intent intent = new Intent();
                        intent.setClass(activity, DuiBaActivity.class);
                        intent.putExtra("navColor", "#e84343");
                        intent.putExtra("titleColor", "#ffffff");
                        intent.putExtra("url", url);
                        startActivity(intent);
                    }
                })
        );
    }

    /**
     * Requires exchangeHomeInfo to be set; onEvent assigns it before calling here. A bean value of
     * exactly "0" shows the plain balance panel; any other string, such as "250", shows the bean
     * panel with both money and bean counts.
     */
    private void refreshBalanceViews() {
        if (exchangeHomeInfo.getBean().equals("0")) {
            lyaoutBalance.setVisibility(View.VISIBLE);
            lyaoutJd.setVisibility(View.GONE);
        } else {
            lyaoutJd.setVisibility(View.VISIBLE);
            lyaoutBalance.setVisibility(View.GONE);
        }
        // Chooses which panel's text views to fill from the visibility just set, so hidden panels
        // keep their old text.
        if(lyaoutBalance.getVisibility()==View.VISIBLE) {
            tvBalance.setText(StringUtils.formatMoney(exchangeHomeInfo.getRmb()));
            tvEarningsToday.setText("今日收益:￥" + StringUtils.formatMoney(exchangeHomeInfo.getToday_income()));
            tvEarningsAccumulate.setText("累积收益:￥" + StringUtils.formatMoney(exchangeHomeInfo.getTotal_income()));
        }else{
            beanTvBalance.setText(StringUtils.formatMoney(exchangeHomeInfo.getRmb()));
            beanTvJd.setText(StringUtils.formatBean(exchangeHomeInfo.getBean()));
            beanTvEarningsToday.setText("今日收益:￥" + StringUtils.formatMoney(exchangeHomeInfo.getToday_income()));
            beanTvEarningsAccumulate.setText("累积收益:￥" + StringUtils.formatMoney(exchangeHomeInfo.getTotal_income()));
        }
    }

    /**
     * Bound twice for the same rows, through this annotation and the view binder's listeners, both
     * forwarding to this method.
     */
    @OnClick({R.id.include_opt1, R.id.include_opt2, R.id.include_opt3, R.id.include_opt4})
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        // Before any data has arrived both values default to "0", so the next screen always gets
        // non-null strings.
        bundle.putString("bean", exchangeHomeInfo != null ? exchangeHomeInfo.getBean() : "0");
        bundle.putString("money", exchangeHomeInfo != null ? exchangeHomeInfo.getRmb() : "0");
        switch (view.getId()) {
            case R.id.include_opt1:
                openActivity(ExchangeGoldActivity.class, bundle);
                break;
            case R.id.include_opt2:
                bundle.putString("title", "话费(卡密)");
                openActivity(ExchangeGoodsActivity.class, bundle);
                break;
            case R.id.include_opt3:
                // The option opens no screen directly; the listener maps the dialog result to a
                // recharge type, starts the redeem request and then dismisses the dialog.
                new PhoneCheckDialog(activity).setPhoneCheckListener(new PhoneCheckDialog.PhoneCheckListener() {
                    @Override
                    public void onCheck(Dialog dialog, int type) {
                        if (type == 1) {
                            openRedeemPage("0");
                        } else {
                            openRedeemPage("1");
                        }
                        dialog.dismiss();
                    }
                });
                break;
            case R.id.include_opt4:
                bundle.putString("title", "3C产品");
                openActivity(ExchangeGoodsActivity.class, bundle);
                break;
            default:

                break;
        }
    }

    @Override
    public void onDestroyView() {
        // Unregistering here rather than in onDestroy matches registration in onInit, which runs
        // with every new view.
        super.onDestroyView();
        // Registered in onInit, which runs for each new view.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {
        // Cancels any pending timer or request so no callback touches views after the fragment is
        // gone; compositeSubscription is null only if onInit never ran.
        super.onDestroy();

        if (compositeSubscription != null) {
            compositeSubscription.unsubscribe();
        }
    }

    /**
     * Runs on the main thread, so the view updates below are made on the UI thread whichever
     * thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BaseEvent baseEvent) {
        if (baseEvent instanceof ExchangeHomeEvent) {
            if (baseEvent instanceof ExchangeHomeEvent) {
                try {
                    ExchangeHomeEvent exchangeHomeEvent = (ExchangeHomeEvent) baseEvent;
                    // Both bean and rmb must be non-empty to count as data; an event with either
                    // empty acts as a request to reload from the server instead.
                    if (!exchangeHomeEvent.getBean().isEmpty() && !exchangeHomeEvent.getRmb().isEmpty()) {
                        if (exchangeHomeInfo == null) {
                            exchangeHomeInfo = new ExchangeHomeInfo();
                        }
                        exchangeHomeInfo.setBean(exchangeHomeEvent.getBean());
                        exchangeHomeInfo.setRmb(exchangeHomeEvent.getRmb());
                        // Income fields are copied only when both are present, so an event
                        // carrying just bean and rmb keeps the previously loaded incomes.
                        if(exchangeHomeEvent.getToday_income()!=null&&exchangeHomeEvent.getTotal_income()!=null) {
                            exchangeHomeInfo.setToday_income(exchangeHomeEvent.getToday_income());
                            exchangeHomeInfo.setTotal_income(exchangeHomeEvent.getTotal_income());
                        }
                        refreshBalanceViews();
                    } else {
                        // Posted so the spinner and reload start after the current event dispatch
                        // returns.
                        swiperefreshlayout.post(new Runnable() {
                            @Override
                            public void run() {
                                swiperefreshlayout.setRefreshing(true);
                                loadHomeInfo();
                            }

                        });
                    }
                } catch (Exception e) {
                    // Any exception while applying the event is printed and swallowed, leaving
                    // earlier values and views as they were.
                    e.printStackTrace();
                }
            }
        }
    }
}
