/*
 * Handles the sign-in screen. signIn posts the check-in, loadSignInData fetches the current
 * sign-in record, and loadDailyTasks builds the seven-day reward row locally without any request.
 * Both requests send the fixed type "yueqian". A sign-in rejected because the user has already
 * signed in turns into a reload of the sign-in data instead of an error.
 */
package com.zenvafen.luckygold2.presenter;

import com.zenvafen.luckygold2.R;
import com.zenvafen.luckygold2.bean.DayTaskBean;
import com.zenvafen.luckygold2.bean.TaskSignDataBean;
import com.zenvafen.luckygold2.net.ApiClient;
import com.zenvafen.luckygold2.net.ErrorHandlingSubscriber;
import com.zenvafen.luckygold2.ui.main.TaskFragment;
import com.solrodex.json.RxTransformers;
import com.solrodex.mvp.presenter.BasePresenter;
import com.solrodex.utils.JsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.functions.Func1;

public class SignInPresenter extends BasePresenter<TaskFragment> {
    /**
     * 签到
     */
    public void signIn() {
        Map<String, String> map = new HashMap<>();
        map.put("type", "yueqian");
        subscriptions.add(ApiClient.getInstance(1).postWithParams(map, "public/signIn")
                .compose(RxTransformers.<String>applySchedulers())
                .subscribe(new ErrorHandlingSubscriber<String>(getView().getContext(), true) {

                    @Override
                    public void onNext(String s) {
                        handleSignIn(s);
                    }

                    private void handleSignIn(String data) {
                        // The reply body is ignored; a successful response alone switches the view
                        // to the signed state.
                        getView().updateSignedState();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only this exact message is intercepted, and the view then gets fresh
                        // data through bindSignData. Every other error, including one with a null
                        // message, falls through to the base handler.
                        if ("用户已签到".equals(e.getMessage())) {
                            loadSignInData();
                        } else {
                            super.onError(e);
                        }
                    }

                }));
    }

    /**
     * 加载签到信息
     */
    public void loadSignInData() {
        Map<String, String> map = new HashMap<>();
        map.put("type", "yueqian");
        subscriptions.add(ApiClient.getInstance(1).postWithParams(map, "public/getSignIn")
                .map(new Func1<String, TaskSignDataBean>() {
                    @Override
                    public TaskSignDataBean call(String s) {
                        return parseSignData(s);
                    }

                    private TaskSignDataBean parseSignData(String data) {
                        return JsonUtils.parseObject(data, TaskSignDataBean.class);
                    }

                })
                .compose(RxTransformers.<TaskSignDataBean>applySchedulers())
                .subscribe(new ErrorHandlingSubscriber<TaskSignDataBean>(getView().getContext(), true) {

                    @Override
                    public void onNext(TaskSignDataBean bean) {
                        handleSignData(bean);
                    }

                    private void handleSignData(TaskSignDataBean data) {
                        getView().bindSignData(data);
                    }

                }));
    }

    /**
     * 加载每日任务
     */
    public void loadDailyTasks() {
        // tips holds one reward value per day and needs at least seven entries, because the loop
        // indexes it up to 6.
        String[] tips = new String[]{"10", "20", "50", "80", "100", "120", "150"};
        List<DayTaskBean> dayTasks = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            DayTaskBean taskBean = new DayTaskBean();
            // Labels come from the loop index plus one, so i = 2 gives "第3天" paired with tips[2],
            // which is "50". Every day uses the same icon.
            taskBean.setDay("第" + (i + 1) + "天");
            taskBean.setImage(R.mipmap.task_icon_normal21);
            taskBean.setNumber(tips[i]);
            dayTasks.add(taskBean);
        }
        getView().setTaskList(dayTasks);
    }
}
