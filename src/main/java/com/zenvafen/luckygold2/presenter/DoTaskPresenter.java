/*
 * Serves the daily task screen. It loads the user's daily tasks, claims the reward for one task by
 * its id, and binds a public-account code. Each request is posted through ApiClient instance 1,
 * and results reach the view only on success: a task list, a reward dialog, or a bind dialog shown
 * after the input dialog closes. During binding, one exact server message becomes a short toast,
 * and every other error goes to the base handling.
 */
package com.zenvafen.luckygold2.presenter;

import com.zenvafen.luckygold2.bean.DoTaskBean;
import com.zenvafen.luckygold2.net.ApiClient;
import com.zenvafen.luckygold2.net.ErrorHandlingSubscriber;
import com.zenvafen.luckygold2.ui.a.PublicBindDialog;
import com.zenvafen.luckygold2.ui.task.DayTaskFragment;
import com.solrodex.mvp.presenter.BasePresenter;
import com.solrodex.json.RxTransformers;
import com.solrodex.utils.JsonUtils;
import com.solrodex.utils.ToastUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.functions.Func1;

public class DoTaskPresenter extends BasePresenter<DayTaskFragment> {

    public void loadTasks() {
        Map<String, String> params = new HashMap<>();
        // The type value day_user_mission is fixed, and the whole response body is parsed as an
        // array of task beans.
        params.put("type", "day_user_mission");
        subscriptions.add(ApiClient.getInstance(1)
                .postWithParams(params, "Missionday/getUserMission")
                .map(new Func1<String, List<DoTaskBean>>() {
                    @Override
                    public List<DoTaskBean> call(String json) {
                        return parseDoTasks(json);
                    }

                    List<DoTaskBean> parseDoTasks(String json) {
                        List<DoTaskBean> doTaskBeans = JsonUtils.parseArray(json, DoTaskBean.class);
                        return doTaskBeans;
                    }
                })
                .compose(RxTransformers.<List<DoTaskBean>>applySchedulers())
                .subscribe(new ErrorHandlingSubscriber<List<DoTaskBean>>(getView().getContext()) {
                    @Override
                    public void onNext(List<DoTaskBean> beans) {
                        handleTasks(beans);
                    }

                    @Override
                    public void onStart() {
                        getView().setRefreshing(true);
                    }

                    @Override
                    public void dismissDialog() {
                        getView().setRefreshing(false);
                    }

                    void handleTasks(List<DoTaskBean> beans) {
                        getView().showTasks(beans);
                    }
                }));
    }

    /**
     * The response body is never read; success alone opens the reward dialog.
     */
    public void receiveReward(String nId) {
        Map<String, String> params = new HashMap<>();
        params.put("n_id", nId);
        subscriptions.add(ApiClient.getInstance(1)
                .postWithParams(params, "Missionday/getUserMissionAward")
                .compose(RxTransformers.<String>applySchedulers())
                .subscribe(new ErrorHandlingSubscriber<String>(getView().getContext(), true) {
                    @Override
                    public void onNext(String json) {
                        handleResult(json);
                    }

                    void handleResult(String json) {
                        getView().showRewardDialog();
                    }
                }));

    }

    /**
     * The user's code is sent under the openid key. The bind dialog is closed only on success, so
     * after the bad-code toast it stays open with the entered text.
     */
    public void bindPublicAccount(final PublicBindDialog bindDialog, String weChatCode) {
        Map<String, String> params = new HashMap<>();
        params.put("openid", weChatCode);
        subscriptions.add(ApiClient.getInstance(1)
                .postWithParams(params, "userinfo/bindwechat")
                .compose(RxTransformers.<String>applySchedulers())
                .subscribe(new ErrorHandlingSubscriber<String>(getView().getContext()) {
                    @Override
                    public void onNext(String json) {
                        handleResult(json);
                    }

                    void handleResult(String json) {
                        bindDialog.dismiss();
                        getView().showWechatBindDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        String msg = e.getMessage();
                        // Only this exact server message for a malformed code becomes a short
                        // toast. Any other error, including a reworded version of this one, goes
                        // to super.onError.
                        if ("微信唯一id格式不正确,请点击约钱公众号-我要绑定,获取正确的微信唯一码!".equals(msg)) {
                            ToastUtils.showShort(getView().getContext(), "唯一码错误，请重新获取");
                        } else {
                            super.onError(e);
                        }
                    }
                }));
    }
}
