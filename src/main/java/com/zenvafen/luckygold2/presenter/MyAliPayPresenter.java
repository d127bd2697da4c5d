/*
 * Manages the user's MyAliPay accounts. loadAliPayInfo fetches the account data, parses it into
 * MyAliPayBean and shows it while toggling the activity's refresh indicator. setDefaultAliPay
 * posts an account id to mark as default and, on success, tells the activity without reloading the
 * list.
 */
package com.zenvafen.luckygold2.presenter;

import com.zenvafen.luckygold2.bean.MyAliPayBean;
import com.zenvafen.luckygold2.net.ApiClient;
import com.zenvafen.luckygold2.net.ErrorHandlingSubscriber;
import com.zenvafen.luckygold2.ui.mine.MyAliPayActivity;
import com.solrodex.json.RxTransformers;
import com.solrodex.mvp.presenter.BasePresenter;
import com.solrodex.utils.JsonUtils;

import java.util.HashMap;
import java.util.Map;

import rx.functions.Func1;

/**
 * 我的支付宝
 */
public class MyAliPayPresenter extends BasePresenter<MyAliPayActivity> {
    /**
     * 加载支付宝账号信息
     */
    public void loadAliPayInfo() {
        subscriptions.add(ApiClient.getInstance(1)
                .postCommon("userinfo/alipay")
                .map(new Func1<String, MyAliPayBean>() {
                    @Override
                    public MyAliPayBean call(String s) {
                        return parseAliPayInfo(s);
                    }

                    public MyAliPayBean parseAliPayInfo(String s) {
                        return JsonUtils.parseObject(s, MyAliPayBean.class);
                    }
                })
                .compose(RxTransformers.<MyAliPayBean>applySchedulers())
                .subscribe(new ErrorHandlingSubscriber<MyAliPayBean>(getView().getContext()) {
                    @Override
                    public void onNext(MyAliPayBean myAliPayBean) {
                        showAliPayInfo(myAliPayBean);
                    }

                    // The whole bean goes to showAccounts, so picking out which account is the
                    // default is left to the activity.
                    public void showAliPayInfo(MyAliPayBean myAliPayBean) {
                        getView().showAccounts(myAliPayBean);
                    }

                    @Override
                    public void onStart() {
                        // The refresh indicator is switched on here and off in the dismissDialog
                        // hook below, in place of a loading dialog.
                        getView().setRefreshing(true);
                    }

                    @Override
                    public void dismissDialog() {
                        getView().setRefreshing(false);
                    }
                }));
    }

    /**
     * 设置默认支付宝账号
     */
    public void setDefaultAliPay(final String id) {
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        subscriptions.add(ApiClient.getInstance(1)
                .postWithParams(params, "userinfo/alidefault")
                .compose(RxTransformers.<String>applySchedulers())
                .subscribe(new ErrorHandlingSubscriber<String>(getView().getContext(), true) {
                    @Override
                    public void onNext(String s) {
                        // The response body is not parsed; any onNext counts as success. The
                        // activity only learns the outcome, so showing the new default would need
                        // another loadAliPayInfo call.
                        onSetDefaultSuccess(s);
                    }

                    public void onSetDefaultSuccess(String s) {
                        getView().showSetDefaultSuccess();
                    }
                }));
    }
}
