/*
 * Drives the ad-watch detail screen. It posts a reward request, stores a claim timestamp per ad
 * type in preferences, and on a check either starts the progress view or starts a countdown.
 * saveAdRewardTime and checkAdRewardTime use the same two preference keys, one for type 1 and one
 * for every other type, so a check for a type reads the time last saved for that type.
 */
package com.zenvafen.luckygold2.presenter;

import android.text.TextUtils;

import com.zenvafen.luckygold2.net.ApiClient;
import com.zenvafen.luckygold2.net.ErrorHandlingSubscriber;
import com.zenvafen.luckygold2.ui.home.apptask.ads.AdsWatchDetailsActivity;
import com.solrodex.mvp.presenter.BasePresenter;
import com.solrodex.json.RxTransformers;
import com.solrodex.utils.DateUtils;
import com.solrodex.utils.PreferenceCache;

import java.util.HashMap;
import java.util.Map;

import rx.functions.Func1;

public class AdsWatchDetailsPresenter extends BasePresenter<AdsWatchDetailsActivity> {

    /**
     * Sends a fixed time of "60" with the type to ads/reward. The map step discards the response
     * body, so the tip dialog shows the fixed text "100" whatever the server returns.
     */
    public void requestAdReward(int type) {
        Map<String, String> params = new HashMap<>();
        params.put("time", "60");
        params.put("type", type + "");
        subscriptions.add(ApiClient.getInstance(1).postWithParams(params, "ads/reward")
                .map(new Func1<String, String>() {
                    @Override
                    public String call(String json) {
                        return null;
                    }
                })
                .compose(RxTransformers.<String>applySchedulers())
                .subscribe(new ErrorHandlingSubscriber<String>(getView().getContext(), true) {
                    @Override
                    public void onNext(String s) {
                        handleReward(s);
                    }

                    void handleReward(String data) {
                        getView().showTipDialog("100");
                    }
                }));
    }


    public void saveAdRewardTime(int type) {
        // Any type other than 1 writes the type-2 key, so types 0, 2 and 3 all share one
        // timestamp.
        if (type == 1) {
            PreferenceCache.getInstance(getView()).putString("ads_award_time_type1", DateUtils.getCurrentTime("yyyy-MM-dd HH:mm:ss"));
        } else {
            PreferenceCache.getInstance(getView()).putString("ads_award_time_type2", DateUtils.getCurrentTime("yyyy-MM-dd HH:mm:ss"));
        }
    }

    // 距上次领取不足600秒时显示剩余倒计时
    public void checkAdRewardTime(int type) {
        // The type-1 key is read first and replaced for every other type, which matches the key
        // choice in saveAdRewardTime.
        String adTime = PreferenceCache.getInstance(getView()).getString("ads_award_time_type1", "");
        if (type != 1) {
            adTime = PreferenceCache.getInstance(getView()).getString("ads_award_time_type2", "");
        }
        // With no saved time there has been no claim to wait on, so progress starts at once.
        if (TextUtils.isEmpty(adTime)) {
            getView().startProgress();
        } else {
            long seconds = DateUtils.toUnitValue(adTime, DateUtils.DateUnit.SEC);
            // For example, a value of 150 calls startCountdown(450), while 600 or more starts
            // progress instead.
            if (seconds >= 600) {
                getView().startProgress();
            } else {
                getView().startCountdown(600 - seconds);
            }
        }
    }

}
