/*
 * Loads the terms list from "public/getTerms" with no parameters, parses it into TermsBean objects
 * and gives them to TermsActivity.setTerms.
 */
package com.zenvafen.luckygold2.presenter;

import com.zenvafen.luckygold2.bean.TermsBean;
import com.zenvafen.luckygold2.net.ApiClient;
import com.zenvafen.luckygold2.net.ErrorHandlingSubscriber;
import com.zenvafen.luckygold2.ui.login.TermsActivity;
import com.solrodex.json.RxTransformers;
import com.solrodex.mvp.presenter.BasePresenter;
import com.solrodex.utils.JsonUtils;

import java.util.List;

import rx.functions.Func1;

public class TermsPresenter extends BasePresenter<TermsActivity> {
    public void loadTerms() {
        subscriptions.add(ApiClient.getInstance(1).postCommon("public/getTerms")
                .map(new Func1<String, List<TermsBean>>() {
                    @Override
                    public List<TermsBean> call(String s) {
                        return parseTerms(s);
                    }

                    private List<TermsBean> parseTerms(String data) {
                        // Parsing runs in map, so a failure reaches the subscriber's error path
                        // instead of setTerms.
                        return JsonUtils.parseArray(data, TermsBean.class);
                    }

                })
                .compose(RxTransformers.<List<TermsBean>>applySchedulers())
                .subscribe(new ErrorHandlingSubscriber<List<TermsBean>>(getView().getContext()) {

                    @Override
                    public void onNext(List<TermsBean> data) {
                        handleTerms(data);
                    }

                    private void handleTerms(List<TermsBean> list) {
                        getView().setTerms(list);
                    }

                    @Override
                    public void onStart() {
                        // The refresh state goes on when the subscription starts, and the
                        // dismissDialog override below turns it off. Neither override calls the
                        // base version, so these two steps are replaced entirely by the activity's
                        // refreshing state.
                        getView().setRefreshing(true);
                    }

                    @Override
                    public void dismissDialog() {
                        getView().setRefreshing(false);
                    }

                }));
    }
}
