/*
 * The view drives a start-up chain in which each step ends by calling onDeviceChecked, so the view
 * can move to its next step; this presenter runs only the network part of a step. The device
 * upload, the new-user claim and the phone-bound reload each write shared state: a stored flag, or
 * the userInfo held by the application object. Requests share one CompositeSubscription that
 * detach unsubscribes, so calls after detach are cancelled at once.
 */
package com.zenvafen.luckygold.mvp.presenter;

import com.alibaba.fastjson.JSONObject;
import com.zenvafen.luckygold.http.ApiClient;
import com.zenvafen.luckygold.http.subscriber.JsonSubscriber;
import com.zenvafen.luckygold.model.PersonalInfo;
import com.zenvafen.luckygold.mvp.view.MainView;
import com.zenvafen.luckygold.ui.BaseActivity;
import com.zenvafen.luckygold.utils.BitmapUtils2;
import com.zenvafen.luckygold.utils.JsonUtils;

import rx.subscriptions.CompositeSubscription;

/**
 * The start-up steps of the main screen: the badge count, the one-time device info upload, the
 * new-user reward, and the account reloaded after a phone is bound.
 */
public class MainPresenter {

    private final MainView view;
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    public MainPresenter(MainView view) {
        this.view = view;
    }

    /**
     * The number of tasks the account can still take, for the task tab's badge.
     */
    public void loadData(BaseActivity activity) {
        subscriptions.add(ApiClient.getInstance().getTaskCount(activity)
                .subscribe(new JsonSubscriber(activity) {
                    @Override
                    public void onSuccess(JSONObject result) {
                        view.setUnreadCount(result.getIntValue("count"));
                    }
                }));
    }

    /**
     * Uploads the device info once per install; the chain goes on whether the upload succeeds or
     * not.
     */
    public void uploadSystemInfo(final BaseActivity activity, String deviceInfo) {
        subscriptions.add(ApiClient.getInstance().uploadSystemInfo(activity, deviceInfo)
                .subscribe(new JsonSubscriber(activity) {
                    @Override
                    public void onSuccess(JSONObject result) {
                        // The flag is written only on success, so a failed upload leaves it unset.
                        BitmapUtils2.setFlag(activity, "systeminfo");
                        view.onDeviceChecked();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base error handling runs first, and then the chain is moved on
                        // anyway, so a failed upload never stalls start-up.
                        super.onError(e);
                        view.onDeviceChecked();
                    }
                }));
    }

    /**
     * Claims the new-user reward with the bound phone, as the older main screen does. The account
     * is no longer new afterwards, so the chain goes on to the dialogs.
     */
    public void reportNewUser(final BaseActivity activity, String phone) {
        // Only a successful claim moves the chain on; if the claim fails, onDeviceChecked is not
        // called from here.
        subscriptions.add(ApiClient.getInstance().claimNewUserReward(activity, phone, "666666", 1)
                .subscribe(new JsonSubscriber(activity) {
                    @Override
                    public void onSuccess(JSONObject result) {
                        activity.toast("领取成功");
                        // The local flag is set to "0" so the rest of the app treats the account
                        // as no longer new without reloading it.
                        activity.mApplication.userInfo.setIs_new("0");
                        view.onDeviceChecked();
                    }
                }));
    }

    /**
     * Reloads the account once a phone is bound, then goes on with the start-up chain.
     */
    public void onPhoneBound(final BaseActivity activity) {
        subscriptions.add(ApiClient.getInstance().getUserInfo(activity, activity.mApplication.userInfo.getToken())
                .subscribe(new JsonSubscriber(activity) {
                    @Override
                    public void onSuccess(JSONObject result) {
                        // The application's userInfo is replaced with a new PersonalInfo parsed
                        // from the whole reply, so the account data is current before the chain
                        // goes on. If this request fails, the old userInfo stays and the chain is
                        // not moved on.
                        activity.mApplication.userInfo = JsonUtils.parseObject(result.toJSONString(), PersonalInfo.class);
                        view.onDeviceChecked();
                    }
                }));
    }

    public void detach() {
        subscriptions.unsubscribe();
    }
}
