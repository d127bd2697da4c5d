/*
 * Loads the FAQ list by parsing the response's faq field into ProblemBean objects and handing them
 * to the view. The view's refresh indicator stays on while the request runs.
 */
package com.zenvafen.luckygold2.presenter;

import com.alibaba.fastjson.JSON;
import com.zenvafen.luckygold2.bean.ProblemBean;
import com.zenvafen.luckygold2.net.ApiClient;
import com.zenvafen.luckygold2.net.ErrorHandlingSubscriber;
import com.zenvafen.luckygold2.ui.mine.ProblemActivity;
import com.solrodex.json.RxTransformers;
import com.solrodex.mvp.presenter.BasePresenter;
import com.solrodex.utils.JsonUtils;

import java.util.List;

public class ProblemPresenter extends BasePresenter<ProblemActivity> {
    public void loadProblems(){
        subscriptions.add(ApiClient.getInstance(1)
                .postCommon("public/faq")
                .map((response) -> parseProblems(response))
                .compose(RxTransformers.applySchedulers())
                .subscribe(new ErrorHandlingSubscriber(getView().getContext()) {
                    @Override
                    public void onNext(Object o) {
                        handleProblems((List<ProblemBean>) o);
                    }

                    public void handleProblems(List<ProblemBean> list){
                        getView().showProblems(list);
                    }

                    @Override
                    public void onStart() {
                        // onStart turns the indicator on before the request, and the dismissDialog
                        // override turns it off.
                        getView().setRefreshing(true);
                    }

                    @Override
                    public void dismissDialog() {
                        getView().setRefreshing(false);
                    }
                }));
    }

    /**
     * The faq value is pulled out as a string and then parsed again as an array. For example,
     * {"faq":[{...},{...}]} yields two beans. A response without faq passes null to parseArray.
     */
    List<ProblemBean> parseProblems(String response){
        String faqStr = JSON.parseObject(response).getString("faq");
        return JsonUtils.parseArray(faqStr,ProblemBean.class);
    }
}
