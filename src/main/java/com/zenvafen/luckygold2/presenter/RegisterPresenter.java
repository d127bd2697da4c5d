/*
 * Handles sign-up in two calls: sendRegisterCode requests a verification code of type register,
 * and register submits phone, code, nickname and password. Neither response body is read, and
 * success only triggers the matching view callback.
 */
package com.zenvafen.luckygold2.presenter;

import com.zenvafen.luckygold2.net.ApiClient;
import com.zenvafen.luckygold2.net.ErrorHandlingSubscriber;
import com.zenvafen.luckygold2.ui.login.RegisterActivity;
import com.zenvafen.luckygold2.utils.NetworkUtils;
import com.solrodex.json.RxTransformers;
import com.solrodex.mvp.presenter.BasePresenter;

import java.util.HashMap;
import java.util.Map;

public class RegisterPresenter extends BasePresenter<RegisterActivity> {
    /**
     * The single password fills both password and password_two, so the two fields always match.
     * parentId comes from NetworkUtils using the view's context, so a view must be attached when
     * this is called.
     */
    public void register(String phone,String code,String nickname,String password){
        Map<String,String> params = new HashMap<>();
        params.put("phone_num",phone);
        params.put("verify_code",code);
        params.put("nickname",nickname);
        params.put("password",password);
        params.put("password_two",password);
        params.put("parentId", NetworkUtils.getParentId(getView().getContext()));
        subscriptions.add(ApiClient.getInstance(1)
                .postWithParams(params,"user/register")
                .compose(RxTransformers.applySchedulers())
                .subscribe(new ErrorHandlingSubscriber(getView().getContext(),true) {
                    @Override
                    public void onNext(Object o) {
                        handleRegister((String) o);
                    }

                    public void handleRegister(String response){
                        getView().showRegisterSuccess();
                    }
                }));
    }

    public void sendRegisterCode(String phone){
        Map<String,String> params = new HashMap<>();
        params.put("phone_num",phone);
        // register is the code type for sign-up. The same endpoint serves the other flows, each
        // with its own type value.
        params.put("type","register");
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
}
