/*
 * Loads the game history from game/history, parses its lists array into GameBean items, and hands
 * them to GameHistoryActivity. The refresh indicator is turned on in onStart and off in
 * dismissDialog.
 */
package com.zenvafen.luckygold2.presenter;

import com.alibaba.fastjson.JSON;
import com.zenvafen.luckygold2.bean.GameBean;
import com.zenvafen.luckygold2.net.ApiClient;
import com.zenvafen.luckygold2.net.ErrorHandlingSubscriber;
import com.zenvafen.luckygold2.ui.home.GameHistoryActivity;
import com.solrodex.json.RxTransformers;
import com.solrodex.mvp.presenter.BasePresenter;
import com.solrodex.utils.JsonUtils;

import java.util.List;

import rx.functions.Func1;

public class GameHistoryPresenter extends BasePresenter<GameHistoryActivity> {
    public void loadHistory() {
        subscriptions.add(ApiClient.getInstance(1).postCommon("game/history")
                .map(new Func1<String, List<GameBean>>() {
                    @Override
                    public List<GameBean> call(String s) {
                        // Unlike the game/list paths, no item type is set here. If the reply has
                        // no lists key, getJSONArray returns null and this line throws inside map,
                        // which sends the failure to the subscriber instead of onNext.
                        return JsonUtils.parseArray(JSON.parseObject(s).getJSONArray("lists").toJSONString(), GameBean.class);
                    }
                }).compose(RxTransformers.applySchedulers()).subscribe(new ErrorHandlingSubscriber<List<GameBean>>(getView().getContext()) {

                    @Override
                    public void onStart() {
                        getView().setRefreshing(true);
                    }

                    @Override
                    public void dismissDialog() {
                        getView().setRefreshing(false);
                    }

                    @Override
                    public void onNext(List<GameBean> gameBeans) {
                        getView().showHistory(gameBeans);
                    }
                }));
    }
}
