/*
 * Edits the logged-in user's profile and session. Three update methods each post one field to the
 * same user/updateUserInfo endpoint and, on success, copy the value into the shared App.userInfo
 * and show a confirmation. uploadFile sends an image and returns the uploaded URL to the activity;
 * it does not call updateAvatar itself. logout posts a logout request and tells the activity on
 * success.
 */
package com.zenvafen.luckygold2.presenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenvafen.luckygold2.App;
import com.zenvafen.luckygold2.net.ApiClient;
import com.zenvafen.luckygold2.net.ErrorHandlingSubscriber;
import com.zenvafen.luckygold2.ui.mine.PersonalDataActivity;
import com.solrodex.json.RxTransformers;
import com.solrodex.mvp.presenter.BasePresenter;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import rx.functions.Func1;

/**
 * 个人资料
 */
public class PersonalDataPresenter extends BasePresenter<PersonalDataActivity> {
    public void updateAvatar(final String imgPath) {
        Map<String, String> params = new HashMap<>();
        // Each update sends only its own field, so a request carries one change at a time;
        // updateSex and updateBirthday follow the same pattern.
        params.put("avatar", imgPath);


        subscriptions.add(ApiClient.getInstance(1)
                .postWithParams(params, "user/updateUserInfo")
                .compose(RxTransformers.<String>applySchedulers())
                .subscribe(new ErrorHandlingSubscriber<String>(getView().getContext(), true) {
                    @Override
                    public void onNext(String s) {
                        onAvatarUpdated(s);
                    }

                    public void onAvatarUpdated(String s) {
                        // The local copy changes only after the server accepts the update, so on
                        // failure App.userInfo keeps its old value. App.userInfo is read without a
                        // null check, relying on it having been set, for instance by
                        // MinePresenter.loadUserInfo.
                        App.userInfo.setAvatar(imgPath);
                        getView().showAvatarSavedDialog();
                    }
                }));
    }

    public void updateSex(final int sex) {
        Map<String, String> params = new HashMap<>();
        // sex is sent as its decimal text, so 1 becomes "1", while the int itself is what gets
        // stored on success.
        params.put("sex", sex + "");


        subscriptions.add(ApiClient.getInstance(1)
                .postWithParams(params, "user/updateUserInfo")
                .compose(RxTransformers.<String>applySchedulers())
                .subscribe(new ErrorHandlingSubscriber<String>(getView().getContext(), true) {
                    @Override
                    public void onNext(String s) {
                        onSexUpdated(s);
                    }

                    public void onSexUpdated(String s) {
                        App.userInfo.setSex(sex);
                        getView().showSexSavedDialog();
                    }
                }));
    }

    public void updateBirthday(final String birth) {
        Map<String, String> params = new HashMap<>();
        params.put("birthday", birth);


        subscriptions.add(ApiClient.getInstance(1)
                .postWithParams(params, "user/updateUserInfo")
                .compose(RxTransformers.<String>applySchedulers())
                .subscribe(new ErrorHandlingSubscriber<String>(getView().getContext(), true) {
                    @Override
                    public void onNext(String s) {
                        onBirthdayUpdated(s);
                    }

                    public void onBirthdayUpdated(String s) {
                        App.userInfo.setBirthday(birth);
                        getView().showBirthSavedDialog();
                    }
                }));
    }

    public void logout() {

        subscriptions.add(ApiClient.getInstance(1)
                .postCommon("user/logout")
                .compose(RxTransformers.<String>applySchedulers())
                .subscribe(new ErrorHandlingSubscriber<String>(getView().getContext(), true) {
                    @Override
                    public void onNext(String s) {
                        onLogoutSuccess(s);
                    }

                    public void onLogoutSuccess(String s) {
                        getView().logout();
                    }

                    @Override
                    public void onFinish() {
                        // onFinish is overridden to report a failed logout to the activity,
                        // matching how LoginPresenter uses the same callback for login failure.
                        getView().showLogoutFailed();
                    }
                }));
    }

    /**
     * 上传头像等
     */
    public void uploadFile(File file) {
        subscriptions.add(ApiClient.getInstance(1)
                .uploadImage(file, "upload/file")
                .map(new Func1<String, String>() {
                    @Override
                    public String call(String s) {
                        return parseUploadUrl(s);
                    }

                    public String parseUploadUrl(String s) {
                        JSONObject json = JSON.parseObject(s);
                        // The upload response is reduced to its "url" field; if that key is
                        // missing, fastjson's getString yields null, and null reaches
                        // onAvatarUploaded.
                        return json.getString("url");
                    }
                })
                .compose(RxTransformers.<String>applySchedulers())
                .subscribe(new ErrorHandlingSubscriber<String>(getView().getContext(), true) {
                    @Override
                    public void onNext(String s) {
                        onUploaded(s);
                    }

                    public void onUploaded(String url) {
                        // Only the URL is reported and the profile is not updated here, so saving
                        // the image as the avatar needs a separate updateAvatar call.
                        getView().onAvatarUploaded(url);
                    }
                }));
    }
}
