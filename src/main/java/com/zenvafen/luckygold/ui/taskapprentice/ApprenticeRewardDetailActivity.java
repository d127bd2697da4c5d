/*
 * Shows an apprentice's reward details as a paged list. initView sets up pull-to-refresh and
 * load-more, and initData creates the subscription holder and posts the first loadData. Each
 * loadData fetches the current page, appends the parsed rows to the shared items list and advances
 * page. The loading flag and the subscriptions composite are shared by the first load, refresh and
 * load-more, so only one request runs at a time. The title comes from the "title" intent extra, or
 * is empty when there are no extras.
 */
package com.zenvafen.luckygold.ui.taskapprentice;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.Bind;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zenvafen.luckygold.R;
import com.zenvafen.luckygold.http.ApiClient;
import com.zenvafen.luckygold.http.subscriber.JsonSubscriber;
import com.zenvafen.luckygold.model.ApprenticeRewardDetailInfo;
import com.zenvafen.luckygold.ui.BaseActivity;
import com.zenvafen.luckygold.ui.adapter.ApprenticeRewardAdapter;
import com.zenvafen.luckygold.ui.views.HeadBar;
import com.zenvafen.luckygold.utils.JsonUtils;
import com.malinskiy.superrecyclerview.OnMoreListener;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action0;
import rx.subscriptions.CompositeSubscription;

/**
 * 徒弟的收益详情
 */

public class ApprenticeRewardDetailActivity extends BaseActivity {
    @Bind(R.id.headbar)
    HeadBar headbar;
    @Bind(R.id.urv)
    SuperRecyclerView vSuperRecyclerView;

    ApprenticeRewardAdapter adapter;
    CompositeSubscription subscriptions;
    List<ApprenticeRewardDetailInfo> items = new ArrayList<>();
    /**
     * Next page to request: starts at 1, goes back to 1 on refresh, and goes up only after a page
     * with a non-null list arrives.
     */
    int page = 1;
    /**
     * True while a request is in flight; it is cleared when the request terminates or when refresh
     * cancels it.
     */
    boolean loading;

    @Override
    protected void setRootView() {
        setContentView(R.layout.activity_apprentice_reward_detail);
    }

    @Override
    protected void initHeadBar() {
        headbar.initTitle(getIntent().getExtras() != null ? getIntent().getExtras().getString("title") : "");

        headbar.initLeftImage(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, R.mipmap.icon_back);
    }

    @Override
    protected void initData() {
        subscriptions = new CompositeSubscription();
        // post runs the first request from the view's message queue after the current setup step
        // returns.
        vSuperRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                loadData();
            }
        });
    }

    @Override
    protected void initView() {
        final LinearLayoutManager manager = new LinearLayoutManager(this);
        vSuperRecyclerView.setRefreshingColorResources(
                android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        vSuperRecyclerView.getRecyclerView().setOverScrollMode(View.OVER_SCROLL_NEVER);
        vSuperRecyclerView.setLayoutManager(manager);
        vSuperRecyclerView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                // clear() unsubscribes a pending request, so its doAfterTerminate may never run;
                // that is why loading is reset by hand on the next line.
                subscriptions.clear();
                loading = false;
                // Undoes the busy mark that a short page sets, so load-more can fire again after
                // the refresh.
                vSuperRecyclerView.setLoadingMore(false);
                loadData();
            }
        });
        vSuperRecyclerView.setupMoreListener(new OnMoreListener() {
            @Override
            public void onMoreAsked(int overallItemsCount, int itemsBeforeMore, int maxLastVisiblePosition) {
                loadData();
            }
        }, 1);
    }

    private void loadData() {
        if (loading) return;//当前正在加载中，不平响应
        loading = true;
        subscriptions.add(ApiClient.getInstance()
                .getApprenticeRewardDetail(this, page)
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        vSuperRecyclerView.setRefreshing(false);
                        loading = false;
                    }
                })
                .subscribe(new JsonSubscriber(this) {
                    @Override
                    public void onSuccess(JSONObject result) {
                        JSONArray information = result.getJSONArray("list");
                        // A missing list leaves items and page unchanged.
                        if (information == null) return;
                        // The first page replaces the old rows, so a refresh does not duplicate
                        // them.
                        if (page == 1) items.clear();
                        List<ApprenticeRewardDetailInfo> list = JsonUtils.parseArray(information.toJSONString(), ApprenticeRewardDetailInfo.class);
                        items.addAll(list);
                        page++;
                        refreshAdapter();
                        // Fewer than 10 rows is treated as the last page. For example, a page of 7
                        // marks load-more busy and no further page is asked for, while a full page
                        // of 10 leaves it open.
                        if (information.size() < 10) {
                            vSuperRecyclerView.setLoadingMore(true);
                        }
                    }
                })
        );
    }

    private void refreshAdapter() {
        // The adapter is created on the first successful page around the same items list, so later
        // pages only need notifyDataSetChanged.
        if (adapter == null) {
            adapter = new ApprenticeRewardAdapter(this, items);
            vSuperRecyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // subscriptions is still null if the activity is destroyed before initData ran.
        if (subscriptions != null) {
            subscriptions.unsubscribe();
        }
    }
}
