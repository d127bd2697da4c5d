/*
 * Lists the user's exchange records page by page from ApiClient, with pull-to-refresh and
 * load-more on a SuperRecyclerView. loadRecords is the single entry for every fetch: the first
 * load, a refresh and each load-more request all go through it. The requesting flag lets only one
 * fetch run at a time. Results are added to records and advance page, and refreshAdapter shows
 * them. The subscriptions composite holds in-flight requests so that a refresh or onDestroy can
 * drop them.
 */
package com.zenvafen.luckygold.ui.exchange;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zenvafen.luckygold.R;
import com.zenvafen.luckygold.http.ApiClient;
import com.zenvafen.luckygold.http.subscriber.JsonSubscriber;
import com.zenvafen.luckygold.model.ExchangeRecordInfo;
import com.zenvafen.luckygold.ui.BaseActivity;
import com.zenvafen.luckygold.ui.adapter.ExchangeRecordAdapter;
import com.zenvafen.luckygold.ui.views.HeadBar;
import com.zenvafen.luckygold.utils.JsonUtils;
import com.malinskiy.superrecyclerview.OnMoreListener;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action0;
import rx.subscriptions.CompositeSubscription;

public class ExchangeRecordActivity extends BaseActivity {

    @Bind(R.id.headbar)
    HeadBar headbar;
    @Bind(R.id.urv)
    SuperRecyclerView vSuperRecyclerView;
    @Bind(R.id.tvEmpty)
    TextView tvEmpty;

    CompositeSubscription subscriptions;
    ExchangeRecordAdapter adapter;
    /**
     * Holds every row loaded so far across pages; a page-1 result replaces it and later pages
     * append.
     */
    List<ExchangeRecordInfo> records = new ArrayList<>();

    /**
     * Next page to request, starting at 1 and advanced only after a successful response that has
     * an exchange array.
     */
    int page = 1;
    boolean requesting;

    @Override
    protected void setRootView() {
        setContentView(R.layout.activity_exchange_record);
    }

    @Override
    protected void initHeadBar() {
        // Without extras the title is empty; with extras that lack the key, getString gives null.
        headbar.initTitle(getIntent().getExtras() != null ? getIntent().getExtras().getString("title") : "");
        headbar.initLeftImage(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ExchangeRecordActivity.this.finish();
            }
        }, R.mipmap.icon_back);
    }

    @Override
    protected void initData() {
        tvEmpty.setText("抱歉您暂时没有兑换记录\n要加油去赚钱!");
        subscriptions = new CompositeSubscription();
        // Posting runs the first load on a later pass of the main thread's queue rather than
        // inside initData.
        vSuperRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                loadRecords();
            }
        });
    }

    @Override
    protected void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        vSuperRecyclerView.setRefreshingColorResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        vSuperRecyclerView.getRecyclerView().setOverScrollMode(View.OVER_SCROLL_NEVER);
        vSuperRecyclerView.setLayoutManager(linearLayoutManager);
        vSuperRecyclerView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh drops any load still in flight, restarts at page 1 and turns load-more
                // back on, which a short page may have turned off.
                subscriptions.clear();
                // clear unsubscribes without terminating the request, so doAfterTerminate never
                // resets the flag and it has to be reset here.
                requesting = false;
                page = 1;
                vSuperRecyclerView.setLoadingMore(false);
                loadRecords();
            }
        });
        vSuperRecyclerView.setupMoreListener(new OnMoreListener() {
            @Override
            public void onMoreAsked(int overallItemsCount, int itemsBeforeMore, int maxLastVisiblePosition) {
                loadRecords();
            }
        }, 1);
    }

    private void loadRecords() {
        if (!requesting) {
            requesting = true;
            // page is read when the request is built, so a refresh that sets page to 1 before
            // calling loadRecords restarts from the first page.
            subscriptions.add(ApiClient.getInstance().getExchangeRecords(ExchangeRecordActivity.this, page, "")
                    .doAfterTerminate(new Action0() {
                        @Override
                        public void call() {
                            // Runs after success or error alike, stopping the refresh spinner and
                            // allowing the next fetch.
                            vSuperRecyclerView.setRefreshing(false);
                            requesting = false;
                        }
                    })
                    .subscribe(new JsonSubscriber(ExchangeRecordActivity.this) {
                        @Override
                        public void onSuccess(JSONObject data) {
                            JSONArray rds = data.getJSONArray("exchange");
                            // A missing exchange array leaves records and page untouched.
                            if (rds != null) {
                                // Example: page 1 returns 10 rows, so records holds 10 and page
                                // becomes 2; page 2 returns 4 rows, so records grows to 14, page
                                // becomes 3 and the short-page check below applies.
                                if (page == 1) {
                                    records.clear();
                                }
                                List<ExchangeRecordInfo> temp = JsonUtils.parseArray(rds.toJSONString(), ExchangeRecordInfo.class);
                                records.addAll(temp);
                                page++;
                                refreshAdapter();
                                // a short page means there is nothing more to load
                                if (rds.size() < 10) {
                                    vSuperRecyclerView.setLoadingMore(true);
                                }
                            }
                        }
                    }));
        }
    }

    private void refreshAdapter() {
        // The first result creates the adapter over records and attaches it; later results only
        // notify it of the change.
        if (adapter == null) {
            adapter = new ExchangeRecordAdapter(this, records);
            vSuperRecyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // subscriptions stays null until initData assigns it; unsubscribe, unlike clear, also
        // makes the composite reject later additions.
        if (subscriptions != null) {
            subscriptions.unsubscribe();
        }
    }
}
