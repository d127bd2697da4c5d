/*
 * Supplies the invite screen from two sources. loadInviteIndex chains the award-rule request with
 * the invite-link request, merges the link's "url" into the stored rule bean and passes it on.
 * loadMyInvite separately fetches the user's invite figures as a MyInviteDataBean.
 */
package com.zenvafen.luckygold2.presenter;

import com.alibaba.fastjson.JSONObject;
import com.zenvafen.luckygold2.bean.InviteAwardRuleBean;
import com.zenvafen.luckygold2.bean.MyInviteDataBean;
import com.zenvafen.luckygold2.net.ApiClient;
import com.zenvafen.luckygold2.net.ErrorHandlingSubscriber;
import com.zenvafen.luckygold2.ui.mine.MyInviteActivity;
import com.solrodex.json.RxTransformers;
import com.solrodex.mvp.presenter.BasePresenter;
import com.solrodex.utils.JsonUtils;

import rx.Observable;
import rx.functions.Func1;

public class MyInvitePresenter extends BasePresenter<MyInviteActivity> {
    /**
     * Holds the rule parsed from the first request until the second one finishes. It is written in
     * the network chain, read in onNext, and replaced on each loadInviteIndex call.
     */
    InviteAwardRuleBean awardRule;

    public void loadInviteIndex() {
        subscriptions.add(ApiClient.getInstance(1)
                .postCommon("invite/index")
                .flatMap(new Func1<String, Observable<String>>() {
                    @Override
                    public Observable<String> call(String s) {
                        // The rule is parsed and stored before the link request starts, because
                        // the chain carries only the second response's string onward; without this
                        // field the rule would be lost.
                        awardRule = JsonUtils.parseObject(s, InviteAwardRuleBean.class);
                        return ApiClient.getInstance(1).postCommon("invite/link");
                    }
                })
                .compose(RxTransformers.<String>applySchedulers())
                .subscribe(new ErrorHandlingSubscriber<String>(getView().getContext()) {
                    @Override
                    public void onNext(String s) {
                        showAwardRule(s);
                    }

                    public void showAwardRule(String s) {
                        JSONObject json = JSONObject.parseObject(s);
                        String url = json.getString("url");
                        // Only "url" is taken from the link response. For example, a response
                        // {"url":"x"} sets awardRule's url to "x" before the whole bean goes to
                        // setAwardRule.
                        awardRule.setUrl(url);
                        getView().setAwardRule(awardRule);
                    }

                    @Override
                    public void onStart() {
                        getView().setRefreshing(true);
                    }

                    @Override
                    public void dismissDialog() {
                        getView().setRefreshing(false);
                    }
                }));
    }

    public void loadMyInvite() {

        subscriptions.add(ApiClient.getInstance(1)
                .postCommon("activity/getMyInvite")
                .map(new Func1<String, MyInviteDataBean>() {
                    @Override
                    public MyInviteDataBean call(String s) {
                        return parseMyInvite(s);
                    }

                    public MyInviteDataBean parseMyInvite(String s) {
                        return JsonUtils.parseObject(s, MyInviteDataBean.class);
                    }
                })
                .compose(RxTransformers.<MyInviteDataBean>applySchedulers())
                .subscribe(new ErrorHandlingSubscriber<MyInviteDataBean>(getView().getContext(), true) {
                    @Override
                    public void onNext(MyInviteDataBean myInviteDataBean) {
                        showMyInvite(myInviteDataBean);
                    }

                    public void showMyInvite(MyInviteDataBean dataBean) {
                        getView().showInviteData(dataBean);
                    }
                }));
    }
}
