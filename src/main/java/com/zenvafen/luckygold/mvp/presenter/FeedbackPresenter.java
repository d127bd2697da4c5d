/*
 * A feedback message is posted through ApiClient and is appended to feedbackList, with the view
 * told to redraw, only once the server accepts it. getFeedbackList returns the same list instance,
 * so the screen and the presenter share one list. destroy unsubscribes the CompositeSubscription,
 * after which any later request is cancelled as soon as it is added.
 */
package com.zenvafen.luckygold.mvp.presenter;

import com.alibaba.fastjson.JSONObject;
import com.zenvafen.luckygold.http.ApiClient;
import com.zenvafen.luckygold.http.subscriber.JsonSubscriber;
import com.zenvafen.luckygold.model.FeedBack;
import com.zenvafen.luckygold.mvp.view.FeedbackView;
import com.zenvafen.luckygold.ui.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import rx.subscriptions.CompositeSubscription;

/**
 * Sends feedback; each message sent is added to the conversation list the screen shows.
 */
public class FeedbackPresenter {

    private final FeedbackView view;
    private final List<FeedBack> feedbackList = new ArrayList<>();
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    public FeedbackPresenter(FeedbackView view) {
        this.view = view;
    }

    public List<FeedBack> getFeedbackList() {
        return feedbackList;
    }

    public void sendFeedback(BaseActivity activity, final String content) {
        subscriptions.add(ApiClient.getInstance().postFeedback(activity, content)
                .subscribe(new JsonSubscriber(activity) {
                    @Override
                    public void onSuccess(JSONObject data) {
                        feedbackList.add(new FeedBack(content, 0));
                        view.onFeedbackSent();
                    }
                }));
    }

    public void destroy() {
        subscriptions.unsubscribe();
    }
}
