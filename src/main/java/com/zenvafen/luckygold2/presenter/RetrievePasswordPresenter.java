/*
 * Runs the forgotten-password flow: sendRetrieveCode asks for a verification code of type
 * retrieve_pwd, and retrievePassword submits the phone, that code and the new password. Responses
 * are not parsed, and success only calls the view's onCodeSent or showResetSuccess.
 */
package com.zenvafen.luckygold2.presenter;

import com.zenvafen.luckygold2.net.ApiClient;
import com.zenvafen.luckygold2.net.ErrorHandlingSubscriber;
import com.zenvafen.luckygold2.ui.login.RetrievePasswordActivity;
import com.solrodex.json.RxTransformers;
import com.solrodex.mvp.presenter.BasePresenter;

import java.util.HashMap;
import java.util.Map;

public class RetrievePasswordPresenter extends BasePresenter<RetrievePasswordActivity> {
    public void sendRetrieveCode(String phone ){
        Map<String,String> params = new HashMap<>();
        params.put("phone_num",phone);
        params.put("type","retrieve_pwd");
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

    /**
     * The arguments come in the order phone, code, password. SecretPresenter.resetPassword takes
     * the same three values as phone, password, code, so callers must not swap the two orders.
     */
    public void retrievePassword(String phone,String code,String password){
        Map<String,String> params = new HashMap<>();
        params.put("phone_num",phone);
        params.put("verify_code",code);
        params.put("password",password);
        // Unlike registration, only one password field is sent.
        subscriptions.add(
                ApiClient.getInstance(1)
                        .postWithParams(params,"user/retrievePassword")
                        .compose(RxTransformers.applySchedulers())
                        .subscribe(new ErrorHandlingSubscriber(getView().getContext(),true) {
                            @Override
                    public void onNext(Object o) {
                        handleRetrieve((String) o);
                    }

                    public void handleRetrieve(String response){
                        getView().showResetSuccess();
                    }
                }));
    }
}
