/*
 * submitScore posts the round's rid and score and calls showResultDialog when the reply arrives,
 * so a failed request never opens the dialog. The request is held in a CompositeSubscription.
 * destroy unsubscribes it rather than clearing it, so any later submitScore on this presenter is
 * cancelled at once.
 */
package com.zenvafen.luckygold.mvp.presenter;

import com.zenvafen.luckygold.http.ApiClient;
import com.zenvafen.luckygold.http.subscriber.LoadingSubscriber;
import com.zenvafen.luckygold.mvp.view.GameResultView;
import com.zenvafen.luckygold.ui.BaseActivity;

import rx.subscriptions.CompositeSubscription;

/**
 * Submits the score of a web game round; the result is shown once the server has it.
 */
public class GamePresenter {

    private final GameResultView view;
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    public GamePresenter(GameResultView view) {
        this.view = view;
    }

    public void submitScore(BaseActivity activity, String rid, String score) {
        subscriptions.add(ApiClient.getInstance().submitScore(activity, rid, score)
                .subscribe(new LoadingSubscriber<String>(activity, false) {
                    @Override
                    public void onNext(String data) {
                        view.showResultDialog();
                    }
                }));
    }

    public void destroy() {
        subscriptions.unsubscribe();
    }
}
