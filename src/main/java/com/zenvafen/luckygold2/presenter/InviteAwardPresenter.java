/*
 * Loads invite information in two chained requests. The first response becomes the award rule, and
 * a second request then fetches the invite link, whose url is written into that rule before the
 * rule goes to the view. The awardRule field carries state between the two steps, and flatMap
 * ensures it is set before the second response arrives.
 */
package com.zenvafen.luckygold2.presenter;

import com.alibaba.fastjson.JSONObject;
import com.zenvafen.luckygold2.bean.InviteAwardRuleBean;
import com.zenvafen.luckygold2.net.ApiClient;
import com.zenvafen.luckygold2.net.ErrorHandlingSubscriber;
import com.zenvafen.luckygold2.ui.main.InviteFragment;
import com.solrodex.json.RxTransformers;
import com.solrodex.mvp.presenter.BasePresenter;
import com.solrodex.utils.JsonUtils;

import rx.Observable;

public class InviteAwardPresenter extends BasePresenter<InviteFragment> {

    InviteAwardRuleBean awardRule;

    public void loadInviteInfo() {
        subscriptions.add(
                ApiClient.getInstance(1)
                        .postCommon("invite/index")
                        .flatMap((response) -> fetchInviteLink(response))
                        .compose(RxTransformers.applySchedulers())
                        .subscribe(new ErrorHandlingSubscriber(getView().getContext()) {
                            @Override
                            public void onNext(Object o) {
                                handleInviteInfo((String) o);
                            }

                            public void handleInviteInfo(String response) {
                                // The link response is read as a JSON object, and only its url
                                // field is used. For example, {"url":"x"} sets the rule's url to
                                // "x".
                                String url = JSONObject.parseObject(response).getString("url");
                                awardRule.setUrl(url);
                                getView().setAwardRule(awardRule);
                            }
                            @Override
                            public void onStart() {
                                // The refresh indicator covers both chained requests and is
                                // cleared through the dismissDialog hook.
                                getView().setRefreshing(true);
                            }

                            @Override
                            public void dismissDialog() {
                                getView().setRefreshing(false);
                            }
                               }));
    }

    /**
     * Runs inside flatMap. It stores the parsed first response in awardRule as a side effect and
     * returns the second request, whose emission replaces the first one in the stream.
     */
    public Observable<String> fetchInviteLink(String response){
        awardRule = JsonUtils.parseObject(response,InviteAwardRuleBean.class);
       return  ApiClient.getInstance(1)
                .postCommon("invite/link");
    }
}
