/*
 * Each action sends one ApiClient request and hands the parsed reply to the ExchangeHomeView;
 * nothing is cached here, so the view always shows the latest server reply. Taking the relief
 * beans chains into loadUserInfo, so the bean count on screen follows the reward. None of the
 * requests is kept in a subscription set, so nothing here cancels them when the screen goes away.
 */
package com.zenvafen.luckygold.mvp.presenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenvafen.luckygold.http.ApiClient;
import com.zenvafen.luckygold.http.subscriber.JsonSubscriber;
import com.zenvafen.luckygold.http.subscriber.LoadingSubscriber;
import com.zenvafen.luckygold.mvp.view.ExchangeHomeView;
import com.zenvafen.luckygold.ui.BaseActivity;
import com.zenvafen.luckygold.utils.JsonUtils;

/**
 * The exchange home: the account's beans and relief status, taking the relief beans, and the phone
 * recharge (type "1" paid with beans, "0" with money) on the partner's page.
 */
public class ExchangePresenter {

    private final ExchangeHomeView view;

    public ExchangePresenter(ExchangeHomeView view) {
        this.view = view;
    }

    public void loadUserInfo(BaseActivity activity) {
        ApiClient.getInstance().getAccountInfo(activity, 0L)
                .subscribe(new LoadingSubscriber<String>(activity, false) {
                    @Override
                    public void onNext(String data) {
                        view.showUserInfo(JsonUtils.parseMap(data));
                    }
                });
    }

    public void receiveReliefBean(final BaseActivity activity) {
        ApiClient.getInstance().takeRelief(activity, 0L)
                .subscribe(new LoadingSubscriber<String>(activity, true) {
                    @Override
                    public void onNext(String data) {
                        // The reward count is read as a string from the reply's "reward" field and
                        // put into the toast. The account is then asked for again so the figures
                        // on screen include the new beans.
                        view.showToast("领取成功，获得" + JSON.parseObject(data).getString("reward") + "金豆", true);
                        loadUserInfo(activity);
                    }
                });
    }

    public void recharge(BaseActivity activity, String type) {
        ApiClient.getInstance().getDuibaUrl(activity, type, null)
                .subscribe(new JsonSubscriber(activity) {
                    @Override
                    public void onSuccess(JSONObject data) {
                        view.openDuiBa(data.getString("url"));
                    }
                });
    }
}
