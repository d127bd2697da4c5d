/*
 * Fetches one page of billing entries for a given type from userinfo/getBillingDetails, parses the
 * whole response body as a JSON array of IncomeAndExpensesBean, and passes the list to the
 * IncomeExpensesFragment view. The request is added to the inherited subscriptions container. Only
 * the first page switches the view's refresh indicator on and off.
 */
package com.zenvafen.luckygold2.presenter;

import com.zenvafen.luckygold2.bean.IncomeAndExpensesBean;
import com.zenvafen.luckygold2.net.ApiClient;
import com.zenvafen.luckygold2.net.ErrorHandlingSubscriber;
import com.zenvafen.luckygold2.ui.mine.IncomeExpensesFragment;
import com.solrodex.json.RxTransformers;
import com.solrodex.mvp.presenter.BasePresenter;
import com.solrodex.utils.JsonUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.functions.Func1;

public class BillingDetailsPresenter extends BasePresenter<IncomeExpensesFragment> {
    /**
     * The page number is sent as its decimal string, so 3 becomes "3". The type is passed through
     * unchanged.
     */
    public void loadBillingDetails(int page, String type) {
        Map<String, String> param = new HashMap<>();
        param.put("page", page + "");
        param.put("type", type);
        subscriptions.add(ApiClient.getInstance(1).postWithParams(param, "userinfo/getBillingDetails")
                .map(new Func1<String, List<IncomeAndExpensesBean>>() {
                    @Override
                    public List<IncomeAndExpensesBean> call(String s) {
                        List<IncomeAndExpensesBean> list = JsonUtils.parseArray(s, IncomeAndExpensesBean.class);
                        return list;
                    }
                }).compose(RxTransformers.applySchedulers())
                .subscribe(new ErrorHandlingSubscriber<List<IncomeAndExpensesBean>>(getView().getContext()) {
                    @Override
                    public void onNext(List<IncomeAndExpensesBean> incomeAndExpensesBeans) {
                        getView().showList(incomeAndExpensesBeans);
                    }

                    @Override
                    public void onStart() {
                        // Only page 1 turns on the pull-to-refresh spinner, and later pages leave
                        // it untouched. This check and the one in dismissDialog must stay paired,
                        // or the spinner is started without being stopped.
                        if (page == 1) {
                            getView().setRefreshing(true);
                        }
                    }

                    @Override
                    public void dismissDialog() {
                        if (page == 1) {
                            getView().setRefreshing(false);
                        }
                    }
                }));
    }
}
