/*
 * Loads invite ranking and prize data for InviteRankFragment, each selected by a type string sent
 * to the server. The ranking reply is handed to the view together with its type, so one view can
 * tell which list a reply belongs to. Prizes are parsed from a top-level JSON array. Both
 * subscribers are constructed with true as an extra argument.
 */
package com.zenvafen.luckygold2.presenter;

import com.zenvafen.luckygold2.bean.InviteRankBean;
import com.zenvafen.luckygold2.bean.InviteRewardBean;
import com.zenvafen.luckygold2.net.ApiClient;
import com.zenvafen.luckygold2.net.ErrorHandlingSubscriber;
import com.zenvafen.luckygold2.ui.invite.InviteRankFragment;
import com.solrodex.json.RxTransformers;
import com.solrodex.mvp.presenter.BasePresenter;
import com.solrodex.utils.JsonUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.functions.Func1;

public class InvitePresenter extends BasePresenter<InviteRankFragment> {
    /**
     * type is final because the anonymous subscriber captures it and passes it to showRank.
     */
    public void loadRanking(final String type) {
        Map<String, String> map = new HashMap<>();
        map.put("type", type);
        subscriptions.add(ApiClient.getInstance(1).postWithParams(map, "activity/getRankingList")
                .map(new Func1<String, InviteRankBean>() {
                    @Override
                    public InviteRankBean call(String s) {
                        // The whole response body is parsed as one InviteRankBean.
                        return JsonUtils.parseObject(s, InviteRankBean.class);
                    }
                }).compose(RxTransformers.applySchedulers())
                .subscribe(new ErrorHandlingSubscriber<InviteRankBean>(getView().getContext(), true) {
                    @Override
                    public void onNext(InviteRankBean rankBean) {
                        getView().showRank(rankBean, type);
                    }
                }));
    }

    public void loadPrize(final String type) {
        Map<String, String> map = new HashMap<>();
        map.put("type", type);
        subscriptions.add(ApiClient.getInstance(1).postWithParams(map, "activity/getPrize")
                .map(new Func1<String, List<InviteRewardBean>>() {
                    @Override
                    public List<InviteRewardBean> call(String s) {
                        // Here the whole response body must be a JSON array, not an object with a
                        // lists key as in the game and news presenters.
                        return JsonUtils.parseArray(s, InviteRewardBean.class);
                    }
                }).compose(RxTransformers.applySchedulers())
                .subscribe(new ErrorHandlingSubscriber<List<InviteRewardBean>>(getView().getContext(), true) {
                    @Override
                    public void onNext(List<InviteRewardBean> inviteRewardBeans) {
                        getView().showRewards(inviteRewardBeans);
                    }
                }));
    }
}
