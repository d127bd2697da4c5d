/*
 * Shows one category of redeemable goods, chosen by the launching intent's title, together with
 * the user's cash and bean balances and tips for that category. initData reads the intent extras,
 * sets exchangeType and the balances, builds the GoodsAdapter over items and posts showTips.
 * showTips fills items either from fixed lists or, for two categories, from a delayed network
 * request. The radio group switches the adapter between items and altItems, and the handler given
 * to the adapter repaints the balance labels from a message bundle. Network subscriptions are
 * collected in one CompositeSubscription that onDestroy cancels.
 */
package com.zenvafen.luckygold.ui.exchange;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.alldk.juhe_sdk.SDKConfiguration;
import com.alldk.juhe_sdk.manager.AdViewBannerManager;
import com.alldk.juhe_sdk.manager.AdViewNativeManager;
import com.zenvafen.luckygold.BaseApplication;
import com.zenvafen.luckygold.R;
import com.zenvafen.luckygold.http.ApiClient;
import com.zenvafen.luckygold.http.subscriber.JsonSubscriber;
import com.zenvafen.luckygold.model.ExchangeGoodsBean;
import com.zenvafen.luckygold.model.ExchangeGoodsBean2;
import com.zenvafen.luckygold.model.PersonalInfo;
import com.zenvafen.luckygold.ui.BaseActivity;
import com.zenvafen.luckygold.ui.adapter.GoodsAdapter;
import com.zenvafen.luckygold.ui.activity.MyCardActivity;
import com.zenvafen.luckygold.ui.views.AnimationButton;
import com.zenvafen.luckygold.ui.views.HeadBar;
import com.zenvafen.luckygold.ui.views.NoScrollGridView;
import com.zenvafen.luckygold.utils.DensityUtils;
import com.zenvafen.luckygold.utils.JsonUtils;
import com.zenvafen.luckygold.utils.StringUtils;
import com.zenvafen.luckygold.utils.LoginUtils;
import com.zenvafen.luckygold.utils.TextSpanUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Func1;
import rx.subscriptions.CompositeSubscription;

public class ExchangeGoodsActivity extends BaseActivity {

    @Bind(R.id.headbar)
    HeadBar headbar;
    @Bind(R.id.radioGroup)
    RadioGroup radioGroup;

    @Bind(R.id.grid)
    NoScrollGridView vGridView;

    /**
     * Passed to the grid in initData; showTips also assigns it per category.
     */
    int columnCount = 2;

    @Bind(R.id.tv_earnings)
    TextView tvEarnings;
    @Bind(R.id.tv_jindou)
    TextView tvJindou;
    @Bind(R.id.layout_currency)
    LinearLayout layout_currency;

    @Bind(R.id.bt_yes)
    AnimationButton btYes;

    @Bind(R.id.swiperefreshlayout)
    SwipeRefreshLayout swiperefreshlayout;

    @Bind(R.id.tv_phone)
    TextView tvPhone;
    @Bind(R.id.tv_type)
    TextView tvType;

    @Bind(R.id.layout_phone)
    LinearLayout layoutPhone;


    @Bind(R.id.tv_msg1)TextView tvMsg1;
    @Bind(R.id.tv_msg2)TextView tvMsg2;
    @Bind(R.id.tv_msg3)TextView tvMsg3;
    @Bind(R.id.view_line)View viewLine;

    @Bind(R.id.layoutAd)LinearLayout     layoutAd;

    GoodsAdapter adapter;

    /**
     * items backs the first radio button; for the traffic category, altItems holds the list built
     * from traffic_data_bean, shown when the second button is checked.
     */
    List<ExchangeGoodsBean> items = new ArrayList<>();
    List<ExchangeGoodsBean> altItems = new ArrayList<>();

    /**
     * 兑换类型: 0 卡密, 1 微信, 2 3C, 3 流量
     */
    int exchangeType = -1;
    /**
     * Parsed from the intent extras and later replaced by the handler; both are given to the
     * adapter at construction.
     */
    Double beanBalance = 0.0;
    Double cashBalance = 0.0;

    /**
     * 0 for the first radio button, 1 for the second; passed to the adapter and combined with
     * exchangeType to pick the list.
     */
    int selectedIndex = 0;

    /**
     * Created in initData only after the visitor check, so it stays null for visitors; onDestroy
     * checks for that.
     */
    CompositeSubscription subscriptions;

    @Override
    protected void setRootView() {
        setContentView(R.layout.activity_exchange_goods);
    }

    @Override
    protected void initView() {

        // Pull-to-refresh is turned off, so the layout serves only as a progress spinner that code
        // toggles with setRefreshing.
        swiperefreshlayout.setEnabled(false);
        swiperefreshlayout.setColorSchemeResources(
                android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);

        ((RadioButton) radioGroup.getChildAt(0)).setChecked(true);

        // The listener is attached after the first button is checked, so that initial check does
        // not run it.
        radioGroup.setOnCheckedChangeListener(checkedListener);
    }

    @Override
    protected void initData() {
        // Visitors are sent to login and nothing else is set up: no subscriptions, adapter,
        // balances or tips.
        if (mApplication.userInfo.getVistor() == 1) {
            LoginUtils.toLogin(this);
            return ;
        }
        subscriptions = new CompositeSubscription();
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            String title = extras.getString("title");
            // The keywords are tested in this order, so a title containing several takes the first
            // match. A title matching none leaves exchangeType at -1, for which showTips loads
            // nothing. Example: a title containing 微信 gives type 1 and also loads the ad banners.
            if (title.contains("卡密")) {
                exchangeType = 0;
            } else if (title.contains("微信")) {
                exchangeType = 1;
                loadAds();
            } else if (title.contains("3C")) {
                exchangeType = 2;
            } else if (title.contains("流量")) {
                exchangeType = 3;
            }
        }

        // The bean extra must be a plain numeric string; money goes through
        // StringUtils.formatMoney first, and that result must also parse as a double.
        beanBalance = Double.parseDouble(extras.getString("bean"));
        cashBalance =  Double.parseDouble(StringUtils.formatMoney(extras.getString("money")));


        // With a zero or negative bean balance, the bean label, its container and the divider are
        // hidden.
        if (beanBalance <= 0) {
            layout_currency.setVisibility(View.GONE);
            tvJindou.setVisibility(View.GONE);
            viewLine.setVisibility(View.GONE);
        }

        // Two font runs let the caption and the amount get different colours.
        String cashText = "" + "<font color=\"-16777216\">RMB余额:</font>"
                + "<font color=\"-6645094\">" + cashBalance;
        tvEarnings.setText(Html.fromHtml(cashText));

        String beanText = "" + "<font color=\"-16777216\">金豆余额:</font>"
                + "<font color=\"-6645094\">"
                + StringUtils.formatBean(extras.getString("bean"));
        tvJindou.setText(Html.fromHtml(beanText));

        vGridView.setNumColumns(columnCount);

        // The adapter gets the confirm button, spinner, subscription set and this screen's
        // handler, along with the balances and the current selection.
        adapter = new GoodsAdapter(ExchangeGoodsActivity.this, items, btYes,
                swiperefreshlayout, exchangeType, subscriptions, beanBalance,
                cashBalance, selectedIndex , handler);

        vGridView.setAdapter(adapter);

        // Posting to the view's queue runs showTips after this setup finishes, by which point the
        // adapter is already attached, so the load methods' getAdapter checks pass.
        swiperefreshlayout.post(new Runnable() {
            @Override
            public void run() {
                showTips();
            }
        });

    }

    /**
     *  装载广告内容列表(同时展示三个广告)
     */
    private void loadAds() {

        // The loop reads the first three keys, so adview_click must hold at least three entries;
        // only the first ad_alert id is used, for the native manager.
        String[] adClick = getResources().getStringArray(R.array.adview_click);
        SDKConfiguration sdkConfiguration = new SDKConfiguration.Builder(this).setBannerSwitcher(SDKConfiguration.BannerSwitcher.CANCLOSED).build();
        String[] nativeID = getResources().getStringArray(R.array.ad_alert);

        AdViewNativeManager.getInstance(this).init(sdkConfiguration, nativeID[0]);

        // Each key gets its own banner: initialise, request, then fetch the view that hosts it and
        // append it to layoutAd.
        for (int count = 0; count < 3; count++) {
            String key = adClick[count];
            // 初始化
            AdViewBannerManager.getInstance(this).init(sdkConfiguration,key);
            AdViewBannerManager.getInstance(this).requestAd(this, key,null);
            final View adView = AdViewBannerManager.getInstance(this).getAdViewLayout(this, key);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(0, DensityUtils.dp2px(this,10),0,0);

            runOnUiThread(new  Runnable () {
                @Override
                public void run() {
                    // A view can have only one parent, and addView throws if it already has one,
                    // so any previous parent is emptied first; removeAllViews drops every child of
                    // that parent, not just this banner.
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
     * Maps the checked button to selectedIndex; an unknown id keeps the previous index. Only the
     * traffic category (type 3) has a second list: with index 1 it shows altItems, otherwise
     * items.
     */
    private RadioGroup.OnCheckedChangeListener checkedListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
            switch (checkedId) {
                case R.id.radioButton1:
                    selectedIndex = 0;
                    break;
                case R.id.radioButton2:
                    selectedIndex = 1;
                    break;
                default:
                    break;
            }
            if ((exchangeType == 3) && (selectedIndex == 1)) {
                adapter.setData(altItems);
            } else {
                adapter.setData(items);
            }
            adapter.setSelectedIndex(selectedIndex);
        }
    };



    /**
     * Created on the main thread with the activity, so messages are handled there. It expects a
     * data bundle with "bean" and "money" strings that parse the same way as in initData, and it
     * repaints both balance labels from them.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            Bundle bundle = msg.getData();
            beanBalance =  Double.parseDouble(bundle.getString("bean"));
            cashBalance = Double.parseDouble(StringUtils.formatMoney(bundle.getString("money")));


            // Besides hiding the bean row, a zero or negative balance resets selectedIndex to 0.
            if (beanBalance <= 0) {
                layout_currency.setVisibility(View.GONE);
                tvJindou.setVisibility(View.GONE);
                viewLine.setVisibility(View.GONE);
                selectedIndex = 0;
            }

            String cashText = "" + "<font color=\"-16777216\">RMB余额:</font>"
                    + "<font color=\"-6645094\">" + cashBalance;
            tvEarnings.setText(Html.fromHtml(cashText));

            String beanText = "" + "<font color=\"-16777216\">金豆余额:</font>"
                    + "<font color=\"-6645094\">"
                    + StringUtils.formatBean(bundle.getString("bean"));
            tvJindou.setText(Html.fromHtml(beanText));

            super.handleMessage(msg);
        }

    };


    /**
     * 顶部导航栏样式配置
     *
     */
    @Override
    protected void initHeadBar() {
        // The header shows the intent's title, or an empty title when the activity was started
        // without extras.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            String title = extras.getString("title");
            headbar.initTitle(title);
        } else {
            headbar.initTitle("");
        }

        // The back arrow in the header just closes this screen.
        headbar.initLeftImage(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        }, R.mipmap.icon_back);
    }

    @OnClick(R.id.bt_yes)
    public void onClick(View v) {
        // Taps that isFastDoubleClick reports as repeats return at once.
        if (isFastDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.bt_yes:
                break;
            default:
                break;
        }

    }

    private void showTips() {
        // Each category sets its tip texts, tip links and column count, then loads its goods. The
        // two fixed-list categories stop the spinner at once, while categories 2 and 3 leave that
        // to the request's termination callback.
        switch (exchangeType) {
            case 0:
                /**
                 * 卡密界面提示
                 */
                tvMsg1.setText("1.充值方式:请拨打相应运营商电话,按语音提示操作充值.充值卡密码为18位,无需输入卡号.");
                // Tapping this tip opens the card list page.
                tvMsg2.setText("2.领取方式:到个人中心 - 我的卡密里面查看及使用卡号和卡密.");
                tvMsg2.setOnClickListener(new NavigationClickListener(0));
                // setColorSpan colours characters 8 to 19 of the text just set, so it must follow
                // setText, and the offsets must change whenever the wording does.
                TextSpanUtils.setColorSpan(tvMsg2, 8, 19, Color.RED);

                tvMsg3.setText("3.由于兑换量较大,兑换需1-2个工作日到账,周末及节假日顺延,请尽快使用以防逾期!");
                columnCount = 2;
                loadCarrierItems();
                swiperefreshlayout.setRefreshing(false);
                break;
            case 1:
                /**
                 * 微信提现界面提示
                 */
                layout_currency.setVisibility(View.GONE);
                tvJindou.setVisibility(View.GONE);
                viewLine.setVisibility(View.GONE);

                tvMsg1.setText("温馨提示:");
                tvMsg2.setText("1、微信提现由企业直接发放至微信零钱，请于微信零钱记录中查看；");
                TextSpanUtils.setColorSpan(tvMsg2, 14, 19, Color.RED);

                tvMsg3.setText("2、由于兑换量大，兑换将在24小时内到账，请耐心等待，超过时间可联系客服处理；"
                        + "\n3、您可在个人中心-兑换记录中，查询兑换情况；"
                        + "\n4、微信提现需绑定“示例服务中心”公众号，获取唯一复制粘贴到示例中。");
                // Tapping the longer tip opens the exchange records page.
                tvMsg3.setOnClickListener(new NavigationClickListener(1));
                TextSpanUtils.setColorSpan(tvMsg3, 13, 18, Color.RED);
                // Two ranges of the same text are coloured. The second, 45 to 54, lies past the
                // first line, and each joined newline counts as one character in the offsets.
                TextSpanUtils.setColorSpan(tvMsg3, 45, 54, Color.RED);
                columnCount = 3;
                loadCardItems();
                swiperefreshlayout.setRefreshing(false);

                break;
            case 2:
                /**
                 * 3C商品界面提示
                 */
                tvMsg1.setText("1.由于兑换量较大,兑换需1-2个工作日到账,周末及节假日顺延请耐心等待!");
                tvMsg2.setText("2.您可在个人中心 - 兑换记录中,查询兑换兑换情况");
                // Tip links use type 1 here, the exchange records page.
                tvMsg2.setOnClickListener(new NavigationClickListener(1));
                TextSpanUtils.setColorSpan(tvMsg2, 5, 16, Color.RED);

                columnCount = 3;
                loadElectronicItems();
                break;
            case 3:
                // Only the traffic category shows the phone row, which is filled in when the
                // request returns.
                layoutPhone.setVisibility(View.VISIBLE);
                tvMsg1
                        .setText("1.由于兑换量较大,兑换需1-2个工作日到账,周末及节假日顺延请耐心等待!");
                tvMsg2.setText("2.您可在个人中心 - 兑换记录中,查询兑换兑换情况");
                tvMsg2.setOnClickListener(new NavigationClickListener(1));
                TextSpanUtils.setColorSpan(tvMsg2, 5, 16, Color.RED);

                columnCount = 2;
                loadMobileData();
                break;

        }

    }

    /**
     * Opens the page a tip points to: type 0 opens the card list and type 1 the exchange records,
     * each with a title extra; any other type does nothing.
     */
    class NavigationClickListener  implements  View.OnClickListener {

        int type = 0;

        public  NavigationClickListener(int type){
            this.type = type;
        }

        @Override
        public void onClick(View v) {
            Bundle bundle = new Bundle();
            switch(type){
                case 0:
                    bundle.putString("title", "我的卡密");
                    showActivity(MyCardActivity.class, bundle);
                    break;
                case 1:
                    bundle.putString("title", "兑换记录");
                    showActivity(ExchangeRecordActivity2.class, bundle);
                    break;
            }
        }
    }

    /**
     * 装载手机流量商品
     */
    private void loadMobileData() {
        // Traffic goods come from the same server request as 3C goods; the callback branches on
        // exchangeType.
        requestExchangeList();
    }



    /**
     * 装载微信提现金额
     */
    private void loadCardItems() {
        // 5
        ExchangeGoodsBean item = new ExchangeGoodsBean("5元",
                "5元", 0, "");
        // Each entry gets a display name, an amount label, its grid position from 0 to 5 and an
        // empty operator. The list is appended to, not cleared, so each call adds six more
        // entries.
        this.items.add(item);

        // 10
        ExchangeGoodsBean item1 = new ExchangeGoodsBean("10元",
                "10元", 1, "");
        this.items.add(item1);

        // 30
        ExchangeGoodsBean item2 = new ExchangeGoodsBean("30元",
                "30元", 2, "");
        this.items.add(item2);

        // 50
        ExchangeGoodsBean item3 = new ExchangeGoodsBean("50元",
                "50元", 3, "");
        this.items.add(item3);

        // 100
        ExchangeGoodsBean item4 = new ExchangeGoodsBean("100元",
                "100元", 4, "");
        this.items.add(item4);

        // 300
        ExchangeGoodsBean item5 = new ExchangeGoodsBean("300元",
                "300元", 5, "");
        this.items.add(item5);

        // The adapter is notified only once it is attached to the grid; initData attaches it
        // before posting showTips.
        if (vGridView.getAdapter() != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 装载运营商话费商品
     */
    private void loadCarrierItems() {
        // Six fixed top-up cards, 50 and 100 for each of three carriers, at positions 0 to 5.
        ExchangeGoodsBean location_China_Mobile_50 = new ExchangeGoodsBean(
                "移动50元话费", "50元", 0, "");
        this.items.add(location_China_Mobile_50);
        ExchangeGoodsBean location_China_Mobile_100 = new ExchangeGoodsBean(
                "移动100元话费", "100元", 1, "");
        this.items.add(location_China_Mobile_100);
        ExchangeGoodsBean location_China_Union_50 = new ExchangeGoodsBean(
                "联通50元话费", "50元", 2, "");
        this.items.add(location_China_Union_50);
        ExchangeGoodsBean location_China_Union_100 = new ExchangeGoodsBean(
                "联通100元话费", "100元", 3, "");
        this.items.add(location_China_Union_100);
        ExchangeGoodsBean location_China_Telecom_50 = new ExchangeGoodsBean(
                "电信50元话费", "50元", 4, "");
        this.items.add(location_China_Telecom_50);

        ExchangeGoodsBean location_China_Telecom_100 = new ExchangeGoodsBean(
                "电信100元话费", "100元", 5, "");
        this.items.add(location_China_Telecom_100);
        if (vGridView.getAdapter() != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 装载3C商品
     */
    private void loadElectronicItems() {
        // Same request as the traffic category.
        requestExchangeList();
    }

    /**
     * 请求兑换商品列表(3C商品或手机流量)
     */
    private void requestExchangeList() {
        // Registered in subscriptions so that onDestroy cancels it. The timer emits on the main
        // thread after one second, and only then is the API call made. doOnSubscribe shows the
        // spinner as soon as this subscribes, and doAfterTerminate hides it after success or
        // error.
        subscriptions.add(Observable
                .timer(1, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        swiperefreshlayout.setRefreshing(true);
                    }
                }).flatMap(new Func1<Long, Observable<String>>() {
                    @Override
                    public Observable<String> call(Long aLong) {
                        // One endpoint serves both categories; the parsed ExchangeGoodsBean2
                        // carries electronic and traffic lists, and the branch below picks by
                        // exchangeType.
                        return ApiClient.getInstance()
                                .getExchangeGoods(ExchangeGoodsActivity.this);
                    }
                }).doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        swiperefreshlayout.setRefreshing(false);
                    }
                }).subscribe(new JsonSubscriber(this) {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        ExchangeGoodsBean2 e = JsonUtils.parseObject(jsonObject
                                .toString(), ExchangeGoodsBean2.class);
                        if (exchangeType == 2) {

                            getSupportFragmentManager();


                            // Each electronic entry becomes a goods item with the server's name,
                            // its actual value formatted as money, and its position as index.
                            for (int count = 0; count < e.getElectronic()
                                    .size(); count++) {

                                ExchangeGoodsBean item = new ExchangeGoodsBean(
                                        e.getElectronic().get(count).getName(), StringUtils.formatMoney(e.getElectronic()
                                                .get(count)
                                                .getActual() + ""), count, "");
                                items.add(item);
                            }
                        } else if (exchangeType == 3) {
                            PersonalInfo info = ((BaseApplication) getApplicationContext()).userInfo;

                            // The switch below treats carrier indices 0, 1 and 2 as the three
                            // carriers and -1 as none. A valid index selects the inner list for
                            // that carrier in both traffic arrays.
                            int position = StringUtils.getCarrierType(info.getPhone());

                            tvPhone.setText(info.getPhone());

                            String operator = "";
                            switch(position){
                                case 0:
                                    operator = "中国移动";
                                    break;
                                case 1:
                                    operator = "中国联通";
                                    break;
                                case 2:
                                    operator = "中国电信";
                                    break;
                            }
                            tvType.setText(operator);
                            // The adapter is told the carrier index even when it is -1 and no
                            // goods are built.
                            adapter.setCarrierType(position);
                            if (position != -1) {

                                for (int count = 0; count < e
                                        .getTraffic_data().get(position)
                                        .size(); count++) {

                                    // Each traffic entry is labelled by its value plus "M", so a
                                    // value of 100 gives "100M". It is priced by formatMoney of
                                    // its actual value and tagged with the operator name.
                                    ExchangeGoodsBean item = new ExchangeGoodsBean(e
                                            .getTraffic_data()
                                            .get(position).get(count)
                                            .getValue()
                                            + "M", StringUtils.formatMoney(e
                                            .getTraffic_data()
                                            .get(position).get(count)
                                            .getActual()
                                            + ""), count, operator);
                                    items.add(item);
                                }

                                // The parallel traffic_data_bean list for the same carrier fills
                                // altItems, which the second radio button shows.
                                for (int count = 0; count < e
                                        .getTraffic_data_bean()
                                        .get(position).size(); count++) {

                                    ExchangeGoodsBean item = new ExchangeGoodsBean(e
                                            .getTraffic_data_bean()
                                            .get(position).get(count)
                                            .getValue()
                                            + "M", StringUtils.formatMoney(e
                                            .getTraffic_data_bean()
                                            .get(position).get(count)
                                            .getActual()
                                            + ""), count, operator);
                                    altItems.add(item);
                                }

                            } else {
                                Toast.makeText(
                                        ExchangeGoodsActivity.this,
                                        "获取手机运营商失败", Toast.LENGTH_SHORT)
                                        .show();
                            }
                        }
                        // Shows items regardless of the current radio selection; altItems appears
                        // only when the selection listener next runs.
                        adapter.setData(items);
                    }
                }));

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Banner views are detached from the layout and pending requests are cancelled, so no
        // callback touches the views after destruction; subscriptions is null for visitors, hence
        // the check.
        layoutAd.removeAllViews();
        if (subscriptions != null) {
            subscriptions.unsubscribe();
        }
    }
}
