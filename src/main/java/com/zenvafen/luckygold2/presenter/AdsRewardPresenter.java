/*
 * Requests an ad reward from the "ads/reward" endpoint with time "0" and type "3". The reply
 * passes through a map step and the shared scheduler transformer, and then goes to an
 * ErrorHandlingSubscriber built from the view's context and false.
 */
package com.zenvafen.luckygold2.presenter;

import com.zenvafen.luckygold2.net.ApiClient;
import com.zenvafen.luckygold2.net.ErrorHandlingSubscriber;
import com.zenvafen.luckygold2.ui.home.apptask.ads.AdsTouchActivity;
import com.solrodex.json.RxTransformers;
import com.solrodex.mvp.presenter.BasePresenter;

import java.util.HashMap;
import java.util.Map;

import rx.functions.Func1;

public class AdsRewardPresenter extends BasePresenter<AdsTouchActivity> {
    /**
     * 广告奖励
     */
    public void loadRewardAd() {
        Map<String, String> map = new HashMap<>();
        map.put("time", "0");
        map.put("type", "3");
        // The subscription is stored in the inherited subscriptions collection, together with
        // every other request this presenter starts.
        subscriptions.add(ApiClient.getInstance(1).postWithParams(map, "ads/reward")
                .map(new Func1<String, String>() {
                    @Override
                    public String call(String s) {
                        return parseReward(s);
                    }

                    private String parseReward(String data) {
                        return null;
                    }

                })
                .compose(RxTransformers.<String>applySchedulers())
                .subscribe(new ErrorHandlingSubscriber<String>(getView().getContext(), false) {

                }));
    }
}
