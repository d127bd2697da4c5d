/*
 * Every action sends one campaign request through the private subscribe helper. The helper parses
 * the response as a JSON object and hands it to a Result callback that updates the view. Joining
 * shows the share to send, reporting a share reloads the status so the gathered count refreshes,
 * and unlocking tells the view the bonus was sent. All requests share one CompositeSubscription,
 * so destroy cancels whatever is pending and the presenter cannot send again after it.
 */
package com.zenvafen.luckygold.mvp.presenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenvafen.luckygold.http.ApiClient;
import com.zenvafen.luckygold.http.subscriber.LoadingSubscriber;
import com.zenvafen.luckygold.mvp.view.SummerFightView;
import com.zenvafen.luckygold.ui.BaseActivity;

import rx.Observable;
import rx.subscriptions.CompositeSubscription;

/**
 * The summer fight campaign: joining it hands out a share; each share brought back gathers an ice
 * pop, and enough of them unlock the bonus.
 */
public class SummerFightPresenter {

    private final SummerFightView view;
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    public SummerFightPresenter(SummerFightView view) {
        this.view = view;
    }

    public void loadStatus(BaseActivity activity) {
        subscribe(activity, ApiClient.getInstance().getSummerFightStatus(activity), new Result() {
            @Override
            void on(JSONObject data) {
                // getIntValue gives 0 for a missing field, so an absent status, num or joined
                // reads as 0.
                view.showStatus(data.getIntValue("status"), data.getIntValue("num"), data.getIntValue("joined"));
            }
        });
    }

    public void join(BaseActivity activity) {
        subscribe(activity, ApiClient.getInstance().joinSummerFight(activity), new Result() {
            @Override
            void on(JSONObject data) {
                // onJoinSuccess runs before the share dialog, and both use the same response.
                view.onJoinSuccess();
                view.showShareDialog(data);
            }
        });
    }

    public void checkShareResult(final BaseActivity activity) {
        subscribe(activity, ApiClient.getInstance().reportSummerFightShare(activity), new Result() {
            @Override
            void on(JSONObject data) {
                // The share report's own response is ignored; a fresh loadStatus fetches the
                // updated count, which costs a second request.
                loadStatus(activity);
            }
        });
    }

    public void unlock(BaseActivity activity) {
        subscribe(activity, ApiClient.getInstance().unlockSummerFight(activity), new Result() {
            @Override
            void on(JSONObject data) {
                view.onBonusSent();
            }
        });
    }

    public void destroy() {
        subscriptions.unsubscribe();
    }

    /**
     * Every action passes through here, so each response is expected to be a JSON object, and
     * every request is added to the shared subscriptions for destroy to cancel.
     */
    private void subscribe(BaseActivity activity, Observable<String> request, final Result result) {
        subscriptions.add(request.subscribe(new LoadingSubscriber<String>(activity, false) {
            @Override
            public void onNext(String data) {
                result.on(JSON.parseObject(data));
            }
        }));
    }

    /**
     * A small callback type, so each action supplies only what to do with the parsed object.
     */
    private abstract static class Result {
        abstract void on(JSONObject data);
    }
}
