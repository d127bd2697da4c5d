/*
 * Asks the server for today's reward lines, parses the response as a JSON array of strings and
 * passes them to the view. The request's subscription is held in a CompositeSubscription, so
 * detachView can cancel it when the screen goes away.
 */
package com.zenvafen.luckygold.mvp.presenter;

import com.alibaba.fastjson.JSON;
import com.zenvafen.luckygold.http.ApiClient;
import com.zenvafen.luckygold.http.subscriber.LoadingSubscriber;
import com.zenvafen.luckygold.mvp.view.RewardDetailView;
import com.zenvafen.luckygold.ui.BaseActivity;

import rx.subscriptions.CompositeSubscription;

/**
 * Loads the reward detail of the entertainment home: one line for each bean reward of today.
 */
public class RewardPresenter {

    private final RewardDetailView view;
    /**
     * Once unsubscribed, a CompositeSubscription unsubscribes anything added to it straight away,
     * so this presenter cannot load again after detachView.
     */
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    public RewardPresenter(RewardDetailView view) {
        this.view = view;
    }

    public void loadRewardDetail(BaseActivity activity) {
        subscriptions.add(ApiClient.getInstance().getRewardDetail(activity)
                .subscribe(new LoadingSubscriber<String>(activity, true) {
                    @Override
                    public void onNext(String data) {
                        // Every array element must be a string; JSON.parseArray converts the whole
                        // response before the view is called.
                        view.showRewardDetail(JSON.parseArray(data, String.class));
                    }
                }));
    }

    public void detachView() {
        subscriptions.unsubscribe();
    }
}
