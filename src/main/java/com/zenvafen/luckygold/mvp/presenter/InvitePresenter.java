/*
 * The rank list and the apprentice summary are requested independently; each reply is parsed and
 * goes straight to the InviteView, in whatever order it returns. Both requests are held in one
 * CompositeSubscription. detach unsubscribes it, after which this presenter can't start new
 * requests.
 */
package com.zenvafen.luckygold.mvp.presenter;

import com.alibaba.fastjson.JSONObject;
import com.zenvafen.luckygold.http.ApiClient;
import com.zenvafen.luckygold.http.subscriber.JsonSubscriber;
import com.zenvafen.luckygold.model.RankListBean;
import com.zenvafen.luckygold.model.TaskApprenticeInfo;
import com.zenvafen.luckygold.mvp.view.InviteView;
import com.zenvafen.luckygold.ui.BaseActivity;
import com.zenvafen.luckygold.utils.JsonUtils;

import rx.subscriptions.CompositeSubscription;

/**
 * Loads the invite tab: the account's apprentices and income, and the ranking of the best
 * masters.
 */
public class InvitePresenter {

    private final InviteView view;
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    public InvitePresenter(InviteView view) {
        this.view = view;
    }

    /**
     * The ranking of all time (type 1).
     */
    public void requestRankList(BaseActivity activity) {
        subscriptions.add(ApiClient.getInstance().getRankList(activity, 1)
                .subscribe(new JsonSubscriber(activity) {
                    @Override
                    public void onSuccess(JSONObject result) {
                        // The rank entries are read from the reply's "ranklist" field and parsed
                        // as a list of RankListBean.
                        view.showRankList(JsonUtils.parseArray(result.getString("ranklist"), RankListBean.class));
                    }
                }));
    }

    public void requestApprenticeInfo(BaseActivity activity) {
        subscriptions.add(ApiClient.getInstance().getTaskApprenticeInfo(activity)
                .subscribe(new JsonSubscriber(activity) {
                    @Override
                    public void onSuccess(JSONObject result) {
                        // The whole reply, not one field of it, is the apprentice summary. It is
                        // turned back into a JSON string and then parsed into TaskApprenticeInfo.
                        view.showApprenticeInfo(JsonUtils.parseObject(result.toJSONString(), TaskApprenticeInfo.class));
                    }
                }));
    }

    public void detach() {
        subscriptions.unsubscribe();
    }
}
