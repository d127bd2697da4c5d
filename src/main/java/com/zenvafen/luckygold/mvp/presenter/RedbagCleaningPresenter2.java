/*
 * Loads four independent parts of the sweeping screen through ApiClient and passes each to
 * RedbagCleaningView: the account gold as a parsed map, the current period, the scrolling roll
 * log, and the login key for the socket. The period and the roll list are stored here. The view
 * reads them through the getters once updatePeriod or updateMarquee fires, so it must not read
 * them before those callbacks. The four loads don't depend on each other and may run in any order,
 * and each success replaces what an earlier one stored.
 */
package com.zenvafen.luckygold.mvp.presenter;

import android.content.Context;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zenvafen.luckygold.http.ApiClient;
import com.zenvafen.luckygold.http.subscriber.JsonSubscriber;
import com.zenvafen.luckygold.http.subscriber.LoadingSubscriber;
import com.zenvafen.luckygold.model.RedbagCleaningPeriod;
import com.zenvafen.luckygold.model.SweepRoll;
import com.zenvafen.luckygold.mvp.view.RedbagCleaningView;
import com.zenvafen.luckygold.utils.JsonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 红包扫雷：金豆，本期格子（本期已结束时提示等待下一期），滚动播报，webSocket 的登录 key
 */
public class RedbagCleaningPresenter2 {

    private final RedbagCleaningView view;
    /**
     * Null until the first loadPeriod succeeds; each success replaces it with a new object, so the
     * view should read it again after every updatePeriod instead of keeping an old reference.
     */
    private RedbagCleaningPeriod period;
    /**
     * The same list object for the presenter's whole life; only its contents are replaced when a
     * roll log loads.
     */
    private final List<SweepRoll> sweepRolls = new ArrayList<>();

    public RedbagCleaningPresenter2(RedbagCleaningView view) {
        this.view = view;
    }

    public RedbagCleaningPeriod getPeriod() {
        return period;
    }

    public List<SweepRoll> getSweepRolls() {
        return sweepRolls;
    }

    public void loadUserGold(Context context, String uid) {
        ApiClient.getInstance().getAccountInfo(context, 0L)
                .subscribe(new LoadingSubscriber<String>(context, false) {
                    @Override
                    public void onNext(String data) {
                        // JsonUtils turns the raw response string into a string map before the
                        // view sees it.
                        view.updateGoldCount(JsonUtils.parseMap(data));
                    }
                });
    }

    public void loadPeriod(Context context) {
        ApiClient.getInstance().getMineSweepingData(context, "current")
                .subscribe(new JsonSubscriber(context) {
                    @Override
                    public void onSuccess(JSONObject data) {
                        period = data.toJavaObject(RedbagCleaningPeriod.class);
                        // Only the status going hides the start dialog; any other status,
                        // including a null one, shows it, because equals is called on the
                        // constant.
                        if ("going".equals(period.getStatus())) {
                            view.hideStartDialog();
                        } else {
                            view.showStartDialog();
                        }
                        // Called after the dialog choice, and by then the period is already stored
                        // at the line above, so the view reads the new one.
                        view.updatePeriod();
                    }
                });
    }

    public void loadSweepRolls(Context context) {
        ApiClient.getInstance().getMineSweepingRollLog(context)
                .subscribe(new JsonSubscriber(context) {
                    @Override
                    public void onSuccess(JSONArray data) {
                        // The list is cleared and refilled in place rather than reassigned, so a
                        // reference the view took through getSweepRolls stays current.
                        sweepRolls.clear();
                        sweepRolls.addAll(data.toJavaList(SweepRoll.class));
                        view.updateMarquee();
                    }
                });
    }

    public void loadLoginKey(Context context, String uid) {
        ApiClient.getInstance().getGameLoginKey(context, uid)
                .subscribe(new JsonSubscriber(context) {
                    @Override
                    public void onSuccess(JSONObject data) {
                        // The key is read from the loginKey field; fastjson's getString yields
                        // null if the field is absent, and the view then gets null.
                        view.connectWebSocket(data.getString("loginKey"));
                    }
                });
    }
}
