/*
 * Logs a user in with two chained requests. The login call yields a key, which is stored both in
 * the static App.loginKey and in PreferenceCache under "LOGIN_TOKEN". The user-info request then
 * runs, and its parsed UserInfoBean is passed to LoginActivity. Loading is shown in onStart and
 * hidden through the subscriber's dismissDialog hook.
 */
package com.zenvafen.luckygold2.presenter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.zenvafen.luckygold2.App;
import com.zenvafen.luckygold2.bean.UserInfoBean;
import com.zenvafen.luckygold2.net.ApiClient;
import com.zenvafen.luckygold2.net.ErrorHandlingSubscriber;
import com.zenvafen.luckygold2.ui.login.LoginActivity;
import com.solrodex.json.RxTransformers;
import com.solrodex.mvp.presenter.BasePresenter;
import com.solrodex.utils.JsonUtils;
import com.solrodex.utils.PreferenceCache;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.functions.Func1;

/**
 * 登录授权
 */
public class LoginPresenter extends BasePresenter<LoginActivity> {

    public void login(String account, String pwd, String isTourist) {

        final Map<String, String> params = new HashMap<>();
        params.put("account", account);
        params.put("password", pwd);
        // is_tourist is sent only when non-empty, so a null or "" value leaves the key out of the
        // request.
        if (!TextUtils.isEmpty(isTourist)) {
            params.put("is_tourist", isTourist);
        }
        subscriptions.add(ApiClient.getInstance(1)
                .postWithParams(params, "user/login")
                .flatMap(new Func1<String, Observable<String>>() {
                    @Override
                    public Observable<String> call(String s) {
                        JSONObject json = JSONObject.parseObject(s);
                        App.loginKey = json.getString("loginKey");
                        PreferenceCache.getInstance(getView().getContext()).putString("LOGIN_TOKEN", App.loginKey);
                        return ApiClient.getInstance(1).postCommon("userinfo/getUserInfo");
                    }
                })
                .compose(RxTransformers.<String>applySchedulers())
                .subscribe(new ErrorHandlingSubscriber<String>(getView().getContext()) {
                    @Override
                    public void onNext(String s) {
                        showUserInfo(s);
                    }

                    public void showUserInfo(String s) {
                        // The user-info JSON is parsed here in the subscriber rather than inside
                        // the chain, so the raw string crosses the scheduler switch.
                        UserInfoBean info = JsonUtils.parseObject(s, UserInfoBean.class);
                        getView().onLoginSuccess(info);
                    }

                    @Override
                    public void onStart() {
                        getView().showLoading2(true);
                    }

                    @Override
                    public void dismissDialog() {
                        getView().showLoading2(false);
                    }

                    @Override
                    public void onFinish() {
                        // onFinish is overridden to report a failed login to the activity,
                        // separately from the loading toggles above.
                        getView().onLoginFailed();
                    }
                }));
    }
}
