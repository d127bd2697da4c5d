/*
 * Sends the user's withdrawal account details to the server and shows a success dialog when the
 * server accepts them.
 */
package com.zenvafen.luckygold2.presenter;

import com.zenvafen.luckygold2.net.ApiClient;
import com.zenvafen.luckygold2.net.ErrorHandlingSubscriber;
import com.zenvafen.luckygold2.ui.mine.SettingAliPayActivity;
import com.solrodex.mvp.presenter.BasePresenter;
import com.solrodex.json.RxTransformers;

import java.util.HashMap;
import java.util.Map;

public class SettingAliPayPresenter extends BasePresenter<SettingAliPayActivity> {

    public void updateAlipayAccount(String phone, String realName, String alipayId, String confirmAlipayId) {

        // Both account entries are sent, as account and account_two, so any check that they match
        // is left to the server. type is fixed to alipay, and failures go to the base subscriber's
        // handling.
        Map<String, String> params = new HashMap<>();
        params.put("type", "alipay");
        params.put("phone_num", phone);
        params.put("real_name", realName);
        params.put("account", alipayId);
        params.put("account_two", confirmAlipayId);
        subscriptions.add(ApiClient.getInstance(1).postWithParams(params, "user/updateBindingUserInfo")
                .compose(RxTransformers.<String>applySchedulers())
                .subscribe(new ErrorHandlingSubscriber<String>(getView().getContext(), true) {
                    @Override
                    public void onNext(String json) {
                        handleResult(json);
                    }

                    void handleResult(String json) {
                        getView().showBindSuccessDialog();
                    }
                }));
    }

}
