/*
 * Shows a paged list of the user's exchange records, split by a three-tab bar and two radio
 * buttons whose meaning changes with the tab. Tab and button choices set tabIndex and
 * exchangeType, reset page to 1 and start a request: loadExchange3CRecords for "3c" and
 * loadExchangeRecords for every other type. Each response goes to showExchangeRecords or
 * show3CRecords, which append to their list, advance page, switch load-more and put the matching
 * adapter on the single RecyclerView. Pull-to-refresh and load-more reuse the same two loaders,
 * and every request is held in one CompositeSubscription that onDestroy unsubscribes.
 */
package com.zenvafen.luckygold.ui.exchange;

import android.graphics.drawable.Drawable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnCheckedChanged;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.zenvafen.luckygold.R;
import com.zenvafen.luckygold.http.ApiClient;
import com.zenvafen.luckygold.http.subscriber.JsonSubscriber;
import com.zenvafen.luckygold.http.subscriber.LoadingSubscriber;
import com.zenvafen.luckygold.model.CardDetail;
import com.zenvafen.luckygold.model.Exchange3CRecordInfo;
import com.zenvafen.luckygold.model.ExchangeRecordInfo;
import com.zenvafen.luckygold.model.TabEntity;
import com.zenvafen.luckygold.ui.BaseActivity;
import com.zenvafen.luckygold.ui.adapter.BaseRecyclerAdapter2;
import com.zenvafen.luckygold.ui.adapter.BaseViewHolder;
import com.zenvafen.luckygold.ui.dialog.PromptDialog;
import com.zenvafen.luckygold.ui.views.CenterRadionButton;
import com.zenvafen.luckygold.ui.views.HeadBar;
import com.zenvafen.luckygold.utils.ImageLoader;
import com.zenvafen.luckygold.utils.JsonUtils;
import com.zenvafen.luckygold.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import rx.subscriptions.CompositeSubscription;

public class ExchangeRecordActivity2 extends BaseActivity {

    @Bind(R.id.headbar)
    HeadBar headbar;
    @Bind(R.id.tabLayout1)
    CommonTabLayout mTabLayout1;
    @Bind(R.id.rv)
    RecyclerView mRv;
    @Bind(R.id.srl)
    SwipeRefreshLayout mSrl;
    @Bind(R.id.rb1)
    CenterRadionButton mRb1;
    @Bind(R.id.rb2)
    CenterRadionButton mRb2;
    /**
     * Backing lists for the two adapters. records is created in initData; records3C is created
     * only on the first 3C response.
     */
    private ArrayList<ExchangeRecordInfo> records;
    private ArrayList<Exchange3CRecordInfo> records3C;
    private ExchangeRecordAdapter recordAdapter;
    private Exchange3CRecordAdapter record3CAdapter;

    //当前选中的标签：0提现 1话费 2礼品
    int tabIndex;
    String exchangeType;//exchangeType=wechat(微信),rechargecard(卡密),alipay(支付宝)，phonebill(话费)，3c
    /**
     * Next page to request, counted from 1. Every tab, radio or refresh action resets it to 1, and
     * the show methods increment it once per successful response.
     */
    int page;
    /**
     * Holds every request started here so onDestroy can cancel them all. It is created in
     * initData, so neither loader may run before initData.
     */
    private CompositeSubscription subscriptions;


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guards the case where initData never ran and subscriptions was never created.
        if (subscriptions != null) {
            subscriptions.unsubscribe();
        }
    }

    @Override
    protected void setRootView() {
        setContentView(R.layout.activity_exchange_record2);
    }

    /**
     * Requests one page of ordinary records for the current page and exchangeType. The tab bar and
     * both radio buttons are made unclickable until onFinish, so no tab or button choice can start
     * another load while this one runs.
     */
    private void loadExchangeRecords() {
        mTabLayout1.setClickable(false);
        mRb1.setClickable(false);
        mRb2.setClickable(false);
        subscriptions.add(
                ApiClient.getInstance().getExchangeRecords(this, page, exchangeType)
                        .subscribe(new JsonSubscriber(this) {
                            @Override
                            public void onSuccess(JSONObject data) {
                                // The record array is read from the "exchange" key of the response
                                // object.
                                List<ExchangeRecordInfo> recordInfos = JsonUtils.parseArray(data.getString("exchange"), ExchangeRecordInfo.class);
                                showExchangeRecords(recordInfos);
                            }

                            @Override
                            public void onFinish() {
                                // onSuccess neither stops the spinner nor lifts the click lock, so
                                // onFinish is the only place either happens.
                                mSrl.setRefreshing(false);
                                mTabLayout1.setClickable(true);
                                mRb1.setClickable(true);
                                mRb2.setClickable(true);
                            }
                        })
        );
    }

    /**
     * Same flow as loadExchangeRecords, but for 3C records. The endpoint takes only page, and its
     * response is a bare JSON array that is turned back into a string and parsed into
     * Exchange3CRecordInfo objects.
     */
    private void loadExchange3CRecords() {
        mTabLayout1.setClickable(false);
        mRb1.setClickable(false);
        mRb2.setClickable(false);
        subscriptions.add(
                ApiClient.getInstance().get3CExchangeRecords(this, page)
                        .subscribe(new JsonSubscriber(this) {
                            @Override
                            public void onSuccess(JSONArray response) {
                                List<Exchange3CRecordInfo> recordInfos = JsonUtils.parseArray(response.toString(), Exchange3CRecordInfo.class);
                                show3CRecords(recordInfos);

                            }

                            @Override
                            public void onFinish() {
                                mSrl.setRefreshing(false);
                                mTabLayout1.setClickable(true);
                                mRb1.setClickable(true);
                                mRb2.setClickable(true);
                            }
                        })
        );
    }

    /**
     * Page 1 replaces the list; later pages append to it. Example: 10 items on page 1 leave page
     * at 2 with load-more on. A following reply of 4 items is appended, page becomes 3 and
     * load-more is switched off. A page of exactly 10 keeps load-more on even if nothing follows.
     */
    private void showExchangeRecords(List<ExchangeRecordInfo> recordInfos) {
        if (page == 1)
            records.clear();
        page++;
        records.addAll(recordInfos);
        if (recordInfos.size() < 10) {
            recordAdapter.setLoadMoreEnabled(false);
        } else {
            recordAdapter.setLoadMoreEnabled(true);
        }
        // The RecyclerView is shared with the 3C adapter. recordAdapter is set only when it isn't
        // the current adapter; otherwise a data refresh is enough.
        if (mRv.getAdapter() == null || !(mRv.getAdapter() instanceof ExchangeRecordAdapter)) {
            mRv.setAdapter(recordAdapter);
        } else {
            recordAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Mirrors showExchangeRecords for 3C records. The list and adapter are created lazily on the
     * first 3C response. The load-more listener is attached at that moment because initData wires
     * only the ordinary adapter.
     */
    private void show3CRecords(List<Exchange3CRecordInfo> recordInfos) {
        if (records3C == null)
            records3C = new ArrayList<>();
        if (page == 1)
            records3C.clear();
        page++;
        records3C.addAll(recordInfos);
        if (record3CAdapter == null) {
            record3CAdapter = new Exchange3CRecordAdapter(R.layout.activity_exchange_record_item_3c, records3C);
            record3CAdapter.setOnLoadMoreListener(new BaseRecyclerAdapter2.OnLoadMoreListener() {
                @Override
                public void onLoadMore() {
                    loadExchange3CRecords();
                }
            });
        }
        if (recordInfos.size() < 10) {
            record3CAdapter.setLoadMoreEnabled(false);
        } else {
            record3CAdapter.setLoadMoreEnabled(true);
        }
        // Moving from an ordinary tab to the 3C tab arrives here with the other adapter in place,
        // so record3CAdapter is swapped in.
        if (mRv.getAdapter() == null || !(mRv.getAdapter() instanceof Exchange3CRecordAdapter)) {
            mRv.setAdapter(record3CAdapter);
        } else {
            record3CAdapter.notifyDataSetChanged();
        }

    }


    /**
     * Sets the starting state ("alipay", page 1), builds the three tabs and wires tab, refresh,
     * load-more and item-click handling. The first load is posted rather than called here, so it
     * runs only after everything below is set up.
     */
    @Override
    protected void initData() {

        exchangeType = "alipay";
        page = 1;
        records = new ArrayList<>();
        subscriptions = new CompositeSubscription();

        // Tab positions 0, 1 and 2 are the tabIndex values tested in onTabSelect and
        // onCheckedChanged.
        ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
        tabEntities.add(new TabEntity("提现", 0, 0));
        tabEntities.add(new TabEntity("话费", 0, 0));
        tabEntities.add(new TabEntity("礼品", 0, 0));
        mTabLayout1.setTabData(tabEntities);
        mTabLayout1.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Checking rb1 also fires onCheckedChanged. When rb1 was not already checked, that
                // starts the load for this tab, so the load at the end of this method runs only
                // when rb1 was already checked.
                tabIndex = position;
                // rb2 is shown again first because the third tab hides it.
                mRb2.setVisibility(View.VISIBLE);
                boolean rb1WasChecked = mRb1.isChecked();
                // tabIndex is assigned before this call because onCheckedChanged reads it to pick
                // the exchangeType for the load it starts.
                mRb1.setChecked(true);
                page = 1;
                mSrl.setRefreshing(true);
                if (position == 0) {
                    Drawable dw2 = getResources().getDrawable(R.drawable.selector_rb_wx);
                    // setCompoundDrawables uses a drawable's bounds as given, so each drawable
                    // gets bounds from its minimum size before it is set.
                    dw2.setBounds(0, 0, dw2.getMinimumWidth(), dw2.getMinimumHeight());
                    Drawable dw1 = getResources().getDrawable(R.drawable.selector_rb_alipay);
                    dw1.setBounds(0, 0, dw1.getMinimumWidth(), dw1.getMinimumHeight());
                    mRb1.setCompoundDrawables(dw1, null, null, null);
                    mRb1.setText("支付宝");
                    mRb2.setCompoundDrawables(dw2, null, null, null);
                    mRb2.setText("微信");
                    exchangeType = "alipay";
                } else if (position == 1) {
                    Drawable dw1 = getResources().getDrawable(R.drawable.selector_rb_yuan);
                    dw1.setBounds(0, 0, dw1.getMinimumWidth(), dw1.getMinimumHeight());
                    mRb1.setCompoundDrawables(dw1, null, null, null);
                    mRb1.setText("直充");
                    Drawable dw2 = getResources().getDrawable(R.drawable.selector_rb_card);
                    dw2.setBounds(0, 0, dw2.getMinimumWidth(), dw2.getMinimumHeight());
                    mRb2.setCompoundDrawables(dw2, null, null, null);
                    mRb2.setText("卡密");
                    exchangeType = "phonebill";
                } else {
                    Drawable dw1 = getResources().getDrawable(R.mipmap.icon_phone_checked);
                    dw1.setBounds(0, 0, dw1.getMinimumWidth(), dw1.getMinimumHeight());
                    mRb1.setCompoundDrawables(dw1, null, null, null);
                    mRb1.setText("3C产品");
                    // The 3C tab offers a single choice, so rb2 is hidden and exchangeType is
                    // fixed to "3c".
                    mRb2.setVisibility(View.GONE);
                    exchangeType = "3c";
                }
                if (rb1WasChecked) {
                    if (position == 2) {
                        loadExchange3CRecords();
                    } else {
                        loadExchangeRecords();
                    }
                }

            }

            @Override
            public void onTabReselect(int position) {

            }
        });


        // Created here but attached to mRv only by showExchangeRecords, so the list shows nothing
        // until the first response.
        recordAdapter = new ExchangeRecordAdapter(R.layout.activity_exchange_record_item, records);
        LinearLayoutManager llm = new LinearLayoutManager(this);
        mRv.setLayoutManager(llm);

        mSrl.setColorSchemeColors(getResources().getColor(R.color.red));
        // Posting to the layout's queue delays the first load until after initData returns. By
        // then recordAdapter and the listeners set below already exist.
        mSrl.post(new Runnable() {
            @Override
            public void run() {
                mSrl.setRefreshing(true);
                if (exchangeType.equals("3c"))
                    loadExchange3CRecords();
                else
                    loadExchangeRecords();
            }
        });
        mSrl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull always restarts at page 1 for the current exchangeType.
                page = 1;
                if (exchangeType.equals("3c"))
                    loadExchange3CRecords();
                else
                    loadExchangeRecords();
            }
        });
        // Load-more for recordAdapter is wired here. The 3C adapter gets its load-more listener
        // when it is created.
        recordAdapter.setOnLoadMoreListener(new BaseRecyclerAdapter2.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadExchangeRecords();
            }
        });
        // Clicks act only while exchangeType is "rechargecard". The clicked record's order number
        // is sent to fetch its card detail, which then appears in a PromptDialog.
        recordAdapter.setOnItemClickListener(new BaseRecyclerAdapter2.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position indexes records directly, so it relies on the adapter showing that same
                // list.
                ExchangeRecordInfo info = records.get(position);
                if ("rechargecard".equals(exchangeType))
                    subscriptions.add(
                            ApiClient.getInstance().getCardDetail(ExchangeRecordActivity2.this, info.getOrderNum())
                                    .subscribe(new LoadingSubscriber(ExchangeRecordActivity2.this, true) {
                                        @Override
                                        public void onNext(Object o) {
                                            // The result arrives as a JSON string and is parsed
                                            // into CardDetail. The dialog header is its type, and
                                            // the message is its number and secret on two lines.
                                            showCardDetail((String) o);
                                        }

                                        public void showCardDetail(String cardDetail) {
                                            CardDetail cardDetail1 = JsonUtils.parseObject(cardDetail, CardDetail.class);
                                            PromptDialog promptDialog = new PromptDialog(ExchangeRecordActivity2.this);
                                            promptDialog.setMessage("卡号：" + cardDetail1.getNumber() + "\n" + "密码：" + cardDetail1.getSecret());
                                            promptDialog.setHeader(cardDetail1.getType());
                                            promptDialog.show();
                                        }
                                    })

                    );
            }
        });


    }

    /**
     * Sets the title and makes the left image close the screen with finish().
     */
    @Override
    protected void initHeadBar() {
        headbar.initTitle("兑换记录");
        headbar.initLeftImage(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, R.mipmap.icon_back);
    }


    /**
     * Binds ordinary record rows. exchangeType is read from the activity at bind time, so rows
     * follow the current type rather than the type they were loaded with.
     */
    class ExchangeRecordAdapter extends BaseRecyclerAdapter2<ExchangeRecordInfo> {


        public ExchangeRecordAdapter(int layoutResId, List<ExchangeRecordInfo> data) {
            super(layoutResId, data);
        }

        @Override
        public void bindEmptyView(BaseViewHolder holder, int position) {
            holder.setText(R.id.tvEmpty, "抱歉您暂时没有兑换记录，\n要加油去赚钱哦！");
        }


        @Override
        protected void bindItem(BaseViewHolder helper, int position) {
            ExchangeRecordInfo info = getItem(position);
            TextView tvMsg = helper.getView(R.id.tvMsg);
            TextView tvReward = helper.getView(R.id.tvReward);
            TextView tvDate = helper.getView(R.id.tvDate);

            // Row numbers count from 1. tvWatch is reset to INVISIBLE on every bind because rows
            // are reused, then made visible only for "rechargecard", the one type whose rows react
            // to a click.
            helper.setText(R.id.tvNumber, "" + (position + 1))
                    .setText(R.id.tvName, info.getParams())
                    .setVisibility(R.id.tvWatch, View.INVISIBLE);
            tvDate.setText(info.getTime());
            if ("rechargecard".equals(exchangeType)) {
                helper.setVisibility(R.id.tvWatch, View.VISIBLE);
            }

            // Status codes 0 to 3 each pick a text and a colour; any other value sets neither.
            switch (info.getStatus()) {
                case 0:
                    tvMsg.setText("订单待审核");
                    tvMsg.setTextColor(getResources().getColor(R.color.blue));
                    break;
                case 1:
                    tvMsg.setText("兑换成功");
                    tvMsg.setTextColor(getResources().getColor(R.color.green));
                    break;
                case 2:
                    tvMsg.setText("审核失败，金额已返还");
                    tvMsg.setTextColor(getResources().getColor(R.color.red));
                    break;
                case 3:
                    tvMsg.setText("订单审核中");
                    tvMsg.setTextColor(getResources().getColor(R.color.yellow));
                    break;
            }
            // Type 0 shows credits as money through StringUtils.formatMoney, and type 1 shows the
            // raw credits count. Any other type sets no text.
            switch (info.getType()) {
                case 0:
                    tvReward.setText("-" + StringUtils.formatMoney(info.getCredits() + "") + "元");
                    break;
                case 1:
                    tvReward.setText("-" + info.getCredits() + "金豆");
                    break;
            }
        }
    }

    /**
     * Binds 3C record rows with the same status mapping as ExchangeRecordAdapter. The price kind
     * comes from getUtype instead of getType.
     */
    class Exchange3CRecordAdapter extends BaseRecyclerAdapter2<Exchange3CRecordInfo> {

        public Exchange3CRecordAdapter(int layoutResId, List<Exchange3CRecordInfo> data) {
            super(layoutResId, data);
        }

        @Override
        public void bindEmptyView(BaseViewHolder holder, int position) {
            holder.setText(R.id.tvEmpty, "抱歉您暂时没有兑换记录，\n要加油去赚钱哦！");
        }


        @Override
        protected void bindItem(BaseViewHolder helper, int position) {
            Exchange3CRecordInfo info = getItem(position);
            ImageView ivGoods = helper.getView(R.id.ivGoods);
            TextView tvTitle = helper.getView(R.id.tvTitle);
            TextView tvStatus = helper.getView(R.id.tvStatus);
            TextView tvTime = helper.getView(R.id.tvTime);
            TextView tvGoldbean = helper.getView(R.id.tvGoldbean);

            // The image path from the record is appended to the image host.
            ImageLoader.load(ExchangeRecordActivity2.this, System.getProperty("luckygold.imageUrl", "http://s.app.example/") + info.getImg_src(), ivGoods, 0);
            tvTitle.setText(info.getName());
            // create_time goes through StringUtils.formatTime, whereas ordinary rows show getTime
            // as received.
            tvTime.setText(StringUtils.formatTime(info.getCreate_time()));
            switch (info.getStatus()) {
                case 0:
                    tvStatus.setText("订单待审核");
                    tvStatus.setTextColor(getResources().getColor(R.color.blue));
                    break;
                case 1:
                    tvStatus.setText("兑换成功");
                    tvStatus.setTextColor(getResources().getColor(R.color.green));
                    break;
                case 2:
                    tvStatus.setText("审核失败，金额已返还");
                    tvStatus.setTextColor(getResources().getColor(R.color.red));
                    break;
                case 3:
                    tvStatus.setText("订单审核中");
                    tvStatus.setTextColor(getResources().getColor(R.color.yellow));
                    break;
            }
            switch (info.getUtype()) {
                case 0:
                    tvGoldbean.setText("-" + StringUtils.formatMoney(info.getCredits() + "") + "元");
                    break;
                case 1:
                    tvGoldbean.setText("-" + info.getCredits() + "金豆");
                    break;
            }
        }
    }


    /**
     * Handles both radio buttons, reached through the view binder's listeners. page and the
     * spinner are reset on every call, including one reporting a button being unchecked, but only
     * a checked button starts a load. rb1 maps tabIndex 0, 1 and anything else to "alipay",
     * "phonebill" and "3c"; rb2 maps 0 and 1 to "wechat" and "rechargecard".
     */
    @OnCheckedChanged({R.id.rb1, R.id.rb2})
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        page = 1;
        mSrl.setRefreshing(true);
        switch (buttonView.getId()) {
            case R.id.rb1:
                if (isChecked) {
                    if (tabIndex == 0)
                        exchangeType = "alipay";//支付宝提现
                    else if (tabIndex == 1) {
                        exchangeType = "phonebill";//话费直充
                    } else {
                        exchangeType = "3c";
                    }
                    if (exchangeType.equals("3c")) {
                        loadExchange3CRecords();
                    } else {
                        loadExchangeRecords();
                    }
                }
                break;
            case R.id.rb2:
                if (isChecked) {
                    // For tabIndex 2 exchangeType keeps its previous value; onTabSelect hides rb2
                    // on that tab.
                    if (tabIndex == 0)
                        exchangeType = "wechat";//微信提现
                    else if (tabIndex == 1) {
                        exchangeType = "rechargecard";//话费卡密
                    }
                    // rb2 always uses the ordinary loader, never the 3C one.
                    loadExchangeRecords();
                }
                break;
        }
    }

}
