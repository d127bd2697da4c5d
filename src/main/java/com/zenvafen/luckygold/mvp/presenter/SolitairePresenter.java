/*
 * Loads three independent parts of the relay screen through ApiClient: the account's gold as a
 * string map, the current red bag list, and the socket login key. The red bag list is stored here
 * and refilled on each load, and the view is told to redraw from it. The other two results go
 * straight to the view and are not kept.
 */
package com.zenvafen.luckygold.mvp.presenter;

import android.content.Context;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zenvafen.luckygold.http.ApiClient;
import com.zenvafen.luckygold.http.subscriber.JsonSubscriber;
import com.zenvafen.luckygold.http.subscriber.LoadingSubscriber;
import com.zenvafen.luckygold.model.SolitaireBean;
import com.zenvafen.luckygold.mvp.view.SolitaireView;
import com.zenvafen.luckygold.utils.JsonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 红包接龙：金豆（金主信息），红包列表（列表对象不变，适配器直接用它），webSocket 的登录 key
 */
public class SolitairePresenter {

    private final SolitaireView view;
    /**
     * Never reassigned, only cleared and refilled, so an adapter built on getRedBagList keeps
     * seeing the current data.
     */
    private final List<SolitaireBean> redBagList = new ArrayList<>();

    public SolitairePresenter(SolitaireView view) {
        this.view = view;
    }

    public List<SolitaireBean> getRedBagList() {
        return redBagList;
    }

    public void loadGoldMaster(Context context) {
        ApiClient.getInstance().getAccountInfo(context, 0L)
                .subscribe(new LoadingSubscriber<String>(context, false) {
                    @Override
                    public void onNext(String data) {
                        // JsonUtils turns the raw response into a string map before the view sees
                        // it.
                        view.updateGoldBean(JsonUtils.parseMap(data));
                    }
                });
    }

    public void loadRedBagList(Context context) {
        ApiClient.getInstance().getRedPacketLinkData(context)
                .subscribe(new JsonSubscriber(context) {
                    @Override
                    public void onSuccess(JSONArray data) {
                        // Cleared only once new data is in, so a failed request leaves the
                        // previous list shown.
                        redBagList.clear();
                        redBagList.addAll(data.toJavaList(SolitaireBean.class));
                        view.refreshRedBagList();
                    }
                });
    }

    public void loadLoginKey(Context context, String uid) {
        ApiClient.getInstance().getGameLoginKey(context, uid)
                .subscribe(new JsonSubscriber(context) {
                    @Override
                    public void onSuccess(JSONObject data) {
                        // If loginKey is missing from the response, fastjson's getString yields
                        // null, and that is what the view gets.
                        view.connectWebSocket(data.getString("loginKey"));
                    }
                });
    }
}
