/*
 * Fetches one ranking list for a given type and period id from "activity/getRankingList". The
 * reply is parsed into an InviteRankBean in the map step, before the shared scheduler transformer,
 * and the bean is handed to TaskRankFragment.showRankList.
 */
package com.zenvafen.luckygold2.presenter;

import com.zenvafen.luckygold2.bean.InviteRankBean;
import com.zenvafen.luckygold2.net.ApiClient;
import com.zenvafen.luckygold2.net.ErrorHandlingSubscriber;
import com.zenvafen.luckygold2.ui.invite.TaskRankFragment;
import com.solrodex.json.RxTransformers;
import com.solrodex.mvp.presenter.BasePresenter;
import com.solrodex.utils.JsonUtils;

import java.util.HashMap;
import java.util.Map;

import rx.functions.Func1;

public class InviteRankPresenter extends BasePresenter<TaskRankFragment> {
    /**
     * 加载邀请排行
     *
     * @param type 适用类型
     * @param id 某期的id
     */
    public void loadInviteRank(String type, String id) {
        // Both arguments go into the form map unchanged under the keys "type" and "id"; nothing
        // checks them for null or empty values.
        Map<String, String> map = new HashMap<>();
        map.put("type", type);
        map.put("id", id);
        subscriptions.add(ApiClient.getInstance(1).postWithParams(map, "activity/getRankingList")
                .map(new Func1<String, InviteRankBean>() {
                    @Override
                    public InviteRankBean call(String s) {
                        return parseInviteRank(s);
                    }

                    private InviteRankBean parseInviteRank(String data) {
                        // Parsing runs inside RxJava's map, so an exception thrown here goes to
                        // the subscriber's onError and showRankList is not called.
                        return JsonUtils.parseObject(data, InviteRankBean.class);
                    }

                })
                .compose(RxTransformers.<InviteRankBean>applySchedulers())
                .subscribe(new ErrorHandlingSubscriber<InviteRankBean>(getView().getContext(), true) {

                    @Override
                    public void onNext(InviteRankBean data) {
                        handleRank(data);
                    }

                    private void handleRank(InviteRankBean bean) {
                        getView().showRankList(bean);
                    }

                }));
    }
}
