/*
 * Drives the app-task detail screen. It loads the task details, submits a phone number, records a
 * link click, works out a download/install state for the task's app, and downloads the app's APK
 * with progress callbacks. checkDownloadState combines a stored download record, the
 * installed-package check and the day the APK file was last modified into one state code for the
 * view. downloadApk registers a listener for the URL and then runs the request on a new thread.
 * The download thread sets the apkFile field, and the listener hands that field to the view when
 * progress is reported as finished.
 */
package com.zenvafen.luckygold2.presenter;

import android.os.Environment;
import android.support.annotation.NonNull;

import com.alibaba.fastjson.JSONObject;
import com.zenvafen.luckygold2.bean.AppDetailsBean;
import com.zenvafen.luckygold2.dao.DownloadRecordBean;
import com.zenvafen.luckygold2.dao.DownloadRecordManager;
import com.zenvafen.luckygold2.net.ApiClient;
import com.zenvafen.luckygold2.net.ErrorHandlingSubscriber;
import com.zenvafen.luckygold2.ui.home.apptask.AppDetailsActivity;
import com.solrodex.dialog.InputDialog;
import com.solrodex.mvp.presenter.BasePresenter;
import com.solrodex.json.RxTransformers;
import com.solrodex.utils.AppUtils;
import com.solrodex.utils.DateUtils;
import com.solrodex.utils.FileUtils;
import com.solrodex.utils.JsonUtils;
import com.solrodex.utils.NumberFormatUtils;
import com.solrodex.utils.logger.LogUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import me.jessyan.progressmanager.body.ProgressInfo;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class AppDetailsPresenter extends BasePresenter<AppDetailsActivity> {


    /**
     * The input dialog is closed only on success, so after a failure it stays open with the
     * entered number.
     */
    public void submitPhoneNumber(String missionId, String phoneNumber, final InputDialog dialog) {
        Map<String, String> params = new HashMap<>();
        params.put("id", missionId);
        params.put("phone", phoneNumber);
        subscriptions.add(ApiClient.getInstance(1)
                .postWithParams(params, "Mission/submitPhone")
                .compose(RxTransformers.<String>applySchedulers())
                .subscribe(new ErrorHandlingSubscriber<String>(getView().getContext(), true) {
                    @Override
                    public void onNext(String data) {
                        handleResult(data);
                    }

                    void handleResult(String result) {
                        dialog.dismiss();
                        getView().showBindPhoneSuccess();
                    }
                }));
    }

    public void loadMissionDetails(String missionId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("id", missionId);
        // renovate is always sent as "1" together with the task id.
        params.put("renovate", "1");
        subscriptions.add(ApiClient.getInstance(1)
                .postWithParams(params, "Mission/getMissionInfo")
                .map(new Func1<String, AppDetailsBean>() {
                    @Override
                    public AppDetailsBean call(String json) {
                        return parseDetails(json);
                    }

                    AppDetailsBean parseDetails(String json) {
                        // The details are read from the lists object. An empty lists object
                        // becomes null, and showAppDetails receives that null as is.
                        JSONObject result = JSONObject.parseObject(json);
                        JSONObject jsonObject = result.getJSONObject("lists");
                        if (jsonObject.size() == 0) {
                            return null;
                        }
                        return JsonUtils.parseObject(jsonObject.toJSONString(), AppDetailsBean.class);
                    }
                })
                .compose(RxTransformers.<AppDetailsBean>applySchedulers())
                .subscribe(new ErrorHandlingSubscriber<AppDetailsBean>(getView().getContext()) {
                    @Override
                    public void onNext(AppDetailsBean appDetailsBean) {
                        handleDetails(appDetailsBean);
                    }

                    @Override
                    public void onStart() {
                        getView().setRefreshing(true);
                    }

                    @Override
                    public void dismissDialog() {
                        getView().setRefreshing(false);
                    }

                    void handleDetails(AppDetailsBean bean) {
                        getView().showAppDetails(bean);
                    }
                }));
    }

    /**
     * Reports a click on the task link under the mid key. The view's logClickSuccess runs only
     * when the server call succeeds.
     */
    public void recordLinkClick(String missionId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("mid", missionId);
        subscriptions.add(ApiClient.getInstance(1)
                .postWithParams(params, "Mission/userClickLink")
                .compose(RxTransformers.<String>applySchedulers())
                .subscribe(new ErrorHandlingSubscriber<String>(getView().getContext()) {
                    @Override
                    public void onNext(String data) {
                        handleResult(data);
                    }

                    void handleResult(String result) {
                        getView().logClickSuccess();
                    }
                }));

    }

    public void checkDownloadState(final String appId, final String packageName) {
        // The record is looked up by app id on the io scheduler and delivered on the main thread.
        // An error in the lookup reaches the empty onError, so setDownloadStatus is not called.
        Observable.create(new Observable.OnSubscribe<DownloadRecordBean>() {
            @Override
            public void call(Subscriber<? super DownloadRecordBean> subscriber) {
                subscriber.onNext(DownloadRecordManager.getInstance(getView().getContext()).queryByAppId(appId));
                subscriber.onCompleted();
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DownloadRecordBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(DownloadRecordBean recordBean) {
                        handleRecord(recordBean);
                    }

                    private void handleRecord(DownloadRecordBean recordBean) {
                        // The state codes are as follows. No record and installed gives 2. No
                        // record and not installed gives 0. A record and installed gives 1. A
                        // record, not installed, with the file present and modified on the same
                        // day as the record's add time gives 3. Any other case gives 0.
                        int state;
                        if (recordBean == null) {
                            if (AppUtils.isPackageInstalled(getView().getContext(), packageName)) {
                                state = 2;
                            } else {
                                state = 0;
                            }
                        } else {
                            if (AppUtils.isPackageInstalled(getView().getContext(), packageName)) {
                                state = 1;
                            } else {
                                if (FileUtils.isPathExists(recordBean.getDownloadPath())) {
                                    // Both sides are cut down to yyyy-MM-dd, so only the calendar
                                    // day counts. A file last written on a later day than the
                                    // record's add time falls back to state 0.
                                    SimpleDateFormat sdr = new SimpleDateFormat("yyyy-MM-dd");
                                    String apkFileDate = sdr.format(new java.util.Date(new File(recordBean.getDownloadPath()).lastModified()));
                                    if (DateUtils.formatDate(recordBean.getAddTime(), "yyyy-MM-dd").equals(apkFileDate)) {
                                        state = 3;
                                    } else {
                                        state = 0;
                                    }
                                } else {
                                    state = 0;
                                }
                            }
                        }
                        // The record, which may be null, is passed along with the state.
                        getView().setDownloadStatus(state, recordBean);
                    }
                });
    }


    /**
     * 下载相关
     */
    File apkFile;
    /**
     * Replaced on every downloadApk call. It is assigned before execute() blocks, so while a
     * download runs it refers to the call in flight.
     */
    public Call downloadCall;

    /**
     * Builds the listener that downloadApk registers for the download URL. Every update is logged.
     * While getView() is non-null, the view gets either apkFile or the progress info, depending on
     * the info's f() result. Updates are dropped when getView() returns null.
     */
    @NonNull private me.jessyan.progressmanager.a_2 createDownloadProgressListener() {
        return new me.jessyan.progressmanager.a_2() {
            @Override
            public void a(ProgressInfo progressInfo) {
                LogUtils.d("--Download-- " + progressInfo.g() + "%  "
                        + NumberFormatUtils.formatFileSize(progressInfo.h()) + "/s  " + progressInfo.toString());
                if (getView() != null) {
                    if (progressInfo.f()) {
                        getView().onDownloadFinished(apkFile);
                    } else {
                        getView().updateDownloadProgress(progressInfo);
                    }
                }
            }

            @Override
            public void a(long l, Exception e) {
                LogUtils.e(e.toString());
            }
        };
    }

    public void downloadApk(final String appName, final String downloadUrl) {
        // The listener is registered before the thread starts, so it is already in place when the
        // request begins.
        me.jessyan.progressmanager.b_2.a().a(downloadUrl, createDownloadProgressListener());
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    OkHttpClient okHttpClient = me.jessyan.progressmanager.b_2.a().a(new OkHttpClient.Builder()).build();
                    Request request = new Request.Builder().url(downloadUrl).build();
                    downloadCall = okHttpClient.newCall(request);
                    Response response = downloadCall.execute();
                    // A non-success code closes the body and is turned into an IOException, so it
                    // takes the same catch path as network failures.
                    if (!response.isSuccessful()) {
                        response.body().close();
                        throw new IOException("Unexpected code " + response.code());
                    }
                    InputStream is = response.body().byteStream();
                    // The file is named after the app and placed in the yueqian folder inside the
                    // public Downloads directory, so a second download with the same app name
                    // writes to the same path.
                    apkFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS + "/yueqian/"), appName + ".apk");
                    FileUtils.writeToFile(is, apkFile);
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                    me.jessyan.progressmanager.b_2.a().a(downloadUrl, e);
                }
            }
        }).start();
    }

}
