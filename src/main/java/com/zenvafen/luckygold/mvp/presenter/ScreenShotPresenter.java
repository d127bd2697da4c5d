/*
 * Submits one step of a screenshot task. submitContent sends only the text. uploadPictures first
 * gets an upload token for each chosen picture and puts the file into storage; once every
 * picture's key is gathered, it calls submit with the keys in slot order. Both entry points check
 * the required text first. The view supplies the paths, text, task id and step, and is told about
 * loading, toasts and finishing; detach cancels pending requests and drops the view.
 */
package com.zenvafen.luckygold.mvp.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.zenvafen.luckygold.http.ApiClient;
import com.zenvafen.luckygold.http.subscriber.JsonSubscriber;
import com.zenvafen.luckygold.http.subscriber.LoadingSubscriber;
import com.zenvafen.luckygold.mvp.view.ScreenShotView;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import rx.subscriptions.CompositeSubscription;

/**
 * 截图任务步骤的提交：不要截图的步骤直接提交文字；要截图的先把每张截图传到存储空间，全部传完后连同文字一起提交
 */
public class ScreenShotPresenter {

    private final Context context;
    /**
     * Not final because detach sets it to null; the storage callback and onFinish check it before
     * use.
     */
    private ScreenShotView view;
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    public ScreenShotPresenter(Context context, ScreenShotView view) {
        this.context = context;
        this.view = view;
    }

    /** 去掉没有选到图片的位置，让已选张数只算真有图片的 */
    public void refreshPictures() {
        // Works on the view's own map, so removing entries here changes what getPhotoPaths returns
        // next, and with it the count of chosen pictures.
        Iterator<Map.Entry<Integer, String>> it = view.getPhotoPaths().entrySet().iterator();
        while (it.hasNext()) {
            if (TextUtils.isEmpty(it.next().getValue())) {
                it.remove();
            }
        }
    }

    public void submitContent() {
        // trim is called on getContent2 whenever text is required, so the view must return a
        // non-null string then. Text made only of spaces counts as empty.
        if (view.isTextSubmitRequired() && TextUtils.isEmpty(view.getContent2().trim())) {
            view.showToast("请输入提交内容");
            return;
        }
        // An empty list is sent as the pictures, which JSON.toJSONString writes as an empty array.
        submit(new ArrayList<String>());
    }

    public void uploadPictures() {
        if (view.isTextSubmitRequired() && TextUtils.isEmpty(view.getContent2().trim())) {
            view.showToast("请输入提交内容");
            return;
        }
        view.showLoading();
        // A TreeMap copy of the view's map. Later changes in the view therefore don't alter the
        // count the uploads are checked against, and entries iterate by slot number.
        final Map<Integer, String> paths = new TreeMap<>(view.getPhotoPaths());
        // Filled by the storage callbacks as uploads succeed, and when its size reaches that of
        // paths, every picture is in. As a TreeMap, its values come out in slot order whatever
        // order the uploads finished in. For example, if slot 2 finishes before slot 0, the list
        // still holds slot 0's key, then slot 2's.
        final Map<Integer, String> keys = new TreeMap<>();
        for (final Map.Entry<Integer, String> entry : paths.entrySet()) {
            // A new storage key for each picture, used both for the token request and for the
            // upload.
            final String key = view.generateUploadPath();
            final String fileName = new File(entry.getValue()).getName();
            subscriptions.add(ApiClient.getInstance().getUploadToken(context, fileName, key, view.getTid())
                    .subscribe(new JsonSubscriber(context) {
                        @Override
                        public void onSuccess(JSONObject data) {
                            ApiClient.uploadManager().put(entry.getValue(), key, data.getString("uploadToken"), new UpCompletionHandler() {
                                @Override
                                public void complete(String k, ResponseInfo info, org.json.JSONObject response) {
                                    if (view == null) {
                                        return;
                                    }
                                    // A failed upload hides loading and shows a toast. Its slot
                                    // never enters keys, so the size check below is never met and
                                    // nothing of this batch is submitted.
                                    if (!info.isOK()) {
                                        view.hideLoading();
                                        view.showToast("上传失败");
                                        return;
                                    }
                                    keys.put(entry.getKey(), key);
                                    // Only the callback that fills the last missing slot calls
                                    // submit; with three pictures, the third success does it.
                                    if (keys.size() == paths.size()) {
                                        submit(new ArrayList<>(keys.values()));
                                    }
                                }
                            }, null);
                        }

                        @Override
                        public void onFailed() {
                            // A token failure hides loading; that picture's key is never gathered,
                            // so the batch is not submitted.
                            view.hideLoading();
                        }
                    }));
        }
    }

    private void submit(List<String> pictures) {
        // Shown here again because submitContent reaches submit without uploadPictures having
        // shown it.
        view.showLoading();
        subscriptions.add(ApiClient.getInstance().submitScreenshot(context, view.getTid(), view.getProcedure().getStepId(),
                view.getContent2(), JSON.toJSONString(pictures))
                .subscribe(new LoadingSubscriber<String>(context, false) {
                    @Override
                    public void onNext(String data) {
                        view.showToast("提交成功");
                        // The toast comes first, then finishWithResult; onFinish hides the loading
                        // only while a view is still attached.
                        view.finishWithResult();
                    }

                    @Override
                    public void onFinish() {
                        if (view != null) {
                            view.hideLoading();
                        }
                    }
                }));
    }

    public void detach() {
        // Cancels the token and submit requests held here. Uploads already handed to the upload
        // manager are not among them, which is why their callback checks the view for null.
        subscriptions.unsubscribe();
        view = null;
    }
}
