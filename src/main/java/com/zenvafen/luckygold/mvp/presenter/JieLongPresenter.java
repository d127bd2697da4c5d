/*
 * The presenter talks to the red packet endpoints through ApiClient and to a local
 * HistoryDbService, and reports to a JieLongView. updateHistories works on a list the caller owns
 * and refills it from the database both before and after the server reply. All requests share one
 * CompositeSubscription; destroy cancels them and stops this presenter from starting new ones.
 */
package com.zenvafen.luckygold.mvp.presenter;

import android.content.Context;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zenvafen.luckygold.database.HistoryDbService;
import com.zenvafen.luckygold.database.RedbagHistory;
import com.zenvafen.luckygold.http.ApiClient;
import com.zenvafen.luckygold.http.subscriber.JsonSubscriber;
import com.zenvafen.luckygold.model.RedbagRank;
import com.zenvafen.luckygold.mvp.view.JieLongView;

import java.util.ArrayList;
import java.util.List;

import rx.subscriptions.CompositeSubscription;

/**
 * 红包接龙：参加活动（金豆不足时提示），载入保存的红包记录并与服务器当前的红包合并，抢红包，红包排行
 */
public class JieLongPresenter {

    private final JieLongView view;
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    public JieLongPresenter(JieLongView view) {
        this.view = view;
    }

    /** 参加活动：status 1 可参加，0 金豆不足 */
    public void loadData(Context context) {
        subscriptions.add(ApiClient.getInstance().joinCrp(context)
                .subscribe(new JsonSubscriber(context) {
                    @Override
                    public void onSuccess(JSONObject data) {
                        // Any status other than 1 leads to the low-bean dialog, including a
                        // missing one, which getIntValue reads as 0.
                        if (data.getIntValue("status") == 1) {
                            view.subscribeTags();
                        } else {
                            view.showLowGoldDialog();
                        }
                    }
                }));
    }

    /** 先显示保存的最新一页，再保存服务器上当前的红包并重新载入 */
    public void updateHistories(final Context context, final List<RedbagHistory> histories) {
        final HistoryDbService db = HistoryDbService.getInstance(context);
        // The caller's list is cleared and refilled in place rather than replaced, so an adapter
        // holding it sees the stored packets at once.
        histories.clear();
        histories.addAll(db.getLatest());
        view.onDataChanged();
        subscriptions.add(ApiClient.getInstance().queryCrp(context)
                .subscribe(new JsonSubscriber(context) {
                    @Override
                    public void onSuccess(JSONArray data) {
                        for (RedbagHistory history : data.toJavaList(RedbagHistory.class)) {
                            // Each packet from the server goes through saveByCrpId, and the list
                            // is then rebuilt from getLatest, so the screen shows what the
                            // database holds, not the raw reply. If the request fails, the list
                            // keeps the stored page and onDataLoaded is not called.
                            db.saveByCrpId(history);
                        }
                        histories.clear();
                        histories.addAll(db.getLatest());
                        view.onDataLoaded();
                    }
                }));
    }

    public void grabRedbag(Context context, String crpId) {
        subscriptions.add(ApiClient.getInstance().grabCrp(context, crpId)
                .subscribe(new JsonSubscriber(context) {
                    @Override
                    public void onSuccess(JSONObject data) {
                        view.onRewardGrabbed(data.toJSONString());
                    }
                }));
    }

    public void loadRank(Context context, String crpId) {
        subscriptions.add(ApiClient.getInstance().getCrpRankList(context, crpId)
                .subscribe(new JsonSubscriber(context) {
                    @Override
                    public void onSuccess(JSONArray data) {
                        // The converted list is copied into a new ArrayList, so showRankDialog
                        // always gets an ArrayList.
                        view.showRankDialog(new ArrayList<>(data.toJavaList(RedbagRank.class)));
                    }
                }));
    }

    public void destroy() {
        subscriptions.unsubscribe();
    }
}
