/*
 * Lists the games the user has played, paged from the server, with pull-to-refresh and an
 * empty-state panel. initData starts the first load through a post on the refresh layout.
 * loadGames waits 500 ms, requests the current page through ApiClient, appends the parsed games to
 * gameList and advances the page, and then refreshList shows either the empty panel or the list.
 * Tapping a game opens GayActivity with a jump URL built from the user and game ids, and every
 * request subscription is kept in one CompositeSubscription that onDestroy unsubscribes.
 */
package com.zenvafen.luckygold.ui.entertainment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zenvafen.luckygold.R;
import com.zenvafen.luckygold.listener.OnItemClickListener;
import com.zenvafen.luckygold.http.ApiClient;
import com.zenvafen.luckygold.http.subscriber.JsonSubscriber;
import com.zenvafen.luckygold.model.GameBean;
import com.zenvafen.luckygold.ui.BaseActivity;
import com.zenvafen.luckygold.ui.adapter.GameAdapter;
import com.zenvafen.luckygold.ui.activity.GayActivity;
import com.zenvafen.luckygold.ui.views.HeadBar;
import com.zenvafen.luckygold.utils.JsonUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Func1;
import rx.subscriptions.CompositeSubscription;

public class PlayedActivity extends BaseActivity {

    @Bind(R.id.headbar)
    HeadBar headBar;
    @Bind(R.id.rv)
    RecyclerView mRv;
    @Bind(R.id.srv)
    SwipeRefreshLayout mSrv;
    @Bind(R.id.llEmpty)
    LinearLayout llEmpty;
    @Bind(R.id.tvEmpty)
    TextView tvEmpty;
    @Bind(R.id.ivEmpty)
    ImageView ivEmpty;
    private CompositeSubscription subscriptions;
    List<GameBean> gameList;
    private GameAdapter adapter;
    //分页请求
    int page = 1;

    @Override
    protected void setRootView() {
        setContentView(R.layout.activity_played);
    }

    @Override
    protected void initHeadBar() {
        super.initHeadBar();
        headBar.initTitle("我玩过的");
        headBar.initLeftImage(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    @Override
    protected void initData() {
        page = 1;
        subscriptions = new CompositeSubscription();
        gameList = new ArrayList<>();
        mSrv.setColorSchemeResources(R.color.red);
        // post defers the spinner and the first load to the layout's message queue, after initData
        // has returned.
        mSrv.post(new Runnable() {
            public void run() {
                mSrv.setRefreshing(true);
                loadGames();
            }
        });
        mSrv.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh goes back to the first page so the list is reloaded.
                page = 1;
                loadGames();
            }
        });
        ivEmpty.setImageResource(R.mipmap.bg_empty);
        tvEmpty.setText("亲，暂无游戏列表");
    }

    public void loadGames() {
        // The request is chained after a 500 ms timer on the main thread, so once shown the
        // spinner stays for at least that long; keeping the subscription lets onDestroy cancel a
        // pending request.
        subscriptions.add(Observable.timer(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .flatMap(new Func1<Long, Observable<String>>() {
                    @Override
                    public Observable<String> call(Long aLong) {
                        // page is read when the timer fires, not when loadGames is called, and it
                        // is sent as a decimal string.
                        return ApiClient.getInstance().getPlayedGames(PlayedActivity.this, page + "");
                    }
                }).doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        // doAfterTerminate runs after either completion or error, so a failed
                        // request still stops the spinner.
                        mSrv.setRefreshing(false);
                    }
                }).subscribe(new JsonSubscriber(this) {
                    @Override
                    public void onSuccess(JSONArray body) {
                        List<GameBean> list = JsonUtils.parseArray(body.toJSONString(), GameBean.class);
                        // A first-page result replaces the list and later pages are appended. For
                        // example, after a refresh page is 1, so the old games are cleared, the
                        // new ones are added and page becomes 2.
                        if (page == 1) {
                            gameList.clear();
                        }
                        gameList.addAll(list);
                        page++;
                        refreshList();
                    }

                    @Override
                    public void onSuccess(JSONObject body) {
                        refreshList();
                    }
                }));
    }

    private void refreshList() {
        if (gameList.size() == 0) {
            llEmpty.setVisibility(View.VISIBLE);
        } else {
            llEmpty.setVisibility(View.GONE);
            // The adapter, click listener and scroll listener are installed once, on the first
            // non-empty result; later results only notify the existing adapter.
            if (adapter == null) {
                adapter = new GameAdapter(this, gameList);
                final LinearLayoutManager manager = new LinearLayoutManager(this);
                mRv.setLayoutManager(manager);
                mRv.setAdapter(adapter);

                adapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int pos) {
                        String userId = mApplication.userInfo.getUid();

                        // The host comes from the luckygold.hostUrl system property, falling back
                        // to a built-in default. The path carries the current user's uid and the
                        // tapped game's id.
                        StringBuffer sBuffer = new StringBuffer(System.getProperty("luckygold.hostUrl", "http://www.app-host.example")).append("/game/jump/" + "userID/" + userId + "/" + "gameid/" + gameList.get(pos).getGameid());
                        Bundle bundle = new Bundle();
                        bundle.putString("url", sBuffer.toString());
                        showActivity(GayActivity.class, bundle);
                    }
                });

                mRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        // Swipe-to-refresh is enabled only while item 0 is fully visible, so a
                        // downward drag further down the list scrolls it instead of starting a
                        // reload.
                        mSrv.setEnabled(manager.findFirstCompletelyVisibleItemPosition() == 0);
                    }
                });
            } else {
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unsubscribing drops any pending timer or request, so no subscriber callback runs after
        // the activity is destroyed.
        if (subscriptions != null) {
            subscriptions.unsubscribe();
        }

        if (adapter != null) {
            adapter = null;
        }
    }
}
