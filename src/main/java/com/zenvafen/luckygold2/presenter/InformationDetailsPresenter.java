/*
 * Backs an article details screen. loadDetails fetches one information item. loadReward posts a
 * time value with the item id to information/reward and returns the reply's reward field. loadTime
 * and saveTime keep two counters in PreferenceCache under time_Current and time_Total, tied to the
 * day stored under _DATE. Stored counters are only returned while _DATE equals today's yyyy-MM-dd,
 * so their values carry over within one calendar day.
 */
package com.zenvafen.luckygold2.presenter;

import com.alibaba.fastjson.JSONObject;
import com.zenvafen.luckygold2.bean.InformationDetailsBean;
import com.zenvafen.luckygold2.net.ApiClient;
import com.zenvafen.luckygold2.net.ErrorHandlingSubscriber;
import com.zenvafen.luckygold2.ui.home.InformationDetailsActivity;
import com.solrodex.json.RxTransformers;
import com.solrodex.mvp.presenter.BasePresenter;
import com.solrodex.utils.DateUtils;
import com.solrodex.utils.JsonUtils;
import com.solrodex.utils.PreferenceCache;

import java.util.HashMap;
import java.util.Map;

import rx.functions.Func1;

public class InformationDetailsPresenter extends BasePresenter<InformationDetailsActivity> {
    public void loadDetails(String id) {
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        subscriptions.add(ApiClient.getInstance(1).postWithParams(map, "information/detail")
                .map(new Func1<String ,InformationDetailsBean>() {
                    @Override
                    public InformationDetailsBean call(String s) {
                        InformationDetailsBean bean = JsonUtils.parseObject(s, InformationDetailsBean.class);
                        return bean;
                    }
                }).compose(RxTransformers.applySchedulers())
                .subscribe(new ErrorHandlingSubscriber<InformationDetailsBean>(getView().getContext()) {
                    @Override
                    public void onNext(InformationDetailsBean informationDetailsBean) {
                        getView().onSuccess(informationDetailsBean);
                    }
                }));
    }

    /**
     * time is sent as a decimal string. Only the reward field of the reply is passed on, read as a
     * string.
     */
    public void loadReward(int time, String id) {
        Map<String, String> params = new HashMap<>();
        params.put("time", time + "");
        params.put("information_id", id);
        subscriptions.add(ApiClient.getInstance(1).postWithParams(params, "information/reward")
                .map(new Func1<String, String>() {
                    @Override
                    public String call(String s) {
                        return JSONObject.parseObject(s).getString("reward");
                    }
                }).compose(RxTransformers.applySchedulers())
                .subscribe(new ErrorHandlingSubscriber<String>(getView().getContext()) {
                    @Override
                    public void onNext(String s) {
                        getView().onRewardSuccess(s);
                    }
                }));
    }

    /**
     * If the stored day equals today, the saved counters are sent to the view. Otherwise today's
     * date is stored and the view starts from 0 and 0.
     */
    public void loadTime() {
        String date = PreferenceCache.getInstance(getView().getContext()).getString("_DATE", "");
        String current = DateUtils.getCurrentTime("yyyy-MM-dd");
        if (date.equals(current)) {
            int timeCurrent = PreferenceCache.getInstance(getView().getContext()).getInt("time_Current", 0);
            int timeTotal = PreferenceCache.getInstance(getView().getContext()).getInt("time_Total", 0);
            // A current value of 30 wraps to 0 while the total is kept. Stored 30 and 90 give
            // onTime(0, 90); stored 12 and 90 give onTime(12, 90).
            if (timeCurrent == 30) {
                timeCurrent = 0;
            }
            getView().onTime(timeCurrent, timeTotal);
        } else {
            PreferenceCache.getInstance(getView().getContext()).putString("_DATE", DateUtils.getCurrentTime("yyyy-MM-dd"));
            getView().onTime(0, 0);
        }
    }

    /**
     * Both counters are written without touching _DATE, so they belong to whichever day loadTime
     * last stored.
     */
    public void saveTime(int current, int total) {
        PreferenceCache.getInstance(getView()).putInt("time_Total", total);
        PreferenceCache.getInstance(getView()).putInt("time_Current", current);
    }
}
