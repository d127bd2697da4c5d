/*
 * Requests a ranking list for a given type, parses the JSON response into an InviteRankBean and
 * hands it to the MissionRankFragment together with the same type string. The subscription is
 * added to the inherited subscriptions collection, and the callbacks run on the schedulers chosen
 * by RxTransformers.applySchedulers.
 */
package com.zenvafen.luckygold2.presenter;

import com.zenvafen.luckygold2.bean.InviteRankBean;
import com.zenvafen.luckygold2.net.ApiClient;
import com.zenvafen.luckygold2.net.ErrorHandlingSubscriber;
import com.zenvafen.luckygold2.ui.invite.MissionRankFragment;
import com.solrodex.json.RxTransformers;
import com.solrodex.mvp.presenter.BasePresenter;
import com.solrodex.utils.JsonUtils;

import java.util.HashMap;
import java.util.Map;

import rx.functions.Func1;

public class InviteRankPresenter2 extends BasePresenter<MissionRankFragment> {
    public void loadRankList(final String type) {
        Map<String, String> params = new HashMap<>();
        params.put("type", type);
        // The type is captured as a final parameter so the subscriber can pass it back with the
        // result, letting the view tell which ranking the data belongs to.
        subscriptions.add(ApiClient.getInstance(1)
                .postWithParams(params, "activity/getRankingList")
                .map(new Func1<String, InviteRankBean>() {
                    @Override
                    public InviteRankBean call(String s) {
                        return JsonUtils.parseObject(s, InviteRankBean.class);
                    }
                })
                .compose(RxTransformers.<InviteRankBean>applySchedulers())
                .subscribe(new ErrorHandlingSubscriber<InviteRankBean>(getView().getContext(), true) {
                    @Override
                    public void onNext(InviteRankBean inviteRankBean) {
                        showRankList(inviteRankBean);
                    }

                    public void showRankList(InviteRankBean rankBean) {
                        getView().showRank(rankBean, type);
                    }
                }));
    }
}
