/*
 * Backs WeChatWithdrawActivity. loadWithdrawItem and loadWeChatWithdraw fetch withdraw details for
 * an option, bindWeChat links an id entered in a PublicBindDialog, and loadUserInfo refreshes the
 * user record. Each call parses its reply into a bean in map and hands it to a view method. Two
 * calls intercept one exact server message and show a dialog or toast instead of the default error
 * handling. loadUserInfo also replaces the shared App.userInfo static.
 */
package com.zenvafen.luckygold2.presenter;

import com.zenvafen.luckygold2.App;
import com.zenvafen.luckygold2.bean.UserInfoBean;
import com.zenvafen.luckygold2.bean.WeChatWithdrawBean;
import com.zenvafen.luckygold2.bean.WithdrawItemBean;
import com.zenvafen.luckygold2.net.ApiClient;
import com.zenvafen.luckygold2.net.ErrorHandlingSubscriber;
import com.zenvafen.luckygold2.ui.a.PublicBindDialog;
import com.zenvafen.luckygold2.ui.mine.WeChatWithdrawActivity;
import com.solrodex.json.RxTransformers;
import com.solrodex.mvp.presenter.BasePresenter;
import com.solrodex.utils.JsonUtils;
import com.solrodex.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import rx.functions.Func1;

public class WeChatWithdrawPresenter extends BasePresenter<WeChatWithdrawActivity> {
    /**
     * The argument is sent under the key "type", whereas loadWeChatWithdraw sends its argument
     * under "id".
     */
    public void loadWithdrawItem(String number) {
        Map<String, String> map = new HashMap<>();
        map.put("type", number);
        subscriptions.add(ApiClient.getInstance(1).postWithParams(map, "withdraw/show")
                .map(new Func1<String, WithdrawItemBean>() {
                    @Override
                    public WithdrawItemBean call(String s) {
                        return parseWithdrawItem(s);
                    }

                    private WithdrawItemBean parseWithdrawItem(String data) {
                        return JsonUtils.parseObject(data, WithdrawItemBean.class);
                    }

                })
                .compose(RxTransformers.<WithdrawItemBean>applySchedulers())
                .subscribe(new ErrorHandlingSubscriber<WithdrawItemBean>(getView().getContext(), true) {

                    @Override
                    public void onNext(WithdrawItemBean bean) {
                        handleWithdrawItem(bean);
                    }

                    private void handleWithdrawItem(WithdrawItemBean bean) {
                        getView().showWithdrawInfo(bean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        String message = e.getMessage();
                        // The daily-limit text is matched exactly and passed unchanged to
                        // showDialogAndFinish. Any other message, including a null one, goes to
                        // the base handler.
                        if ("单日提现限6笔，单笔提现金额不限".equals(message)) {
                            getView().showDialogAndFinish(message);
                        } else {
                            super.onError(e);
                        }
                    }

                }));
    }

    public void loadWeChatWithdraw(String number) {
        Map<String, String> map = new HashMap<>();
        map.put("id", number);
        subscriptions.add(ApiClient.getInstance(1).postWithParams(map, "withdraw/wechat")
                .map(new Func1<String, WeChatWithdrawBean>() {
                    @Override
                    public WeChatWithdrawBean call(String s) {
                        return parseWeChatWithdraw(s);
                    }

                    private WeChatWithdrawBean parseWeChatWithdraw(String data) {
                        return JsonUtils.parseObject(data, WeChatWithdrawBean.class);
                    }

                })
                .compose(RxTransformers.<WeChatWithdrawBean>applySchedulers())
                .subscribe(new ErrorHandlingSubscriber<WeChatWithdrawBean>(getView().getContext(), true) {

                    @Override
                    public void onNext(WeChatWithdrawBean bean) {
                        handleWeChatWithdraw(bean);
                    }

                    private void handleWeChatWithdraw(WeChatWithdrawBean bean) {
                        // The parsed bean goes straight to the view, and none of its fields are
                        // checked here.
                        getView().showWithdrawBalance(bean);
                    }

                }));
    }

    /**
     * bindDialog is final so the subscriber can dismiss it. Only the success path dismisses it;
     * neither error path does.
     */
    public void bindWeChat(final PublicBindDialog bindDialog, String wechatId) {
        Map<String, String> map = new HashMap<>();
        // The id is sent unchanged as "openid", with no format check on the client.
        map.put("openid", wechatId);
        subscriptions.add(ApiClient.getInstance(1).postWithParams(map, "userinfo/bindwechat")
                .compose(RxTransformers.<String>applySchedulers())
                .subscribe(new ErrorHandlingSubscriber<String>(getView().getContext()) {

                    @Override
                    public void onNext(String s) {
                        handleBind(s);
                    }

                    private void handleBind(String data) {
                        // The dialog is dismissed before the view is told, so the success message
                        // appears after the dialog is gone.
                        bindDialog.dismiss();
                        getView().showBindSuccess();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // This one server message is replaced by a shorter toast. The match is
                        // exact, so any other wording goes to the default handler.
                        if ("微信唯一id格式不正确,请点击约钱公众号-我要绑定,获取正确的微信唯一码!".equals(e.getMessage())) {
                            ToastUtils.showShort(getView().getContext(), "唯一码错误，请重新获取");
                        } else {
                            super.onError(e);
                        }
                    }

                }));
    }

    public void loadUserInfo() {
        subscriptions.add(ApiClient.getInstance(1).postCommon("userinfo/getUserInfo")
                .map(new Func1<String, UserInfoBean>() {
                    @Override
                    public UserInfoBean call(String s) {
                        return parseUserInfo(s);
                    }

                    private UserInfoBean parseUserInfo(String data) {
                        return JsonUtils.parseObject(data, UserInfoBean.class);
                    }

                })
                .compose(RxTransformers.<UserInfoBean>applySchedulers())
                .subscribe(new ErrorHandlingSubscriber<UserInfoBean>(getView().getContext(), true) {

                    @Override
                    public void onNext(UserInfoBean userInfo) {
                        handleUserInfo(userInfo);
                    }

                    private void handleUserInfo(UserInfoBean userInfo) {
                        // The static is updated before the view reads the withdraw count, so other
                        // screens that read App.userInfo see the same record.
                        App.userInfo = userInfo;
                        getView().showWithdrawNum(userInfo);
                    }

                }));
    }
}
