/*
 * Backs the withdrawal screen with three independent server calls: loading the withdrawal options
 * for a type, submitting a withdrawal by option id, and refreshing the user record. Each call
 * posts through ApiClient instance 1, parses the JSON body into a bean inside the map step, runs
 * through the shared applySchedulers transformer and hands the result to the view. The user
 * refresh also replaces the global App.userInfo. Every subscription is added to the inherited
 * subscriptions collection.
 */
package com.zenvafen.luckygold2.presenter;

import com.zenvafen.luckygold2.App;
import com.zenvafen.luckygold2.bean.UserInfoBean;
import com.zenvafen.luckygold2.bean.WeChatWithdrawBean;
import com.zenvafen.luckygold2.bean.WithdrawItemBean;
import com.zenvafen.luckygold2.net.ApiClient;
import com.zenvafen.luckygold2.net.ErrorHandlingSubscriber;
import com.zenvafen.luckygold2.ui.mine.AliWithdrawActivity;
import com.solrodex.mvp.presenter.BasePresenter;
import com.solrodex.json.RxTransformers;
import com.solrodex.utils.JsonUtils;

import java.util.HashMap;
import java.util.Map;

import rx.functions.Func1;

public class AliWithdrawPresenter extends BasePresenter<AliWithdrawActivity> {

    /**
     * Loads the options for one withdrawal type. Because onError is overridden with an empty body,
     * a failed request leaves the screen unchanged and the base subscriber's onError never runs.
     */
    public void loadWithdrawItems(String type) {
        Map<String, String> params = new HashMap<>();
        params.put("type", type);
        subscriptions.add(ApiClient.getInstance(1)
                .postWithParams(params, "withdraw/show")
                .map(new Func1<String, WithdrawItemBean>() {
                    @Override
                    public WithdrawItemBean call(String json) {
                        return parseWithdrawItem(json);
                    }

                    private WithdrawItemBean parseWithdrawItem(String json) {
                        return JsonUtils.parseObject(json, WithdrawItemBean.class);
                    }
                })
                .compose(RxTransformers.<WithdrawItemBean>applySchedulers())
                .subscribe(new ErrorHandlingSubscriber<WithdrawItemBean>(getView().getContext()) {
                    @Override
                    public void onNext(WithdrawItemBean withdrawItem) {
                        onWithdrawItem(withdrawItem);
                    }

                    void onWithdrawItem(WithdrawItemBean withdrawItem) {
                        getView().showWithdrawInfo(withdrawItem);
                    }

                    @Override
                    public void onError(Throwable e) {
                        //do nothing
                    }
                }));
    }

    /**
     * Submits the chosen option's id. The result is parsed into the same bean type that the view's
     * result method accepts, even on this withdrawal path.
     */
    public void submitAlipayWithdraw(String id) {
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        subscriptions.add(ApiClient.getInstance(1)
                .postWithParams(params, "withdraw/alipay")
                .map(new Func1<String, WeChatWithdrawBean>() {
                    @Override
                    public WeChatWithdrawBean call(String json) {
                        return parseResult(json);
                    }

                    private WeChatWithdrawBean parseResult(String json) {
                        return JsonUtils.parseObject(json, WeChatWithdrawBean.class);
                    }
                })
                .compose(RxTransformers.<WeChatWithdrawBean>applySchedulers())
                .subscribe(new ErrorHandlingSubscriber<WeChatWithdrawBean>(getView().getContext(), true) {
                    @Override
                    public void onNext(WeChatWithdrawBean weChatWithdrawBean) {
                        handleResult(weChatWithdrawBean);
                    }

                    void handleResult(WeChatWithdrawBean result) {
                        getView().showWeChatWithdrawResult(result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Three exact server messages are shown in the view's result dialog
                        // instead of going to the base handling. Matching uses exact string
                        // equality, so any change in the server wording sends that message to
                        // super.onError.
                        String errorMsg = e.getMessage();
                        if ("您尚未绑定支付宝！".equals(errorMsg)) {
                            getView().showResultDialog(errorMsg);
                        } else if ("单日提现限6笔，单笔提现金额不限".equals(errorMsg)) {
                            getView().showResultDialog(errorMsg);
                        } else if ("您还不能提现，赶快去做棋牌任务积累提现次数吧".equals(errorMsg)) {
                            getView().showResultDialog(errorMsg);
                        } else {
                            super.onError(e);
                        }
                    }
                }));

    }

    /**
     * Fetches the current user record with the common post call, which takes no extra parameters.
     */
    public void loadUserInfo() {
        subscriptions.add(ApiClient.getInstance(1)
                .postCommon("userinfo/getUserInfo")
                .map(new Func1<String, UserInfoBean>() {
                    @Override
                    public UserInfoBean call(String json) {
                        return parseUserInfo(json);
                    }

                    UserInfoBean parseUserInfo(String json) {
                        return JsonUtils.parseObject(json, UserInfoBean.class);
                    }
                })
                .compose(RxTransformers.<UserInfoBean>applySchedulers())
                .subscribe(new ErrorHandlingSubscriber<UserInfoBean>(getView().getContext(), true) {
                    @Override
                    public void onNext(UserInfoBean userInfoBean) {
                        handleUserInfo(userInfoBean);
                    }

                    void handleUserInfo(UserInfoBean userInfoBean) {
                        // The global field is overwritten before the view reads the withdrawal
                        // count, so any later reader of App.userInfo gets this record.
                        App.userInfo = userInfoBean;
                        getView().showWithdrawNum(userInfoBean);
                    }
                }));
    }

}
