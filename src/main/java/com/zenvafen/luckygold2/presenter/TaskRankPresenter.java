/*
 * Fetches the list of ranking periods with fixed parameters and passes the parsed list to
 * TaskRankActivity.showPeriods. The reply is parsed as a JSON array of PeriodsListBean in the map
 * step, before the shared scheduler transformer.
 */
package com.zenvafen.luckygold2.presenter;

import com.zenvafen.luckygold2.bean.PeriodsListBean;
import com.zenvafen.luckygold2.net.ApiClient;
import com.zenvafen.luckygold2.net.ErrorHandlingSubscriber;
import com.zenvafen.luckygold2.ui.invite.TaskRankActivity;
import com.solrodex.json.RxTransformers;
import com.solrodex.mvp.presenter.BasePresenter;
import com.solrodex.utils.JsonUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.functions.Func1;

public class TaskRankPresenter extends BasePresenter<TaskRankActivity> {
    /**
     * 加载期数列表
     */
    public void loadPeriods() {
        Map<String, String> map = new HashMap<>();
        // Type and page are constants, so only the first page of this one type is ever requested.
        map.put("type", "mission201807");
        map.put("page", "1");
        subscriptions.add(ApiClient.getInstance(1).postWithParams(map, "activity/getPeriodsList")
                .map(new Func1<String, List<PeriodsListBean>>() {
                    @Override
                    public List<PeriodsListBean> call(String s) {
                        return parsePeriods(s);
                    }

                    private List<PeriodsListBean> parsePeriods(String data) {
                        // An exception thrown while parsing goes through RxJava's map to the
                        // subscriber's error handling, and showPeriods is not called.
                        return JsonUtils.parseArray(data, PeriodsListBean.class);
                    }

                })
                .compose(RxTransformers.<List<PeriodsListBean>>applySchedulers())
                .subscribe(new ErrorHandlingSubscriber<List<PeriodsListBean>>(getView().getContext(), true) {

                    @Override
                    public void onNext(List<PeriodsListBean> data) {
                        handlePeriods(data);
                    }

                    private void handlePeriods(List<PeriodsListBean> list) {
                        // The list is passed on exactly as the parser returns it, with no sorting
                        // or filtering.
                        getView().showPeriods(list);
                    }

                }));
    }
}
