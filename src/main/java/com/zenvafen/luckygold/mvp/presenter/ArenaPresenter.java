/*
 * Presenter for the arena lobby: it lists the sessions, joins a game, and loads the rankings,
 * passing each parsed result to the ArenaView. All requests share one CompositeSubscription, which
 * detach cancels at once. Joining reports success only through enterGame; the response text itself
 * is not read.
 */
package com.zenvafen.luckygold.mvp.presenter;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.zenvafen.luckygold.http.ApiClient;
import com.zenvafen.luckygold.http.subscriber.LoadingSubscriber;
import com.zenvafen.luckygold.model.ArenaBean;
import com.zenvafen.luckygold.model.RankBean;
import com.zenvafen.luckygold.mvp.view.ArenaView;

import rx.subscriptions.CompositeSubscription;

/**
 * 比赛大厅：读取场次和比赛，报名（扣报名费）后进入比赛，读取昨日排行
 */
public class ArenaPresenter {

    private final ArenaView view;
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    public ArenaPresenter(ArenaView view) {
        this.view = view;
    }

    public void loadArenaList(Context context) {
        subscriptions.add(ApiClient.getInstance().getArenaList(context)
                .subscribe(new LoadingSubscriber<String>(context, true) {
                    @Override
                    public void onNext(String data) {
                        // The text is parsed as a JSON array, so an empty array gives the view an
                        // empty list.
                        view.showArenaList(JSON.parseArray(data, ArenaBean.class));
                    }
                }));
    }

    public void joinGame(Context context, String sid) {
        subscriptions.add(ApiClient.getInstance().joinGame(context, sid)
                .subscribe(new LoadingSubscriber<String>(context, true) {
                    @Override
                    public void onNext(String data) {
                        // The false flag is passed to the view unchanged; the join response
                        // carries nothing else that is used.
                        view.enterGame(false);
                    }
                }));
    }

    /** type: 0 普通场，1 其他场 */
    public void loadRank(Context context, final String type) {
        // type is final so the callback can hand it back with the result, letting the view tell
        // which ranking list has arrived when several requests overlap.
        subscriptions.add(ApiClient.getInstance().getArenaRank(context, type)
                .subscribe(new LoadingSubscriber<String>(context, false) {
                    @Override
                    public void onNext(String data) {
                        view.showRank(type, JSON.parseArray(data, RankBean.class));
                    }
                }));
    }

    /**
     * Cancels every pending lobby request; call it when the screen is destroyed.
     */
    public void detach() {
        subscriptions.unsubscribe();
    }
}
