/*
 * Presenter for the table screen: it loads one table's details and sends the join request, then
 * reports back to the ArenaJoinView. Every request is added to one CompositeSubscription, so a
 * single call to detach cancels whatever is still running when the screen goes away.
 */
package com.zenvafen.luckygold.mvp.presenter;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.zenvafen.luckygold.http.ApiClient;
import com.zenvafen.luckygold.http.subscriber.LoadingSubscriber;
import com.zenvafen.luckygold.model.TableDetailBean;
import com.zenvafen.luckygold.mvp.view.ArenaJoinView;

import rx.subscriptions.CompositeSubscription;

/**
 * 读取一张赛桌，在桌上坐下（报名）
 */
public class ArenaJoinPresenter {

    private final ArenaJoinView view;
    /**
     * Collects every request this presenter starts; once unsubscribed it cannot be reused, so
     * detach is meant only for the end of the screen's life.
     */
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    public ArenaJoinPresenter(ArenaJoinView view) {
        this.view = view;
    }

    public void loadTableDetail(Context context, String rid, String sid, String tableType) {
        subscriptions.add(ApiClient.getInstance().getTableDetail(context, rid, sid, tableType)
                .subscribe(new LoadingSubscriber<String>(context, false) {
                    @Override
                    public void onNext(String data) {
                        // The server's JSON text is parsed into a TableDetailBean here, on
                        // delivery, before the view sees it.
                        view.showTableDetail(JSON.parseObject(data, TableDetailBean.class));
                    }

                    @Override
                    public void onFinish() {
                        // Runs the subscriber's own finishing step first, then ends the view's
                        // refresh indicator, so the indicator stops on success and on error alike.
                        super.onFinish();
                        view.stopRefreshing();
                    }
                }));
    }

    public void joinTable(Context context, String rid) {
        subscriptions.add(ApiClient.getInstance().joinTable(context, rid)
                .subscribe(new LoadingSubscriber<String>(context, true) {
                    @Override
                    public void onNext(String data) {
                        // The response body is ignored; only success matters, and it moves the
                        // user into the table.
                        view.enterPractise();
                    }
                }));
    }

    /**
     * Cancels all pending requests so that no callback reaches a view that has been destroyed.
     */
    public void detach() {
        subscriptions.unsubscribe();
    }
}
