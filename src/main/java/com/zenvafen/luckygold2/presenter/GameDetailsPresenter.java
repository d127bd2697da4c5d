/*
 * Drives a game details screen. loadDetail fetches a game by id, shows it, and then checkState
 * works out a state code from the local download record and the installed packages. startDownload
 * streams the APK into a yueqian folder under the public Downloads directory on a plain background
 * thread. Progress and errors are reported through a ProgressListener handed to ProgressManager
 * together with the url. The download thread and that listener share downloadFile and
 * downloadCall. loadLogs posts a game log entry and ignores the reply.
 */
package com.zenvafen.luckygold2.presenter;

import android.os.Environment;
import android.support.annotation.NonNull;

import com.zenvafen.luckygold2.bean.GameDetailsBean;
import com.zenvafen.luckygold2.dao.DownloadRecordBean;
import com.zenvafen.luckygold2.dao.DownloadRecordManager;
import com.zenvafen.luckygold2.net.ApiClient;
import com.zenvafen.luckygold2.net.ErrorHandlingSubscriber;
import com.zenvafen.luckygold2.ui.home.GameDetailsActivity;
import com.solrodex.json.RxTransformers;
import com.solrodex.mvp.presenter.BasePresenter;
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

import me.jessyan.progressmanager.ProgressListener;
import me.jessyan.progressmanager.ProgressManager;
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

public class GameDetailsPresenter extends BasePresenter<GameDetailsActivity> {
    /**
     * Target file of the latest download. The download thread writes it before copying the body,
     * and the listener reads it when reporting completion.
     */
    File downloadFile;
    /**
     * Call of the running download. It stays null until the thread builds the request, and each
     * startDownload replaces it.
     */
    public Call downloadCall;

    public void loadDetail(final String id) {
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        subscriptions.add(ApiClient.getInstance(1).postWithParams(map, "game/detail")
                .map(new Func1<String, GameDetailsBean>() {
                    @Override
                    public GameDetailsBean call(String s) {
                        return JsonUtils.parseObject(s, GameDetailsBean.class);
                    }
                }).compose(RxTransformers.applySchedulers()).subscribe(new ErrorHandlingSubscriber<GameDetailsBean>(getView().getContext()) {
                    @Override
                    public void onNext(GameDetailsBean gameDetailsBean) {
                        getView().showDetails(gameDetailsBean);
                        // The state can only be checked after the details arrive, because the
                        // package name comes from this response.
                        checkState(id, gameDetailsBean.getPackage_name());
                    }
                }));
    }

    /**
     * Queries the download record for id on the io scheduler, then picks a state code on the main
     * thread and passes it to the view along with the record. The codes are: 0 by default; 2 when
     * the package is installed and there is no record; 1 when it is installed and there is a
     * record; 3 when there is a record, the package is not installed, and the downloaded file
     * still exists.
     */
    public void checkState(String id, final String packageName) {
        Observable.create(new Observable.OnSubscribe<DownloadRecordBean>() {
            @Override
            public void call(Subscriber<? super DownloadRecordBean> subscriber) {
                subscriber.onNext(DownloadRecordManager.getInstance(getView().getContext()).queryByAppId(id));
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DownloadRecordBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(DownloadRecordBean record) {
                        int state = 0;
                        if (record == null) {
                            if (AppUtils.isPackageInstalled(getView().getContext(), packageName)) {
                                state = 2;
                            }
                        } else {
                            if (AppUtils.isPackageInstalled(getView().getContext(), packageName)) {
                                state = 1;
                            } else {
                                // The file only counts if its last-modified time and the record's
                                // add time format to the same yyyy-MM-dd day, so only the calendar
                                // day is compared. For example, a file modified two days after the
                                // record was added leaves the state at 0.
                                if (FileUtils.isPathExists(record.getDownloadPath())) {
                                    File file = new File(record.getDownloadPath());
                                    SimpleDateFormat dfs = new SimpleDateFormat("yyyy-MM-dd");
                                    Date date = new Date(file.lastModified());
                                    String fileTime = dfs.format(date);
                                    String addTime = DateUtils.formatDate(record.getAddTime(), "yyyy-MM-dd");
                                    if (addTime.equals(fileTime)) {
                                        state = 3;
                                    }
                                }
                            }
                        }
                        getView().setDownloadState(state, record);
                    }
                });
    }

    @NonNull
    private ProgressListener createProgressListener() {
        return new ProgressListener() {
            @Override
            public void onProgress(ProgressInfo progressInfo) {
                LogUtils.d("--Download-- " + progressInfo.g() + "%  " + NumberFormatUtils.formatFileSize(progressInfo.h()) + "/s  " + progressInfo.toString());
                if (getView() != null) {
                    if (progressInfo.f()) {
                        getView().onDownloadComplete(downloadFile);
                    } else {
                        getView().updateProgress(progressInfo);
                    }
                }
            }

            @Override
            public void onError(long l, Exception e) {
                // Logs the exception and tells an attached view the download failed.
                LogUtils.e(e.toString());
                if (getView() != null) {
                    getView().onDownloadFailed();
                }
            }
        };
    }

    /**
     * Runs the download on a new Thread, so the blocking execute call below stays off the caller's
     * thread. A fresh listener from createProgressListener is passed with the url to
     * ProgressManager.a before the thread starts.
     */
    public void startDownload(final String name, final String url) {
        ProgressManager.getInstance().a(url, createProgressListener());
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // destFile is name plus ".apk" inside a yueqian subfolder of the public
                    // Downloads directory.
                    final File downloadDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS + "/yueqian/");
                    final File destFile = new File(downloadDir, name + ".apk");
                    // Canonical paths catch names that leave the folder. A name such as ../x
                    // resolves outside downloadDir, fails the prefix check, and raises IOException
                    // before any request is made.
                    if (!destFile.getCanonicalPath().startsWith(downloadDir.getCanonicalPath() + File.separator)) {
                        throw new IOException("Invalid file name: " + name);
                    }
                    //这里的OkHttpClient必须使用 ProgressManager 包装后的 OkHttpClient
                    OkHttpClient client = ProgressManager.getInstance().with(new OkHttpClient.Builder()).build();
                    Request request = new Request.Builder().url(url).build();
                    // Stored in the field before execute, so the call is reachable while the
                    // request blocks.
                    downloadCall = client.newCall(request);
                    Response response = downloadCall.execute();
                    // isSuccessful is false outside 200–299. In that case the body is closed and
                    // the failure becomes an IOException, handled by the same catch block as
                    // network errors.
                    if (!response.isSuccessful()) {
                        response.body().close();
                        throw new IOException("Unexpected code " + response.code());
                    }
                    InputStream inputStream = response.body().byteStream();
                    // Assigned before the copy starts, so the completion callback, which reads
                    // this field, gets the file being written.
                    downloadFile = destFile;
                    FileUtils.writeToFile(inputStream, destFile);
                    inputStream.close();
                } catch (IOException e1) {
                    // Every IOException ends up here, whether from the name check, the request or
                    // the copy, and is passed with the url to ProgressManager.a.
                    e1.printStackTrace();
                    ProgressManager.getInstance().a(url, e1);
                }
            }
        }).start();
    }

    /**
     * The int type is sent as a string, so 2 becomes "2". The empty subscriber drops the reply.
     */
    public void loadLogs(String id, int type) {
        Map<String, String> map = new HashMap<>();
        map.put("game_id", id);
        map.put("type", type + "");
        subscriptions.add(ApiClient.getInstance(1).postWithParams(map, "game/logs")
                .compose(RxTransformers.applySchedulers()).subscribe(new ErrorHandlingSubscriber<String>(getView().getContext()) {}));
    }
}
