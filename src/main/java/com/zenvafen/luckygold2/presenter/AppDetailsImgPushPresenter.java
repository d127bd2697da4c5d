/*
 * Supports a task that is proven with images. Each picked image is uploaded on its own, and its
 * returned URL is stored in the view at the given list position. The task is then submitted with a
 * URL string and a text description. The two calls are separate: submitMission sends only the
 * string the caller has built from the stored URLs.
 */
package com.zenvafen.luckygold2.presenter;

import com.alibaba.fastjson.JSON;
import com.zenvafen.luckygold2.net.ApiClient;
import com.zenvafen.luckygold2.net.ErrorHandlingSubscriber;
import com.zenvafen.luckygold2.ui.home.apptask.img.AppDetailsTaskImgPushActivity;
import com.solrodex.mvp.presenter.BasePresenter;
import com.solrodex.json.RxTransformers;

import java.io.File;
import java.util.HashMap;

import rx.functions.Func1;

public class AppDetailsImgPushPresenter extends BasePresenter<AppDetailsTaskImgPushActivity> {

    /**
     * The position is only carried through to savePushUrl, so the URL lands in the matching slot.
     * The refresh indicator is turned on in onStart and off in dismissDialog.
     */
    public void uploadImage(final int position, File imageFile) {
        subscriptions.add(ApiClient.getInstance(1)
                .uploadImage(imageFile, "upload/file")
                .map(new Func1<String, String>() {
                    @Override
                    public String call(String json) {
                        return parseUrl(json);
                    }

                    String parseUrl(String json) {
                        // Reads the url field of the response body. A body without that field
                        // yields null, which is passed to the view as is.
                        return JSON.parseObject(json).getString("url");
                    }
                })
                .compose(RxTransformers.<String>applySchedulers())
                .subscribe(new ErrorHandlingSubscriber<String>(getView().getContext(), false) {
                    @Override
                    public void onNext(String url) {
                        handleUrl(url);
                    }

                    @Override
                    public void onStart() {
                        getView().setRefreshing(true);
                    }

                    @Override
                    public void dismissDialog() {
                        getView().setRefreshing(false);
                    }

                    void handleUrl(String url) {
                        getView().savePushUrl(position, url);
                    }
                }));
    }

    /**
     * imageUrlList is sent as a single string under sample_img, so any joining of several URLs
     * happens in the caller. The response body is ignored, and the view always gets the fixed
     * success text.
     */
    public void submitMission(String missionId, String imageUrlList, String describeText) {
        HashMap<String, String> params = new HashMap<>();
        params.put("id", missionId);
        params.put("sample_img", imageUrlList);
        params.put("sample_text", describeText);
        subscriptions.add(ApiClient.getInstance(1)
                .postWithParams(params, "Mission/submitMission")
                .compose(RxTransformers.<String>applySchedulers())
                .subscribe(new ErrorHandlingSubscriber<String>(getView().getContext(), true) {
                    @Override
                    public void onNext(String data) {
                        handleResult(data);
                    }

                    void handleResult(String result) {
                        getView().showSubmitSuccess("任务提交成功,请等待审核");
                    }
                }));

    }

}
