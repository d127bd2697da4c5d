/*
 * loadDetail asks for one period by its number and passes the parsed QuizDetailBean to the view.
 * The request isn't held anywhere for cancelling.
 */
package com.zenvafen.luckygold.mvp.presenter;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.zenvafen.luckygold.http.ApiClient;
import com.zenvafen.luckygold.http.subscriber.LoadingSubscriber;
import com.zenvafen.luckygold.model.QuizDetailBean;
import com.zenvafen.luckygold.mvp.view.QuizResultView;

/**
 * 读取一期的赔率和我在各号码上的投注
 */
public class QuizResultPresenter {

    private final QuizResultView view;

    public QuizResultPresenter(QuizResultView view) {
        this.view = view;
    }

    public void loadDetail(Context context, String periodNO) {
        ApiClient.getInstance().getQuizDetail(context, periodNO)
                .subscribe(new LoadingSubscriber<String>(context, true) {
                    @Override
                    public void onNext(String data) {
                        view.showDetail(JSON.parseObject(data, QuizDetailBean.class));
                    }
                });
    }
}
