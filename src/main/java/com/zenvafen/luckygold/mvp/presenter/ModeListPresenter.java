/*
 * loadModeList fetches the saved modes and also stores the Context that deleteMode later uses, so
 * loadModeList must run before any deletion. The list itself is held by the view's adapter, and
 * deleteMode edits that adapter's data in place after the server confirms. Both requests share one
 * CompositeSubscription that detach unsubscribes.
 */
package com.zenvafen.luckygold.mvp.presenter;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.zenvafen.luckygold.http.ApiClient;
import com.zenvafen.luckygold.http.subscriber.LoadingSubscriber;
import com.zenvafen.luckygold.model.ModeListBean;
import com.zenvafen.luckygold.mvp.view.ModeListView;
import com.zenvafen.luckygold.ui.adapter.BaseRecyclerAdapter;

import java.util.Iterator;

import rx.subscriptions.CompositeSubscription;

/**
 * 自选模式的列表：读取和删除
 */
public class ModeListPresenter {

    private final ModeListView view;
    private final CompositeSubscription subscriptions = new CompositeSubscription();
    private Context context;

    public ModeListPresenter(ModeListView view) {
        this.view = view;
    }

    public void loadModeList(Context context) {
        this.context = context;
        subscriptions.add(ApiClient.getInstance().getModeList(context)
                .subscribe(new LoadingSubscriber<String>(context, false) {
                    @Override
                    public void onNext(String data) {
                        view.showModes(JSON.parseArray(data, ModeListBean.class));
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        view.hideRefreshing();
                    }
                }));
    }

    /** 删除成功后从 adapter 的列表里去掉这个模式 */
    public void deleteMode(final BaseRecyclerAdapter<ModeListBean> adapter, final String id) {
        subscriptions.add(ApiClient.getInstance().deleteMode(context, id)
                .subscribe(new LoadingSubscriber<String>(context, true) {
                    @Override
                    public void onNext(String data) {
                        // Removal goes through the iterator so the list can be changed while it is
                        // walked. Every entry whose ID equals id is removed, duplicates included.
                        // id must not be null, because equals is called on it.
                        for (Iterator<ModeListBean> it = adapter.getData().iterator(); it.hasNext(); ) {
                            if (id.equals(it.next().getID())) {
                                it.remove();
                            }
                        }
                        // The whole list is redrawn because the removed positions are not tracked.
                        adapter.notifyDataSetChanged();
                    }
                }));
    }

    public void detach() {
        subscriptions.unsubscribe();
    }
}
