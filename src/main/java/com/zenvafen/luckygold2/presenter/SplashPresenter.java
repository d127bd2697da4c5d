/*
 * Drives the splash screen's startup sequence and the optional APK update download, reporting each
 * outcome back to the SplashActivity view. requestToken stores the token in App and then asks the
 * view to check the version. checkAppVersion compares the server's latest version with the
 * installed one and either offers an update or moves on to login or the main screen.
 * requestUserInfo fills App.userInfo before opening the main screen. downloadApk streams the APK
 * on a plain thread while a ProgressListener keyed by the URL relays progress, completion or
 * failure to the view.
 */
package com.zenvafen.luckygold2.presenter;

import android.os.Environment;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.zenvafen.luckygold2.App;
import com.zenvafen.luckygold2.bean.SplashBean;
import com.zenvafen.luckygold2.bean.UserInfoBean;
import com.zenvafen.luckygold2.net.ApiClient;
import com.zenvafen.luckygold2.net.ErrorHandlingSubscriber;
import com.zenvafen.luckygold2.ui.main.SplashActivity;
import com.solrodex.json.RxTransformers;
import com.solrodex.mvp.presenter.BasePresenter;
import com.solrodex.utils.AppUtils;
import com.solrodex.utils.FileUtils;
import com.solrodex.utils.JsonUtils;
import com.solrodex.utils.logger.LogUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import me.jessyan.progressmanager.ProgressListener;
import me.jessyan.progressmanager.ProgressManager;
import me.jessyan.progressmanager.body.ProgressInfo;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import rx.functions.Func1;

public class SplashPresenter extends BasePresenter<SplashActivity> {
    /**
     * Written by the download thread in downloadApk and read by the progress listener, so it holds
     * the target file only once a download has started.
     */
    File apkFile;
    /**
     * 获取令牌
     */
    public void requestToken() {
        // The token response goes through getWithCache, unlike the other requests here, which use
        // postCommon.
        subscriptions.add(ApiClient.getInstance(1).getWithCache("token/get")
                .compose(RxTransformers.applySchedulers())
                .subscribe(new ErrorHandlingSubscriber<String>(getView().getContext()) {

                    @Override
                    public void onNext(String s) {
                        handleToken(s);
                    }

                    private void handleToken(String data) {
                        // fastjson's getString returns null for a missing key, so App.tokenValue
                        // and App.tokenKey can end up null.
                        JSONObject object = JSONObject.parseObject(data);
                        String tokenValue = object.getString("TokenValue");
                        String tokenKey = object.getString("TokenKey");
                        App.tokenValue = tokenValue;
                        App.tokenKey = tokenKey;
                        // The version check is only triggered after both token fields are stored
                        // in App.
                        getView().checkVersion();
                    }

                }));
    }

    /**
     * 获取用户信息
     */
    public void requestUserInfo() {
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
                .subscribe(new ErrorHandlingSubscriber<UserInfoBean>(getView().getContext()) {

                    @Override
                    public void onNext(UserInfoBean userInfoBean) {
                        handleUserInfo(userInfoBean);
                    }

                    // App.userInfo is set before goToMain, so the main screen can read it.
                    private void handleUserInfo(UserInfoBean info) {
                        App.userInfo = info;
                        getView().goToMain();
                    }

                }));
    }

    /**
     * 检测app版本
     */
    public void checkAppVersion() {
        subscriptions.add(ApiClient.getInstance(1).postCommon("public/getLatestVersion")
                .map(new Func1<String, SplashBean>() {
                    @Override
                    public SplashBean call(String s) {
                        return parseSplashBean(s);
                    }

                    private SplashBean parseSplashBean(String data) {
                        return  JsonUtils.parseObject(data, SplashBean.class);
                    }

                })
                .compose(RxTransformers.<SplashBean>applySchedulers())
                .subscribe(new ErrorHandlingSubscriber<SplashBean>(getView().getContext()) {

                    @Override
                    public void onNext(SplashBean splashBean) {
                        handleVersion(splashBean);
                    }

                    private void handleVersion(SplashBean bean) {
                        // A server version equal to or lower than the installed version code
                        // counts as current. For example, 12 against 12 continues startup, while
                        // 13 against 12 shows the update dialog.
                        if (bean.getVersion() <= AppUtils.getAppVersionCode(getView().getContext())) {
                            // TextUtils.isEmpty treats both null and "" as empty, so a missing
                            // loginKey also leads to the login screen.
                            if (TextUtils.isEmpty(App.loginKey)) {
                                getView().goToLogin();
                            } else {
                                requestUserInfo();
                            }
                        } else {
                            getView().showUpdateDialog(bean);
                        }
                    }

                }));
    }

    @NonNull
    private ProgressListener createProgressListener() {
        return new ProgressListener() {
            @Override
            public void onProgress(ProgressInfo progressInfo) {
                // When f() returns true, the view receives apkFile; any other progress event is
                // forwarded as a progress update.
                boolean finished = progressInfo.f();
                if (finished) {
                    getView().onDownloadComplete(apkFile);
                } else {
                    getView().onDownloadProgress(progressInfo);
                }
            }

            @Override
            public void onError(long id, Exception e) {
                // The error is only logged here; the view decides how to present the failed
                // download.
                LogUtils.e(e.toString());
                getView().onDownloadFailed();
            }
        };
    }

    /**
     * 下载APK文件
     *
     * @param url apk下载地址
     */
    public void downloadApk(final String url) {
        // The listener is registered under url before the thread starts, so progress for this
        // exact URL already has a receiver when the request runs.
        ProgressManager.getInstance().a(url, createProgressListener());
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The builder is passed through ProgressManager.with so its responses are
                    // tracked and reported to listeners registered for the request URL.
                    OkHttpClient.Builder builder = ProgressManager.getInstance().with(new OkHttpClient.Builder());
                    Call call = builder.build().newCall(new Request.Builder().url(url).build());
                    Response response = call.execute();
                    // The body is closed before throwing so the connection is released. The
                    // IOException then ends up in the catch block like any network failure.
                    if (!response.isSuccessful()) {
                        response.body().close();
                        throw new IOException("Unexpected code " + response.code());
                    }
                    InputStream inputStream = response.body().byteStream();
                    // apkFile is assigned before writeToFile consumes the stream, because progress
                    // events fire while the body is read and the listener hands apkFile to the
                    // view.
                    apkFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "result.apk");
                    FileUtils.writeToFile(inputStream, apkFile);
                } catch (IOException e) {
                    e.printStackTrace();
                    // Routing the error through ProgressManager under the same url delivers it to
                    // the registered listener's onError, which notifies the view.
                    ProgressManager.getInstance().notifyOnErorr(url, e);
                }
            }
        }).start();
    }
}
