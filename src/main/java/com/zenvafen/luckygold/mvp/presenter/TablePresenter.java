/*
 * Fetches the tables of one match by sid, parses the response as a TableListBean and copies its
 * room list into the list the caller passed in, then tells the view to redraw. The caller owns
 * that list and the presenter only clears and fills it; destroy cancels a pending request.
 */
package com.zenvafen.luckygold.mvp.presenter;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.zenvafen.luckygold.http.ApiClient;
import com.zenvafen.luckygold.http.subscriber.LoadingSubscriber;
import com.zenvafen.luckygold.model.TableBean;
import com.zenvafen.luckygold.model.TableListBean;
import com.zenvafen.luckygold.mvp.view.TableView;

import java.util.List;

import rx.subscriptions.CompositeSubscription;

/**
 * 读取一场比赛的赛桌，放进界面给的列表
 */
public class TablePresenter {

    private final TableView view;
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    public TablePresenter(TableView view) {
        this.view = view;
    }

    public void loadTables(Context context, String sid, final List<TableBean> tables) {
        subscriptions.add(ApiClient.getInstance().getTables(context, sid)
                .subscribe(new LoadingSubscriber<String>(context, true) {
                    @Override
                    public void onNext(String data) {
                        // getRoom_list can be null; the check below treats that as no tables.
                        List<TableBean> rooms = JSON.parseObject(data, TableListBean.class).getRoom_list();
                        // Cleared before the null check, so a response without a room list empties
                        // the shown tables instead of keeping stale ones.
                        tables.clear();
                        if (rooms != null) {
                            tables.addAll(rooms);
                        }
                        // Called even when no rooms came back, so the view can show an empty
                        // state.
                        view.onTablesLoaded();
                    }
                }));
    }

    public void destroy() {
        subscriptions.unsubscribe();
    }
}
