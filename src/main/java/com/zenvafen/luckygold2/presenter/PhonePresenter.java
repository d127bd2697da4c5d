/*
 * Drives a two-step phone binding: sendPhoneCode asks the server to send a verification code, then
 * bindPhone submits the phone with that code. Neither method parses the response. The view is told
 * that the code went out or that binding succeeded, and after a successful bind the number is
 * copied into the cached user info.
 */
package com.zenvafen.luckygold2.presenter;

import com.zenvafen.luckygold2.App;
import com.zenvafen.luckygold2.net.ApiClient;
import com.zenvafen.luckygold2.net.ErrorHandlingSubscriber;
import com.zenvafen.luckygold2.ui.mine.SettingPhoneActivity;
import com.solrodex.json.RxTransformers;
import com.solrodex.mvp.presenter.BasePresenter;

import java.util.HashMap;
import java.util.Map;

public class PhonePresenter extends BasePresenter<SettingPhoneActivity> {
    public void sendPhoneCode(String phone){
        Map<String,String> params = new HashMap<>();
        params.put("phone_num",phone);
        // This type value separates this code request from the register, retrieve_pwd and
        // reset_pwd requests that other presenters send to the same endpoint.
        params.put("type","other_verify_code");
        subscriptions.add(ApiClient.getInstance(1)
                .postWithParams(params,"public/sendVerificationCode")
                .compose(RxTransformers.applySchedulers())
                .subscribe(new ErrorHandlingSubscriber(getView().getContext(),true) {
                    @Override
                    public void onNext(Object o) {
                        handleCodeSent((String) o);
                    }

                    public void handleCodeSent(String response){
                        getView().onCodeSent();
                    }
                }));
    }

    public void bindPhone(String phone, String code){
        Map<String,String> params = new HashMap<>();
        params.put("type","phone");
        params.put("phone_num",phone);
        params.put("verify_code",code);
        subscriptions.add(ApiClient.getInstance(1)
                .postWithParams(params,"user/updateBindingUserInfo")
                .compose(RxTransformers.applySchedulers())
                .subscribe(new ErrorHandlingSubscriber(getView().getContext(),true) {
                    @Override
                    public void onNext(Object o) {
                        handleBind((String) o);
                    }

                    public void handleBind(String response){
                        // The cache takes the phone argument captured by the anonymous subscriber,
                        // and only after the server has accepted the code.
                        App.userInfo.setPhone(phone);
                        getView().showSuccessDialog();
                    }
                }));
    }
}
