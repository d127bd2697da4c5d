/*
 * attachView asks for the money info and passes the parsed MoneyInfo, read from the nested
 * "moneyinfo" string, to the view. detachView uses clear rather than unsubscribe: pending requests
 * are cancelled, but the CompositeSubscription stays usable. That lets the tab attach again after
 * being detached and start a fresh request each time.
 */
package com.zenvafen.luckygold.mvp.presenter;

import com.alibaba.fastjson.JSONObject;
import com.zenvafen.luckygold.http.ApiClient;
import com.zenvafen.luckygold.http.subscriber.JsonSubscriber;
import com.zenvafen.luckygold.model.MoneyInfo;
import com.zenvafen.luckygold.mvp.view.MyInfoView;
import com.zenvafen.luckygold.ui.BaseActivity;
import com.zenvafen.luckygold.utils.JsonUtils;

import rx.subscriptions.CompositeSubscription;

/**
 * Loads the account's money figures for the "me" tab each time the tab is attached.
 */
public class MyInfoPresenter {

    private final MyInfoView view;
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    public MyInfoPresenter(MyInfoView view) {
        this.view = view;
    }

    public void attachView(BaseActivity activity) {
        subscriptions.add(ApiClient.getInstance().getMoneyInfo(activity)
                .subscribe(new JsonSubscriber(activity) {
                    @Override
                    public void onSuccess(JSONObject result) {
                        view.showMoneyInfo(JsonUtils.parseObject(result.getString("moneyinfo"), MoneyInfo.class));
                    }
                }));
    }

    public void detachView() {
        subscriptions.clear();
    }
}
