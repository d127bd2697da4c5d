/*
 * Backs the new-user task screen with three requests: loadTasks fetches the task list,
 * receiveReward claims the award for one task by its n_id, and bindPublicAccount links an account
 * by an openid entered in a PublicBindDialog. Each success only updates the view. The bind call
 * also closes the dialog and handles one specific server error message itself.
 */
package com.zenvafen.luckygold2.presenter;

import com.zenvafen.luckygold2.bean.DoTaskBean;
import com.zenvafen.luckygold2.net.ApiClient;
import com.zenvafen.luckygold2.net.ErrorHandlingSubscriber;
import com.zenvafen.luckygold2.ui.a.PublicBindDialog;
import com.zenvafen.luckygold2.ui.task.NewTaskFragment;
import com.solrodex.json.RxTransformers;
import com.solrodex.mvp.presenter.BasePresenter;
import com.solrodex.utils.JsonUtils;
import com.solrodex.utils.ToastUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TaskPresenter extends BasePresenter<NewTaskFragment> {

    public void loadTasks() {
        Map<String,String> params = new HashMap<>();
        params.put("type","new_user_mission");

        subscriptions.add(ApiClient.getInstance(1)
                .postWithParams(params,"Missionday/getUserMission")
                .map((list) -> parseTasks(list))
                .compose(RxTransformers.applySchedulers())
                .subscribe(new ErrorHandlingSubscriber(getView().getContext()) {
                    @Override
                    public void onNext(Object o) {
                        handleTasks((List<DoTaskBean>)o);
                    }

                    public void handleTasks(List<DoTaskBean> list) {
                        getView().showTasks(list);
                    }
                    @Override
                    public void onStart() {
                        // The view's refresh indicator covers the load, and dismissDialog clears
                        // it.
                        getView().setRefreshing(true);
                    }

                    @Override
                    public void dismissDialog() {
                        getView().setRefreshing(false);
                    }
                }));
    }

    /**
     * The body is parsed as a bare JSON array of tasks, not an object wrapping one. For example,
     * [{...},{...}] yields two DoTaskBean items.
     */
    List<DoTaskBean> parseTasks(String response){
       return JsonUtils.parseArray(response,DoTaskBean.class);
    }

    /**
     * n_id is passed unchanged to the award endpoint. Success shows the reward dialog without
     * reading the response.
     */
    public void receiveReward(String n_id){
        Map<String,String> params = new HashMap<>();
        params.put("n_id",n_id);

        subscriptions.add(
                ApiClient.getInstance(1)
                        .postWithParams(params,"Missionday/getUserMissionAward")
                        .compose(RxTransformers.applySchedulers())
                        .subscribe(new ErrorHandlingSubscriber(getView().getContext(),true) {
                            @Override
                            public void onNext(Object o) {
                                handleAward((String) o);
                            }

                            public void handleAward(String response){
                                getView().showRewardDialog();
                            }
                        }));
    }

    public void bindPublicAccount(PublicBindDialog dialog, String openid){
        Map<String,String> params = new HashMap<>();
        params.put("openid",openid);

        subscriptions.add(ApiClient.getInstance(1)
                .postWithParams(params,"userinfo/bindwechat")
                .compose(RxTransformers.applySchedulers())
                .subscribe(new ErrorHandlingSubscriber(getView().getContext()) {
                    @Override
                    public void onNext(Object o) {
                        handleBind((String) o);
                    }

                    public void handleBind(String response){
                        // The dialog is closed only on success, so it stays open after any error.
                        dialog.dismiss();
                        getView().showWechatBindDialog();
                    }
                    @Override
                    public void onError(Throwable throwable) {
                        // The message is matched by exact string equality. A match shows a short
                        // toast asking for the code again and skips the base handling. Any other
                        // error, or a reworded message, falls through to super.onError.
                        if("微信唯一id格式不正确,请点击约钱公众号-我要绑定,获取正确的微信唯一码!".equals(throwable.getMessage())){
                            ToastUtils.showShort(getView().getContext(),"唯一码错误，请重新获取");
                        }else {
                            super.onError(throwable);
                        }
                    }
                }));
    }
}
