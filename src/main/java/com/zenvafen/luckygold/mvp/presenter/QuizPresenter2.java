/*
 * Each call fetches one page of the account's bets and passes the parsed MyQuizBean to the view,
 * which keeps the paging. The subscriber's flag is true only for page 1, so LoadingSubscriber is
 * set up differently for the first page than for later ones. detach cancels pending loads and ends
 * this presenter's use.
 */
package com.zenvafen.luckygold.mvp.presenter;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.zenvafen.luckygold.http.ApiClient;
import com.zenvafen.luckygold.http.subscriber.LoadingSubscriber;
import com.zenvafen.luckygold.model.MyQuizBean;
import com.zenvafen.luckygold.mvp.view.QuizView2;

import rx.subscriptions.CompositeSubscription;

/**
 * 读取我的投注记录，一次一页
 */
public class QuizPresenter2 {

    private final QuizView2 view;
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    public QuizPresenter2(QuizView2 view) {
        this.view = view;
    }

    public void loadMyQuiz(Context context, int page) {
        subscriptions.add(ApiClient.getInstance().getMyBetting(context, page)
                .subscribe(new LoadingSubscriber<String>(context, page == 1) {
                    @Override
                    public void onNext(String data) {
                        view.onDataLoaded(JSON.parseObject(data, MyQuizBean.class));
                    }
                }));
    }

    public void detach() {
        subscriptions.unsubscribe();
    }
}
