/*
 * loadQuizList is loadQuizListDelayed with no delay. Both parse the page into a QuizList, pass it
 * to the view and then stop the refresh indicator. Requests go into one CompositeSubscription, so
 * detach also cancels a request that is still waiting out its delay.
 */
package com.zenvafen.luckygold.mvp.presenter;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.zenvafen.luckygold.http.ApiClient;
import com.zenvafen.luckygold.http.subscriber.LoadingSubscriber;
import com.zenvafen.luckygold.model.QuizList;
import com.zenvafen.luckygold.mvp.view.QuizView;

import java.util.concurrent.TimeUnit;

import rx.subscriptions.CompositeSubscription;

/**
 * 读取竞猜期数：第 1 页带未开奖的期数和服务器时间，之后每页是已开奖的期数
 */
public class QuizPresenter {

    private final QuizView view;
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    public QuizPresenter(QuizView view) {
        this.view = view;
    }

    public void loadQuizList(Context context, int page) {
        loadQuizListDelayed(context, page, 0);
    }

    public void loadQuizListDelayed(Context context, int page, long millis) {
        // delaySubscription holds back the request itself: with millis 3000 the server is asked 3
        // seconds after the call, and with 0 it is asked at once.
        subscriptions.add(ApiClient.getInstance().getQuizList(context, page)
                .delaySubscription(millis, TimeUnit.MILLISECONDS)
                .subscribe(new LoadingSubscriber<String>(context, false) {
                    @Override
                    public void onNext(String data) {
                        view.showQuizList(JSON.parseObject(data, QuizList.class));
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        view.stopRefreshing();
                    }
                }));
    }

    public void detach() {
        subscriptions.unsubscribe();
    }
}
