/*
 * Shows a pull-to-refresh list of hot games above an ad slot. initData creates the list and the
 * subscription set, then posts the first load so the spinner shows. loadGames waits 500 ms on the
 * main thread, requests the current page, and on success either replaces or extends gameList and
 * advances page. showGames builds the adapter the first time there are rows and afterwards only
 * notifies it. The page counter is shared by the refresh listener and the success callback, and
 * onDestroy unsubscribes the set so pending requests stop calling back.
 */
package com.zenvafen.luckygold.ui.entertainment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.zenvafen.luckygold.BaseApplication;
import com.zenvafen.luckygold.R;
import com.zenvafen.luckygold.http.ApiClient;
import com.zenvafen.luckygold.http.subscriber.JsonSubscriber;
import com.zenvafen.luckygold.callback.AdCallback;
import com.zenvafen.luckygold.listener.OnItemClickListener;
import com.zenvafen.luckygold.model.GameBean;
import com.zenvafen.luckygold.ui.BaseActivity;
import com.zenvafen.luckygold.ui.activity.GayActivity;
import com.zenvafen.luckygold.ui.adapter.GameAdapter;
import com.zenvafen.luckygold.ui.views.HeadBar;
import com.zenvafen.luckygold.utils.AdUtils;
import com.zenvafen.luckygold.utils.JsonUtils;
import com.galribex.manager.AdViewInstlManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Func1;
import rx.subscriptions.CompositeSubscription;

public class HotGameActivity extends BaseActivity implements View.OnClickListener{

    @Bind(R.id.headbar) HeadBar headBar;
    @Bind(R.id.rv)
    RecyclerView mRv;
    @Bind(R.id.srv) SwipeRefreshLayout mSrv;
    @Bind(R.id.adLayot) LinearLayout adLayot;
    @Bind(R.id.llEmpty) LinearLayout llEmpty;

    /**
     * Page number the next request asks for. It starts at 1, rises by one after each successful
     * load, and is reset to 1 by initData and by pull-to-refresh.
     */
    int page = 1;
    /**
     * The same list instance is handed to GameAdapter, so contents are changed in place and the
     * adapter sees them after a notify.
     */
    List<GameBean> gameList;
    private GameAdapter adapter;

    private CompositeSubscription subscriptions;

    @Override
    protected void setRootView() {
        setContentView(R.layout.activity_hotgame);
    }

    @Override
    protected void initData() {
        page=1;
        subscriptions=new CompositeSubscription();
        gameList=new ArrayList<>();
        mSrv.setColorSchemeResources(R.color.red);
        // Posting defers the spinner and the first request until the layout has been attached to
        // the window.
        mSrv.post(new Runnable() {
            @Override
            public void run() {
                mSrv.setRefreshing(true);
                loadGames();
            }
        });
        mSrv.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh resets page, so a refresh asks for the first page and replaces
                // the list rather than appending to it.
                page=1;
                loadGames();
            }
        });
        // The ad loads independently of the game request, so neither waits for the other.
        loadAds();
    }

    @Override
    protected void initHeadBar() {
        super.initHeadBar();
        headBar.initTitle("热门游戏");
        headBar.initLeftImage(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void loadAds(){
        // Slot 0 and the hotgame config value go to AdUtils. When the ad is ready, its message is
        // used to fetch an interstitial view, which is added to adLayot only when one is returned.
        AdUtils.loadAd(this,0,((BaseApplication) getApplication()).getConfig().getHotgame(), new AdCallback() {
            @Override
            public void onAdReady(String message) {
                View view=AdViewInstlManager.getInstance(HotGameActivity.this).getInstlView(message);
                if(view!=null)
                    adLayot.addView(view);
            }
        });
    }


    /**
     * 加载热门游戏数据
     */
    public void loadGames(){
        // Keeping the chain in subscriptions lets onDestroy cancel it. page is read inside flatMap
        // after the 500 ms delay, so a reset made during the wait still applies. Page 1 is sent as
        // the string "1".
        subscriptions.add(
                Observable.timer(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                        .flatMap(new Func1<Long, Observable<String>>() {
                            @Override
                            public Observable<String> call(Long aLong) {
                                return ApiClient.getInstance().getHotGames(HotGameActivity.this,page+"");
                            }
                        })
                        .doAfterTerminate(new Action0() {
                            @Override
                            public void call() {
                                mSrv.setRefreshing(false);
                            }
                        })
                        .subscribe(new JsonSubscriber(this){
                            @Override
                            public void onSuccess(JSONArray jsonArray) {
                                List<GameBean> list= JsonUtils.parseArray(jsonArray.toJSONString(), GameBean.class);
                                // page is checked before it is incremented. For example, a refresh
                                // sets page to 1, so the old rows are cleared and replaced by the
                                // new ten, and page becomes 2.
                                if(page==1){
                                    gameList.clear();
                                }
                                gameList.addAll(list);
                                page++;
                                showGames();
                            }
                        }));
    }

    /**
     * 显示热门游戏列表
     */
    private void showGames(){
        // The adapter is built lazily. If the first result is empty, only the empty view is shown
        // and adapter stays null, so a later non-empty load still creates it.
        if(adapter==null){
            if(gameList.size()==0){
                llEmpty.setVisibility(View.VISIBLE);
            }else {
                adapter=new GameAdapter(this,gameList);
                final LinearLayoutManager layoutManager=new LinearLayoutManager(this);
                mRv.setLayoutManager(layoutManager);
                mRv.setAdapter(adapter);
                adapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // position indexes gameList directly because the adapter shows that same
                        // list.
                        GameBean game=gameList.get(position);
                        String gameid=game.getGameid();
                        String uid=mApplication.userInfo.getUid();
                        // The base URL comes from a system property, with a default if it is
                        // unset. For uid "7" and gameid "12" it yields base +
                        // "/game/jump/userID/7/gameid/12", which is passed to GayActivity under
                        // the key "url".
                        StringBuffer buffer=new StringBuffer(System.getProperty("luckygold.gameUrl", "http://www.gamesite.example"))
                                .append("/game/jump/userID/"+uid+"/gameid/"+gameid);
                        Bundle bundle=new Bundle();
                        bundle.putString("url",buffer.toString());
                        showActivity(GayActivity.class,bundle);
                    }
                });
                //根据列表滑动状态对下拉刷新进行控制
                mRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        // The swipe gesture is enabled only while the first row is fully in view.
                        mSrv.setEnabled(layoutManager.findFirstCompletelyVisibleItemPosition()==0);
                    }
                });
            }
        }else {
            // The adapter already wraps gameList, so a notify is enough to show appended or
            // replaced rows.
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // subscriptions is null only if initData never ran.
        if(subscriptions!=null)
            subscriptions.unsubscribe();
        if(adapter!=null)
            adapter=null;
    }

    /**
     * Only the record button is wired here; it opens PlayedActivity.
     */
    @Override
    @OnClick({R.id.tvHotgameRecord})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.tvHotgameRecord:
                showActivity(PlayedActivity.class);
                break;
        }
    }

}
