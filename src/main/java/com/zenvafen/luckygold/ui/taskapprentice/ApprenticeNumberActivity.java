/*
 * Shows a paged list of the user's apprentices with pull-to-refresh and load-more. initView sets
 * up the list and its listeners, and initData fetches page 1 once the list has been laid out.
 * Every fetch goes through loadApprentices, where the loading flag allows only one request at a
 * time. Each page that returns a list is added to apprentices and advances pageIndex, and
 * refreshAdapter creates the adapter on the first data and only notifies it afterwards. A page
 * with fewer than ten items stops load-more until the next refresh.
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
import com.zenvafen.luckygold.model.TaskApprenticeNumberInfo;
import com.zenvafen.luckygold.ui.BaseActivity;
import com.zenvafen.luckygold.ui.adapter.ApprenticeNumberAdapter;
import com.zenvafen.luckygold.ui.views.HeadBar;
import com.zenvafen.luckygold.utils.JsonUtils;
import com.malinskiy.superrecyclerview.OnMoreListener;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action0;
import rx.subscriptions.CompositeSubscription;

public class ApprenticeNumberActivity extends BaseActivity {

    /**
     * This list is handed to the adapter when the adapter is created; later changes to it are
     * signalled through notifyDataSetChanged.
     */
    List<TaskApprenticeNumberInfo> apprentices = new ArrayList<>();
    ApprenticeNumberAdapter adapter;
    CompositeSubscription subscriptions;
    @Bind(R.id.headbar)
    HeadBar headbar;
    @Bind(R.id.urv)
    SuperRecyclerView vSuperRecyclerView;
    /**
     * The next page to request, counting from 1; it advances only after a response that contains a
     * list.
     */
    int pageIndex = 1;
    /**
     * This flag is true while a request is in flight and is cleared in doAfterTerminate whether
     * the request succeeds or fails.
     */
    boolean loading;

    @Override
    protected void setRootView() {
        setContentView(R.layout.activity_apprentice_number);
    }

    @Override
    protected void initHeadBar() {
        headbar.initTitle("我的好友");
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
        vSuperRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                loadApprentices();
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
                // A pull to refresh cancels any request still running, restarts at page 1 and
                // re-enables load-more, which a short page may have turned off.
                subscriptions.clear();
                loading = false;
                pageIndex = 1;
                vSuperRecyclerView.setLoadingMore(false);
                loadApprentices();
            }
        });

        vSuperRecyclerView.setupMoreListener(new OnMoreListener() {
            @Override
            public void onMoreAsked(int overallItemsCount, int itemsBeforeMore, int maxLastVisiblePosition) {
                loadApprentices();
            }
        }, 1);
    }

    private void loadApprentices() {
        // Without this guard, load-more could fire while a page is still loading and request the
        // same pageIndex twice.
        if (loading) return;
        loading = true;
        subscriptions.add(ApiClient.getInstance().getApprentices(this, pageIndex).doAfterTerminate(new Action0() {
            @Override
            public void call() {
                // Runs after both success and failure, so the spinner always stops. A failed
                // request leaves pageIndex unchanged, so the next load-more retries the same page.
                vSuperRecyclerView.setRefreshing(false);
                loading = false;
            }
        }).subscribe(new JsonSubscriber(this) {
            @Override
            public void onSuccess(JSONObject json) {
                JSONArray jsonArray = json.getJSONArray("list");
                // A response without "list" changes nothing: the items and pageIndex stay as they
                // were.
                if (jsonArray != null) {
                    // Page 1 replaces the items instead of adding to them, so a refresh does not
                    // duplicate entries.
                    if (pageIndex == 1) {
                        apprentices.clear();
                    }
                    List<TaskApprenticeNumberInfo> list = JsonUtils.parseArray(jsonArray.toJSONString(), TaskApprenticeNumberInfo.class);
                    apprentices.addAll(list);
                    pageIndex = pageIndex + 1;
                    refreshAdapter();
                    // a short page means there is nothing more to load
                    if (jsonArray.size() < 10) {
                        vSuperRecyclerView.setLoadingMore(true);
                    }
                }
            }
        }));
    }

    /**
     * The adapter is created on the first successful page and reused after that.
     */
    private void refreshAdapter() {
        if (adapter == null) {
            adapter = new ApprenticeNumberAdapter(this, apprentices);
            vSuperRecyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any request still in flight so its callbacks don't touch the list after the
        // activity is gone.
        if (subscriptions != null)
            subscriptions.unsubscribe();
    }
}
