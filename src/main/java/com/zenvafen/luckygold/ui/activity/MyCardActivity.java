/*
 * Shows a paged list of the user's cards with pull-to-refresh and load-more. initData posts the
 * first loadCards call, a refresh resets page to 1, and scrolling near the end asks for the next
 * page; all three go through loadCards, where the requesting flag allows one request at a time.
 * Each response with a list appends the parsed cards to the shared cards list, advances page and
 * redraws through showCards. Every subscription is gathered so onDestroy can cancel it.
 */
package com.zenvafen.luckygold.ui.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.Bind;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zenvafen.luckygold.R;
import com.zenvafen.luckygold.http.ApiClient;
import com.zenvafen.luckygold.http.subscriber.JsonSubscriber;
import com.zenvafen.luckygold.model.MyCardInfo;
import com.zenvafen.luckygold.ui.BaseActivity;
import com.zenvafen.luckygold.ui.adapter.CardListAdapter;
import com.zenvafen.luckygold.ui.views.HeadBar;
import com.zenvafen.luckygold.utils.JsonUtils;
import com.malinskiy.superrecyclerview.OnMoreListener;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.functions.Action0;
import rx.subscriptions.CompositeSubscription;

public class MyCardActivity extends BaseActivity {
    @Bind(R.id.headbar)
    HeadBar headbar;
    @Bind(R.id.urv)
    SuperRecyclerView vSuperRecyclerView;
    /**
     * Backing list handed to the adapter once; it is changed in place so notifyDataSetChanged sees
     * new items.
     */
    List<MyCardInfo> cards = new ArrayList<>();
    CompositeSubscription subscriptions;
    /**
     * Next page to request, starting at 1; it only advances after a response that carries a list,
     * so a failed page is requested again.
     */
    int page = 1;
    /**
     * True while a request is in flight; set in loadCards and cleared in doAfterTerminate whether
     * the request succeeds or fails.
     */
    boolean requesting;
    CardListAdapter adapter;

    @Override
    protected void setRootView() {
        setContentView(R.layout.activity_mycard);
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
                // Ignored while a request runs; that request's doAfterTerminate still stops the
                // refresh spinner.
                if (requesting) {
                    return;
                }
                page = 1;
                // Clearing the loading-more flag lets load-more fire again after a short page set
                // it to true.
                vSuperRecyclerView.setLoadingMore(false);
                loadCards();
            }
        });
        vSuperRecyclerView.setupMoreListener(new OnMoreListener() {
            @Override
            public void onMoreAsked(int i, int i1, int i2) {
                // The trailing 1 is the item threshold: the listener is asked when the list
                // scrolls to within one item of its end.
                loadCards();
            }
        }, 1);
    }

    @Override
    protected void initHeadBar() {
        headbar.initTitle("我的卡密");
        headbar.initLeftImage(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        }, R.mipmap.icon_back);
    }

    @Override
    protected void initData() {
        subscriptions = new CompositeSubscription();
        // Posting runs the first load on a later pass of the main loop, after the current setup
        // has finished.
        vSuperRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                loadCards();
            }
        });
    }

    private void loadCards() {
        if (!requesting) {
            requesting = true;
            Subscription s = ApiClient.getInstance().getMyCards(this, page)
                    .doAfterTerminate(new Action0() {
                        @Override
                        public void call() {
                            vSuperRecyclerView.setRefreshing(false);
                            requesting = false;
                        }
                    })
                    .subscribe(new JsonSubscriber(this) {
                        @Override
                        public void onSuccess(JSONObject object) {
                            JSONArray array = object.getJSONArray("list");
                            if (array != null) {
                                // Page 1 replaces the list, so a refresh drops old cards; e.g.
                                // after pages 1 and 2 page is 3, refresh sets it to 1 and the next
                                // response clears before adding.
                                if (page == 1) {
                                    cards.clear();
                                }
                                List<MyCardInfo> list = JsonUtils.parseArray(array.toJSONString(),
                                        MyCardInfo.class);
                                cards.addAll(list);
                                page++;
                                showCards();
                                // a short page means there is nothing more to load
                                if (array.size() < 10) {
                                    // Example: a page of 7 entries sets the flag, so further
                                    // load-more calls stop until the next refresh clears it.
                                    vSuperRecyclerView.setLoadingMore(true);
                                }
                            }
                        }
                    });
            // Kept so onDestroy can cancel a request that is still running.
            subscriptions.add(s);
        }
    }
    private void showCards() {
        // The adapter is built once over cards; later calls only refresh it.
        if (adapter == null) {
            adapter = new CardListAdapter(this, cards);
            vSuperRecyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // subscriptions is null if initData never ran.
        if (subscriptions != null) {
            subscriptions.unsubscribe();
        }
    }

}
