/*
 * Changes the password by verification code: sendResetCode requests a code of type reset_pwd, and
 * resetPassword sends the phone, the new password and that code. Neither response is read, and
 * each success only invokes a view callback.
 */
package com.zenvafen.luckygold2.presenter;

import com.zenvafen.luckygold2.net.ApiClient;
import com.zenvafen.luckygold2.net.ErrorHandlingSubscriber;
import com.zenvafen.luckygold2.ui.mine.SettingSecretActivity;
import com.solrodex.json.RxTransformers;
import com.solrodex.mvp.presenter.BasePresenter;

import java.util.HashMap;
import java.util.Map;

public class SecretPresenter extends BasePresenter<SettingSecretActivity> {
    public void sendResetCode(String phone){
        Map<String,String> params = new HashMap<>();
        params.put("phone_num",phone);
        params.put("type","reset_pwd");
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
     * The parameter order is phone, password, code, not the phone, code, password of
     * RetrievePasswordPresenter.retrievePassword. Both methods map to the same phone_num, password
     * and verify_code keys.
     */
    public void resetPassword(String phone,String password,String code){
        Map<String,String> params = new HashMap<>();
        params.put("phone_num",phone);
        params.put("password",password);
        params.put("verify_code",code);

        subscriptions.add(ApiClient.getInstance(1)
                .postWithParams(params,"user/resetPassword")
                .compose(RxTransformers.applySchedulers())
                .subscribe(new ErrorHandlingSubscriber(getView().getContext(),true) {
                    @Override
                    public void onNext(Object o) {
                        handleReset((String) o);
                    }

                    public void handleReset(String response){
                        getView().showSuccessDialog();
                    }
                }));
    }
}
