/*
 * Shows the user's owned prop cards as a paged list that grows on scroll and resets on
 * pull-to-refresh. initData posts the first loadPage. Each page is parsed into pageItems, given
 * names by fillCardName, appended to items, and shown through a single adapter. page and loading
 * are shared between refresh, load-more and the request callbacks, so only one request runs at a
 * time. onDestroy cancels any request still pending.
 */
package com.zenvafen.luckygold.ui.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.Bind;

import com.alibaba.fastjson.JSONArray;
import com.zenvafen.luckygold.R;
import com.zenvafen.luckygold.http.ApiClient;
import com.zenvafen.luckygold.http.subscriber.JsonSubscriber;
import com.zenvafen.luckygold.model.PropsCardBean;
import com.zenvafen.luckygold.ui.BaseActivity;
import com.zenvafen.luckygold.ui.adapter.PropsCardListAdapter;
import com.zenvafen.luckygold.ui.views.HeadBar;
import com.zenvafen.luckygold.utils.JsonUtils;
import com.malinskiy.superrecyclerview.OnMoreListener;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action0;
import rx.subscriptions.CompositeSubscription;

/**
 * 我的道具卡特权
 */
public class PropsCardListActivity extends BaseActivity{

    @Bind(R.id.urv)
    SuperRecyclerView vSuperRecyclerView;
    @Bind(R.id.headbar)
    HeadBar headbar;
    CompositeSubscription subscriptions;// 请求管理

    PropsCardListAdapter adapter;
    /**
     * The adapter holds this same list instance, so it is only cleared and appended to, never
     * reassigned.
     */
    List<PropsCardBean.ListBean> items=new ArrayList<>();
    List<PropsCardBean.ListBean> pageItems=new ArrayList<>();
    /**
     * Holds the next page to request. It rises by one after each non-null response and goes back
     * to 1 on refresh.
     */
    int page=1;
    /**
     * Set before a request is sent and cleared in doAfterTerminate, so it is released after both
     * success and error. While it is set, refresh and load-more calls do nothing.
     */
    boolean loading;// 是否正在加载

    @Override
    protected void setRootView() {
        setContentView(R.layout.activity_propscard_list);
    }

    @Override
    protected void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        vSuperRecyclerView.hideProgress();
        vSuperRecyclerView.setRefreshingColorResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light, android.R.color.holo_orange_light, android.R.color.holo_red_light);
        vSuperRecyclerView.getRecyclerView().setOverScrollMode(View.OVER_SCROLL_NEVER);// 禁用SuperRecyclerView边缘阴影
        vSuperRecyclerView.setLayoutManager(linearLayoutManager);
        vSuperRecyclerView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull made during a running request is dropped here, and that request keeps
                // going.
                if (loading) return;
                page = 1;
                // Clearing the library's load-more flag lets paging run again after an earlier
                // short page stopped it.
                vSuperRecyclerView.setLoadingMore(false);
                loadPage();
            }
        });
        // The threshold of 1 asks for more when the list scrolls to within one item of its end.
        // loadPage's loading guard absorbs repeated asks.
        vSuperRecyclerView.setupMoreListener(new OnMoreListener() {
            @Override
            public void onMoreAsked(int overallItemsCount, int itemsBeforeMore, int maxLastVisiblePosition) {
                loadPage();
            }
        }, 1);
    }

    @Override
    protected void initHeadBar() {
        headbar.initTitle("我的道具卡特权");
        headbar.initLeftImage(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, R.mipmap.icon_back);
    }

    @Override
    protected void initData() {
        subscriptions=new CompositeSubscription();

        vSuperRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                loadPage();
            }
        });
    }

    private void loadPage() {
        if (!loading) {
            loading = true;
            subscriptions.add(
                    ApiClient.getInstance().getMyPropsCards(this,page)
                            .doOnSubscribe(new Action0() {
                                @Override
                                public void call() {
                                    vSuperRecyclerView.setRefreshing(true);
                                }
                            })
                            .doAfterTerminate(new Action0() {
                                @Override
                                public void call() {
                                    vSuperRecyclerView.setRefreshing(false);
                                    loading = false;
                                }
                            })
                            .subscribe(new JsonSubscriber(this){
                                @Override
                                public void onSuccess(JSONArray array) {
                                    pageItems=new ArrayList<PropsCardBean.ListBean>();
                                    if (array!=null){
                                        // The old rows are cleared only once a first-page response
                                        // has arrived, so a failed refresh keeps the existing list
                                        // visible.
                                        if (page==1)items.clear();
                                        pageItems= JsonUtils.parseArray(array.toJSONString(), PropsCardBean.ListBean.class);
                                        for (int i = 0; i <pageItems.size() ; i++) {
                                            // The names have to be filled in while pageItems holds
                                            // this page and before it is appended, because
                                            // fillCardName indexes into pageItems.
                                            fillCardName(i,pageItems.get(i).getCard_type());
                                        }
                                        items.addAll(pageItems);
                                        page++;
                                        updateAdapter();
                                        // A page shorter than 10 is taken as the last one. Marking
                                        // the view as already loading more stops further more
                                        // requests: for example, page 3 returning 7 rows ends
                                        // paging until the next refresh.
                                        if (array.size()< 10){
                                            vSuperRecyclerView.setLoadingMore(true);
                                        }
                                    }
                                }
                            })
            );
        }
    }

    /**
     * Uses the same card-type table as PropsCardActivity. Types outside 0 to 4 get empty name and
     * privilege strings.
     */
    private void fillCardName(int position, int card_type) {
        String buffer1 = "";
        String buffer2 = "";
        String name = "";
        switch (card_type) {
            case 0:
                buffer1 = "免费参加竞技PK新手场1次";
                buffer2 = "金豆兑换奖品99折";
                name = "大众卡";
                break;
            case 1:
                buffer1 = "免费参加竞技PK普通场1次";
                buffer2 = "金豆兑换奖品99折";
                name = "闪银卡";
                break;
            case 2:
                buffer1 = "免费参加竞技PK高级场1次";
                buffer2 = "金豆兑换奖品98折";
                name = "黄金卡";
                break;
            case 3:
                buffer1 = "免费参加竞技PKvip专场1次";
                buffer2 = "金豆兑换奖品97折";
                name = "铂金卡";
                break;
            case 4:
                buffer1 = "免费参加竞技PK普通场一次+vip专场1次";
                buffer2 = "金豆兑换奖品97折";
                name = "钻石卡";
                break;
        }
        pageItems.get(position).setName(name);
        pageItems.get(position).setPrivilege_pri(buffer1);
        pageItems.get(position).setPrivilege_pub(buffer2);
    }

    // 数据更新绑定
    private void updateAdapter() {
        // The adapter is created on the first page and bound to items. Later pages only notify it,
        // since it already holds the shared list.
        if (adapter == null) {
            adapter = new PropsCardListAdapter(this, items);
            vSuperRecyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (subscriptions != null) subscriptions.unsubscribe();
    }


}
