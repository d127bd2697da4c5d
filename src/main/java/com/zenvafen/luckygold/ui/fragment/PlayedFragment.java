package com.zenvafen.luckygold.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;

import com.alibaba.fastjson.JSONArray;
import com.zenvafen.luckygold.BaseApplication;
import com.zenvafen.luckygold.R;
import com.zenvafen.luckygold.listener.OnItemClickListener;
import com.zenvafen.luckygold.utils.JsonUtils;
import com.zenvafen.luckygold.http.ApiClient;
import com.zenvafen.luckygold.http.subscriber.JsonSubscriber;
import com.zenvafen.luckygold.model.GameBean;
import com.zenvafen.luckygold.ui.adapter.GameAdapter;
import com.zenvafen.luckygold.ui.activity.GayActivity;
import com.zenvafen.luckygold.ui.BaseFragment;
import com.zenvafen.luckygold.ui.activity.EntertainmentActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Func1;
import rx.subscriptions.CompositeSubscription;

public class PlayedFragment extends BaseFragment {
    @Bind(R.id.rv) RecyclerView mRv;

    private GameAdapter adapter;
    private CompositeSubscription subscriptions;

    List<GameBean> games;
    int page = 1;

    @Override protected View inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_hotgame, container, false);
    }

    @Override protected void initData() {
        page = 1;

        subscriptions = new CompositeSubscription();
        games = new ArrayList<>();

        ((EntertainmentActivity)activity).mSrv.post(new Runnable() {
            @Override public void run() {
                ((EntertainmentActivity)activity).mSrv.setRefreshing(true);
                loadData();
            }
        });
    }

    @Override public void loadData() {
        subscriptions.add(
                Observable.timer(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                        .flatMap(new Func1<Long, Observable<String>>() {
                            @Override public Observable<String> call(Long aLong) {
                                return ApiClient.getInstance().getPlayedGames(activity, "" + page);
                            }
                        })
                        .doAfterTerminate(new Action0() {
                            @Override public void call() {
                                ((EntertainmentActivity)activity).mSrv.setRefreshing(false);
                            }
                        })
                        .subscribe(new JsonSubscriber(activity){
                            @Override public void onSuccess(JSONArray array) {
                                List<GameBean> result = JsonUtils.parseArray(array.toJSONString(), GameBean.class);

                                if (page == 1) games.clear();
                                games.addAll(result);

                                page++;

                                setupList();
                            }
                        })
        );
    }

    private void setupList() {
        if (adapter == null) {
            adapter = new GameAdapter(activity, games);
            final LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
            mRv.setLayoutManager(layoutManager);
            mRv.setAdapter(adapter);

            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override public void onItemClick(int position) {
                    String gameid = games.get(position).getGameid();
                    String userid = ((BaseApplication)activity.getApplication()).userInfo.getUid();
                    StringBuffer url = new StringBuffer("").append("/game/jump/userID/" + userid + "/gameid/" + gameid);
                    Bundle bundle = new Bundle();
                    bundle.putString("url", url.toString());
                    openActivity(GayActivity.class, bundle);
                }
            });

            mRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    ((EntertainmentActivity)activity).mSrv.setEnabled(layoutManager.findFirstVisibleItemPosition() == 0);
                }
            });
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override public void onDestroyView() {
        super.onDestroyView();

        if (subscriptions != null) subscriptions.unsubscribe();
        if (adapter != null) adapter = null;
    }
}
