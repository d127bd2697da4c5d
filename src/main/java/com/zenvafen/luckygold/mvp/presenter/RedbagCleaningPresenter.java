/*
 * loadPeriod asks for the "last" period and keeps the parsed RedbagCleaningPeriod; the view is
 * told through onDataLoaded and then reads it with getPeriod.
 */
package com.zenvafen.luckygold.mvp.presenter;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.zenvafen.luckygold.http.ApiClient;
import com.zenvafen.luckygold.http.subscriber.JsonSubscriber;
import com.zenvafen.luckygold.model.RedbagCleaningPeriod;
import com.zenvafen.luckygold.mvp.view.PreResultView;

/**
 * 上一场扫雷的结果：那一期所有格子翻开后的样子
 */
public class RedbagCleaningPresenter {

    private final PreResultView view;
    /**
     * This is null until a load has succeeded, and each successful load replaces it.
     */
    private RedbagCleaningPeriod period;

    public RedbagCleaningPresenter(PreResultView view) {
        this.view = view;
    }

    public RedbagCleaningPeriod getPeriod() {
        return period;
    }

    public void loadPeriod(Context context) {
        ApiClient.getInstance().getMineSweepingData(context, "last")
                .subscribe(new JsonSubscriber(context) {
                    @Override
                    public void onSuccess(JSONObject data) {
                        period = data.toJavaObject(RedbagCleaningPeriod.class);
                    }

                    @Override
                    public void onFinish() {
                        // The view is notified from onFinish rather than onSuccess, so it must
                        // handle getPeriod returning null or an earlier period.
                        view.onDataLoaded();
                    }
                });
    }
}
