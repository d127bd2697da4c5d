/*
 * Offers a single entry object through which an app sets up the SDK, fetches task lists, and
 * downloads, installs and opens the apps behind tasks, reporting each step to the server. Most
 * public calls first run checkIsInit, which re-reads the stored app id and secret key and checks
 * permissions, so init must have saved valid keys before anything else will run. List requests are
 * chained: a radar report is sent first, and only its success triggers the list request. Download
 * and runtime progress come back through the private WrapDownloadObs and WrapRunTimeObs wrappers,
 * which keep only events for their own package or task, send the server report, and pass the event
 * on to the caller's listener and to AdEventNotifier.
 */
package com.valderen.sdk.api;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;

import com.valderen.sdk.bean.TaskBean;
import com.valderen.sdk.bean.status.TaskDateType;
import com.valderen.sdk.admain.AdEventNotifier;
import com.valderen.sdk.api.error.ValdeRenSdkError;
import com.valderen.sdk.task.TaskBeanParser;
import com.valderen.sdk.task.RadarDataCollector;
import com.valderen.sdk.task.TaskCounter;
import com.valderen.sdk.task.TaskUsageChecker;
import com.valderen.sdk.config.ApkPathBuilder;
import com.valderen.sdk.config.ConfigManager;
import com.valderen.sdk.net.ReportStatusStore;
import com.valderen.sdk.net.http.HttpCallback;
import com.valderen.sdk.net.http.detail.AdDetailRequester;
import com.valderen.sdk.net.http.list.AdListRequester;
import com.valderen.sdk.net.http.report.ReportModel;
import com.valderen.sdk.net.http.score.ScoreRequester;
import com.valderen.sdk.download.DownloadManager;
import com.valderen.sdk.download.DownloadTask;
import com.valderen.sdk.download.DownloadListener;
import com.valderen.sdk.download.DownloadUrlBuilder;
import com.valderen.sdk.runtime.RunTimeListener;
import com.valderen.sdk.runtime.RunTimeManager;
import com.valderen.sdk.runtime.RunTimeTask;
import com.valderen.sdk.web.UserAgentHolder;
import com.valderen.sdk.util.AppLauncher;
import com.valderen.sdk.util.ComplianceChecker;
import com.valderen.sdk.util.FileUtils;
import com.valderen.sdk.util.MetaDataReader;
import com.valderen.sdk.util.OverlayPermission;
import com.valderen.sdk.util.SdkManager;
import com.valderen.sdk.util.ToastUtil;
import com.valderen.sdk.radar.core.client.callback.RadarCallbacks;

import org.json.JSONObject;

/**
 * 统一对外操作类
 */
public final class ValdeRenData {

    private final static String TAG = "ValdeRen";

    /**
     * Shared by every report this object sends (radar, install, open, download, complete), so all
     * of them go through one ReportModel instance.
     */
    private ReportModel mAdReportModel = null;

    /**
     * Set only when checkIsInit passes inside init; once true, later init calls skip the setup
     * block.
     */
    private boolean isInit = false;// 是否初始化过了

    /**
     * Lazily created by getInstance; a static field, so one instance serves the whole process.
     */
    private static ValdeRenData instance = null;

    /**
     * Double-checked locking: the outer null test avoids taking the lock after creation, and the
     * inner test stops two threads that both saw null from each building an instance.
     */
    public static ValdeRenData getInstance() {
        if (instance == null) {
            synchronized (ValdeRenData.class) {
                if (instance == null) {
                    instance = new ValdeRenData();
                }
            }
        }
        return instance;
    }

    /**
     * Joins code and text for log lines, e.g. code 7 with description "x" gives "7===x".
     */
    private final static String getLogMsg(int code, String description) {
        return code + "===" + description;
    }

    /**
     * Private, so getInstance is the only way to get an instance, and the ReportModel exists from
     * the start.
     */
    private ValdeRenData() {
        mAdReportModel = new ReportModel();
    }

    /**
     * 判断是否初始化
     *
     * @param context
     * @param isToastSuccess true 为完全初始化成功会提示
     * @param isToastError   true 为初始化失败会提示
     * @return
     */
    private final boolean checkIsInit(Context context, boolean isToastSuccess, boolean isToastError) {
        // Keys are read back from ConfigManager rather than taken from init's arguments, so this
        // check also works in later calls that pass no keys.
        String appId = ConfigManager.getInstance().getAppId(context, true);
        String secretKey = ConfigManager.getInstance().getSecretKey(context, true);
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(secretKey)) {// 如果没有配置
            Log.e(TAG, getLogMsg(ValdeRenSdkError.KEY_INVALID.getCode(), ValdeRenSdkError.KEY_INVALID.getDescription()));
            if (isToastError) {
                ToastUtil.show(context, ValdeRenSdkError.KEY_INVALID.getDescription());
            }
            return false;
        }

        // A missing sdcard permission is a hard failure, checked after the keys; either failure
        // returns false before the optional checks below.
        if (!OverlayPermission.hasSdcardPermission(context)) {
            Log.e(TAG, getLogMsg(ValdeRenSdkError.PERMISSION_INVALID_SDCARD.getCode(), ValdeRenSdkError.PERMISSION_INVALID_SDCARD.getDescription()));
            if (isToastError) {
                ToastUtil.show(context, ValdeRenSdkError.PERMISSION_INVALID_SDCARD.getDescription());
            }
            return false;
        }
        // The phone-state permission is only advisory: a missing one clears isAllSuccess and
        // records its code for a warning log, but does not fail the check.
        boolean isAllSuccess = true;
        String errorDescription = null;
        int errorCode = 0;
        if (!OverlayPermission.hasPhoneStatePermission(context)) {
            isAllSuccess = false;
            errorCode = ValdeRenSdkError.PERMISSION_INVALID_PHONE_STATUS.getCode();// 原因
            errorDescription = ValdeRenSdkError.PERMISSION_INVALID_PHONE_STATUS.getDescription();
        }

        if (isAllSuccess) {
            if (isToastSuccess) {
                ToastUtil.show(context, "acme sdk init all success");
            }
        } else {
            Log.w(TAG, getLogMsg(errorCode, errorDescription));
        }
        // Reached whenever keys and sdcard permission are present, so a missing phone-state
        // permission still counts as initialised.
        return true;
    }

    /**
     * CoolAd是否初始化过了
     *
     * @return
     * @see {@link #init(Context)}
     * @see {@link #init(Context, String, String, boolean)}
     */
    public final boolean init(Context context) {
        // Same as init(context, false): keys come from the manifest and no error toast is shown.
        return init(context, false);
    }

    /**
     * 初始化
     * <p/>
     * 这个方法相对于下面的方法，其它两个参数从应用程序的清单文件AndroidManifest.xml的数据<meta-data>中获取
     * <tt><meta-data android:name="VALDEREN_APPID" android:value="你的APPID" /></tt>
     * <tt><meta-data android:name="VALDEREN_SECRETKEY" android:value="你的IQ号" /></tt>
     *
     * @param context
     * @param isShowErrorTips
     * @return false 为核心功能不可用 true 为核心功能可用
     * @see {@link #init(Context, String, String, boolean)}
     */
    public final boolean init(Context context, boolean isShowErrorTips) {
        // Reads the two keys from the manifest meta-data; if one is absent, checkIsInit later
        // finds an empty value and init returns false.
        String appId = MetaDataReader.getMetaData(context, "VALDEREN_APPID");
        String secretKey = MetaDataReader.getMetaData(context, "VALDEREN_SECRETKEY");
        return init(context, appId, secretKey, isShowErrorTips);
    }

    /**
     * 初始化
     *
     * @param context
     * @param appId   广告商API分配的ID
     * @param iq      广告API分配的IQ
     * @return
     * @see {@link #init(Context, boolean)}
     */
    public final boolean init(Context context, String appId, String iq, boolean isShowErrorTips) {
        // When a first call fails its checks, isInit stays false, so the next call repeats the
        // whole setup, including saving the keys it is given.
        if (isInit == false) {
            // 存储appid与secretKey
            ConfigManager.getInstance().saveKeys(context, appId, iq);
            SdkManager.getInstance().init(context);
            // Builds a WebView only to read the platform's default user agent string; creating a
            // WebView needs the main thread, so init is expected to run there.
            WebView webview = new WebView(context);
            UserAgentHolder.setUserAgent(webview.getSettings().getUserAgentString());
            // Success toasts are off here; error toasts follow isShowErrorTips.
            if (checkIsInit(context, false, isShowErrorTips)) {
                isInit = true;
            }
        } else {
            Log.w(TAG, "已经初始化过了");
        }
        // 上报设备信息
        reportRadar(context, false, "", null);
        // The radar report just above runs on every init call, even after an earlier success, and
        // passes no listener, so its failures reach no callback.
        return isInit;
    }

    /**
     * 退出并释放资源
     */
    public void quit() {
        // Releases the SDK and stops all downloads and runtime tasks; isInit is left as it is, so
        // a later init call skips setup.
        SdkManager.getInstance().release();
        DownloadManager.getInstance().stopAll();
        RunTimeManager.getInstance().stopAll();
    }

    /**
     * 上报雷达数据
     *
     * @param context
     */
    private final void reportRadar(final Context context, final boolean isRequestList, final String type, final OnValdeRenRequestAdListener listener) {
        // Without valid keys and sdcard permission, no radar report is sent, and for the list
        // requests no list request is made and the listener gets no callback.
        if (!checkIsInit(context, false, false)) {
            Log.e(TAG, "ValdeRenSdk_初始化失败_Acme");
            return;
        }
        // The report is built inside the compliance callback, so it waits for the check and runs
        // whether the check passed or failed; only the outcome is stored.
        ComplianceChecker.check(context, new RadarCallbacks.ResultListener() {

            @Override
            public void onResult(boolean isSuc) {
                // Stores the compliance outcome before the data is collected, so the collector can
                // read the flag this run produced.
                ReportStatusStore.getInstance(context).setRadarResult(isSuc);
                // These three builders go to the collector empty and are read back afterwards as
                // the url and the two JSON bodies.
                StringBuilder url = new StringBuilder("");
                StringBuilder postJson = new StringBuilder("");
                StringBuilder realPostJson = new StringBuilder("");
                RadarDataCollector.collectRadarData(context, url, postJson, realPostJson);
                // The request list is chained to this report's success, so a failed radar report
                // means no list request at all.
                mAdReportModel.reportRadar(context, url.toString(), postJson.toString(), realPostJson.toString(), new ReportModel.ReportCallback() {

                    @Override
                    public void onSuccess(String responseMsg, JSONObject jo) {
                        // Only the public list calls pass true; init's own report passes false and
                        // stops here.
                        if (isRequestList) {
                            // 雷达发送成功之后自动请求广告列表接口
                            requestAdList(context, type, listener);
                        }
                    }

                    @Override
                    public void onFaild(int responseCode, String responseMsg) {
                        // The failure reaches the caller's list listener even though no list was
                        // requested, so list callers see radar failures through onFaild.
                        if (listener != null) {
                            listener.onFaild(responseCode, responseMsg);
                        }
                    }
                });
            }
        });
    }

    /**
     * 雷达额外参数上报
     *
     * @param context
     */
    private void reportRadarExtra(final Context context) {
        // Runs on its own thread and reports no result, so list callers cannot tell whether the
        // extra report was sent.
        new Thread(new Runnable() {

            @Override
            public void run() {
                StringBuilder url = new StringBuilder("");
                StringBuilder postJson = new StringBuilder("");
                StringBuilder realPostJson = new StringBuilder("");
                // The extra report goes out only when the collector returns true; otherwise
                // nothing is sent.
                if (RadarDataCollector.collectExtraData(context, url, postJson, realPostJson)) {
                    mAdReportModel.reportRadarExtra(context, postJson.toString(), realPostJson.toString(), null);
                }
            }
        }).start();
    }

    /**
     * 请求广告列表
     */
    private final void requestAdList(final Context context, String type, final OnValdeRenRequestAdListener listener) {
        // Called only from the radar success callback; type "1" or "2" comes from the public list
        // methods and is passed to AdListRequester unchanged.
        AdListRequester requester = new AdListRequester();
        requester.request(context, type, new HttpCallback<String>() {

            @Override
            public void httpSuccess(String object) {
                if (listener != null) {
                    listener.onSuccess(object);
                }
            }

            @Override
            public void httpFailed(int errorCode, String message) {
                if (listener != null) {
                    listener.onFaild(errorCode, message);
                }
            }

        });
    }

    /**
     * 请求积分列表接口
     *
     * @param context
     * @param listener
     */
    public void queryScore(final Context context, final OnValdeRenRequestAdListener listener) {
        // The raw response string goes to onSuccess and HTTP errors go to onFaild; a failed init
        // check returns without any callback.
        if (!checkIsInit(context, false, false)) {
            Log.e(TAG, "ValdeRenSdk_初始化失败_Acme");
            return;
        }
        ScoreRequester scoreRrequester = new ScoreRequester();
        scoreRrequester.request(context, new HttpCallback<String>() {

            @Override
            public void httpSuccess(String object) {
                if (listener != null) {
                    listener.onSuccess(object);
                }
            }

            @Override
            public void httpFailed(int errorCode, String message) {
                if (listener != null) {
                    listener.onFaild(errorCode, message);
                }
            }
        });
    }

    /**
     * 请求深度任务列表
     *
     * @param context
     * @param listener
     */
    public final void requestDeepAdList(Context context, OnValdeRenRequestAdListener listener) {
        // Uses list type "2"; the extra radar report starts at once on its own thread, alongside
        // the radar and list chain.
        reportRadar(context, true, "2", listener);
        reportRadarExtra(context);
    }

    /**
     * 请求普通任务列表
     *
     * @param context
     * @param listener 请求广告列表的媒体回调
     */
    public final void requestNormalAdList(Context context, OnValdeRenRequestAdListener listener) {
        // Same chain as the deep list but with type "1".
        reportRadar(context, true, "1", listener);
        reportRadarExtra(context);
    }

    /**
     * 申请任务详情
     *
     * @param context
     * @param taskID
     * @param beanJson
     * @param listener
     */
    public final void requestAdDetail(Context context, String taskID, String beanJson, final OnValdeRenRequestAdListener listener) {
        // A failed init check returns without calling the listener, unlike a bad bean, which gets
        // DATA_ERROR.
        if (!checkIsInit(context, false, false)) {
            Log.e(TAG, "ValdeRenSdk_初始化失败_Acme");
            return;
        }
        // The parsed bean is used only to check that beanJson is valid; the request itself is made
        // by taskID.
        TaskBean tb = TaskBeanParser.parse(beanJson);
        if (tb == null) {
            if (listener != null) {
                listener.onFaild(ValdeRenSdkError.DATA_ERROR.getCode(), ValdeRenSdkError.DATA_ERROR.getDescription());
            }
            return;
        }
        AdDetailRequester requester = new AdDetailRequester();
        requester.request(context, taskID, new HttpCallback<String>() {

            @Override
            public void httpSuccess(String object) {
                if (listener != null) {
                    listener.onSuccess(object);
                }
            }

            @Override
            public void httpFailed(int errorCode, String message) {
                if (listener != null) {
                    listener.onFaild(errorCode, message);
                }
            }
        });
    }

    /**
     * 下载安装包
     *
     * @param context
     * @param onDownloadListener
     */
    public final void downloadApp(Context context, String taskID, String beanJson, final OnValdeRenDownloadListener onDownloadListener) {
        if (!checkIsInit(context, false, false)) {
            Log.e(TAG, "ValdeRenSdk_初始化失败_Acme");
            return;
        }
        // An unparsable bean is reported through dFail with the caller's taskID, since there is no
        // bean task id to use.
        TaskBean tb = TaskBeanParser.parse(beanJson);
        if (tb == null) {
            if (onDownloadListener != null) {
                onDownloadListener.dFail(taskID, ValdeRenSdkError.DATA_ERROR.getCode(), ValdeRenSdkError.DATA_ERROR.getDescription());
            }
        } else {
            DownloadUrlBuilder urlBuilder = new DownloadUrlBuilder();
            // The bean's raw URL is passed through DownloadUrlBuilder before use.
            String downloadUrl = urlBuilder.build(context, tb.getDownloadUrl());
            // A new wrapper is registered on each call; it removes itself after a success or
            // failure for its package.
            WrapDownloadObs wObs = new WrapDownloadObs(context, tb, onDownloadListener);
            DownloadManager.getInstance().addListener(wObs);
            // The package name serves as the download id, and the wrappers filter their events by
            // that same package value.
            String downloadID = tb.getPackageName();
            String fileNamePrefix = tb.getFileName();
            DownloadManager.getInstance().download(context, downloadID, downloadUrl, fileNamePrefix);
        }
    }

    /**
     * 查询本地是否有安装包
     *
     * @return 如果有真实的安装包返回true
     */
    public final boolean hasTaskApk(String taskID, String beanJson) {
        // Needs no init; the taskID argument plays no part, only the file name inside beanJson.
        boolean isSuc = false;
        // 找到包
        TaskBean tb = TaskBeanParser.parse(beanJson);
        if (tb == null) {
            Log.e(TAG, ValdeRenSdkError.DATA_ERROR.getDescription());
        } else {
            // The apk path comes from the bean's file name alone, the same name passed to the
            // download as its file name prefix.
            if (FileUtils.exists(ApkPathBuilder.getApkPath(tb.getFileName()))) {
                isSuc = true;
            }
        }
        return isSuc;
    }

    /**
     * 直接删除本地文件
     * <p/>
     * <hr>
     *
     * @return 删除成功
     * <p>
     * 注意：开发者可以在删除包前调用{@link #hasTaskApk(String, String)}来检查本地是否存在安装包
     * <hr/>
     */
    public final boolean deleteTaskApk(String taskID, String beanJson) {
        boolean isSuc = false;
        TaskBean tb = TaskBeanParser.parse(beanJson);
        if (tb == null) {
            Log.e(TAG, ValdeRenSdkError.DATA_ERROR.getDescription());
        } else {
            String filePath = ApkPathBuilder.getApkPath(tb.getFileName());
            // Returns false both for a bad bean and for a missing file; true only when
            // FileUtils.delete reports success.
            if (FileUtils.exists(filePath)) {
                isSuc = FileUtils.delete(filePath);
            }
        }
        return isSuc;
    }

    /**
     * @param activity
     * @param taskID
     * @param beanJson
     * @param requestCode
     * @return
     */
    public final boolean installAppForResult(final Activity activity, String taskID, String beanJson, final int requestCode) {
        boolean isSuc = false;
        // Returns false when the init check fails, when the bean does not parse, or when the apk
        // file is absent.
        if (!checkIsInit(activity, false, false)) {
            Log.e(TAG, "ValdeRenSdk_初始化失败_Acme");
            return isSuc;
        }
        TaskBean tb = TaskBeanParser.parse(beanJson);
        if (tb != null) {
            String filePath = ApkPathBuilder.getApkPath(tb.getFileName());
            // Once the file exists, the install screen is launched with requestCode and true is
            // returned, so the caller's activity result handler sees that requestCode.
            if (FileUtils.exists(filePath)) {
                isSuc = true;
                AppLauncher.installForResult(activity, filePath, requestCode);
                // The global startInstall event and the install report both use the bean's task
                // id, not the taskID argument.
                AdEventNotifier.getInstance().startInstall(tb.getTaskId());
                mAdReportModel.reportInstall(activity, tb, null);
            }
        }
        return isSuc;
    }

    /**
     * @param fragment
     * @param taskID
     * @param beanJson
     * @param requestCode
     * @return
     */
    public final boolean installAppForResult(final Fragment fragment, String taskID, String beanJson, final int requestCode) {
        boolean isSuc = false;
        // Same flow as the Activity version; the fragment should be attached so that getContext
        // returns a context for the checks and the report.
        if (!checkIsInit(fragment.getContext(), false, false)) {
            Log.e(TAG, "ValdeRenSdk_初始化失败_Acme");
            return isSuc;
        }
        TaskBean tb = TaskBeanParser.parse(beanJson);
        if (tb != null) {
            String filePath = ApkPathBuilder.getApkPath(tb.getFileName());
            if (FileUtils.exists(filePath)) {
                isSuc = true;
                AppLauncher.installForResult(fragment, filePath, requestCode);
                AdEventNotifier.getInstance().startInstall(tb.getTaskId());
                mAdReportModel.reportInstall(fragment.getContext(), tb, null);
            }
        }
        return isSuc;
    }

    /**
     * 用户点击APP打开任务
     *
     * @param context
     * @param taskID
     * @param needDialog      是否展示对话框提示用户。这是为了在跳转对话框的时候，弹出系统的权限提示。当设置为true的时候，展示对话跳转提示。
     * @param onRunTimeListener
     */
    public void openAppStartTask(final Context context, String taskID, String beanJson, boolean needDialog, final OnValdeRenTaskCountListener onRunTimeListener) {
        // No init check here; the checks run in a fixed order: bean, today's date type, installed,
        // task state, usage permission, each failure stopping the call.
        TaskBean tb = TaskBeanParser.parse(beanJson);
        String pking = tb == null ? null : tb.getPackageName();
        if (tb == null) {
            if (onRunTimeListener != null) {
                onRunTimeListener.onFailure(taskID, ValdeRenSdkError.DATA_ERROR.getCode(), ValdeRenSdkError.DATA_ERROR.getDescription());
            }
            return;
        }

        // Only tasks whose date type equals TaskDateType.TODAY may start.
        if (!tb.getDateType().equals(TaskDateType.TODAY)) {
            if (onRunTimeListener != null) {
                onRunTimeListener.onFailure(taskID, ValdeRenSdkError.TASK_ERROR_NOT_TODAY.getCode(), ValdeRenSdkError.TASK_ERROR_NOT_TODAY.getDescription());
            }
            return;
        }

        // The bean's package name decides whether the app is installed.
        if (!AppLauncher.isInstalled(context, pking)) {
            // 应用未安装
            if (onRunTimeListener != null) {
                onRunTimeListener.onFailure(taskID, ValdeRenSdkError.OPEN_ERROR_APP_NOT_INSTALL.getCode(), ValdeRenSdkError.OPEN_ERROR_APP_NOT_INSTALL.getDescription());
            }
            return;
        }

        // 存在安装情况下检测状态
        if (!TaskUsageChecker.checkState(context, pking, tb.getTaskState())) {
            // When the task state check fails, TaskUsageChecker handles the bean and the runtime
            // listener gets no callback.
            TaskUsageChecker.handleInvalidState(context, tb);
            return;
        }

        // Usage stats access is checked after the state check, so a failing state is handled even
        // without this permission.
        if (!OverlayPermission.hasUsageStatsPermission(context)) {
            Log.e(TAG, getLogMsg(ValdeRenSdkError.PERMISSION_INVALID_APP_USAGE.getCode(), ValdeRenSdkError.PERMISSION_INVALID_APP_USAGE.getDescription()));
            // With needDialog the user is sent to request the permission and no failure callback
            // fires; without it the listener gets PERMISSION_INVALID_APP_USAGE.
            if (needDialog) {
                OverlayPermission.requestUsageStatsPermission(context);
            } else {
                if (onRunTimeListener != null) {
                    onRunTimeListener.onFailure(taskID, ValdeRenSdkError.PERMISSION_INVALID_APP_USAGE.getCode(), ValdeRenSdkError.PERMISSION_INVALID_APP_USAGE.getDescription());
                }
            }
            return;
        }

        // 计数为0时直接上报激活完成，否则启动app并注册运行时任务
        int count = TaskCounter.getRunTimeCount(context, tb.getTaskId(), tb.getValidCount());
        // A count of 0 skips launching and reports completion at once; any other value, e.g. 30,
        // is handed to startTask after the app is launched.
        if (count == 0) {
            reportCPAComplete(context, tb, onRunTimeListener);
        } else {
            // 上报打开应用
            mAdReportModel.reportOpen(context, tb, null);
            // 用户触发打开动作
            AdEventNotifier.getInstance().openApp(tb.getTaskId());
            // 启动app
            AppLauncher.launch(context, pking);

            // 判断是否存在当前taskid的运行时任务
            if (!RunTimeManager.getInstance().hasTask(tb.getTaskId())) {
                // 不存在当前taskid的运行时任务
                // 注册监听
                WrapRunTimeObs wObs = new WrapRunTimeObs(context, tb, onRunTimeListener);
                // Listener and task are registered only when no runtime task exists for this task
                // id, so a repeat tap launches the app and reports the open again without a second
                // counter.
                RunTimeManager.getInstance().addListener(wObs);
                // 注册运行时任务
                RunTimeManager.getInstance().startTask(context, tb.getTaskId(), pking, count);
            }
        }
    }

    /**
     * CPA激活上报
     *
     * @param taskBean
     * @param onRunTimeListener
     */
    private final void reportCPAComplete(final Context context, final TaskBean taskBean, final OnValdeRenTaskCountListener onRunTimeListener) {
        // On success, the global notifier gets the response data as a string and the runtime
        // listener gets onComplete; on failure only the runtime listener hears of it.
        mAdReportModel.reportComplete(context, taskBean, new ReportModel.ReportCallback() {

            @Override
            public void onSuccess(String responseMessage, JSONObject customData) {
                // When the server returns no custom data, the global listener receives "{}" (an
                // empty JSONObject as text).
                String jsonString = "";
                if (customData == null) {
                    jsonString = new JSONObject().toString();
                } else {
                    jsonString = customData.toString();
                }

                AdEventNotifier.getInstance().taskSuccess(taskBean.getTaskId(), jsonString);
                if (onRunTimeListener != null) {
                    // This listener gets customData itself, which may be null, not the "{}"
                    // string.
                    onRunTimeListener.onComplete(taskBean.getTaskId(), taskBean.getPackageName(), customData);
                }
            }

            @Override
            public void onFaild(int responseCode, String responseMessage) {
                // The failure code and message are passed on as the server sent them.
                if (onRunTimeListener != null) {
                    onRunTimeListener.onFailure(taskBean.getTaskId(), responseCode, responseMessage);
                }
            }
        });

    }

    /**
     * Bridges RunTimeManager events to the caller's listener for one task; events for other task
     * ids are ignored, since each wrapper is registered with the shared manager.
     */
    private class WrapRunTimeObs implements RunTimeListener {

        private OnValdeRenTaskCountListener listener = null;
        private Context context = null;
        private TaskBean bean = null;

        public WrapRunTimeObs(final Context context, final TaskBean taskBean, OnValdeRenTaskCountListener onRunTimeListener) {
            listener = onRunTimeListener;
            this.context = context;
            this.bean = taskBean;
        }

        @Override
        public void runTimeCountStart(RunTimeTask task, String taskID, String pkg) {
        }

        @Override
        public void runTimeCounting(RunTimeTask task, String taskID, String pkg, int time) {
            // Compares with the bean's task id so progress is stored and reported only for this
            // task.
            if (bean.getTaskId().equals(taskID)) {
                // Stores each counted time under the task id before the listener is told, so
                // TaskCounter holds the latest progress.
                TaskCounter.saveCount(context, taskID, time);
                // 回调计时进度
                if (listener != null) {
                    listener.onLegalCounting(taskID, pkg, time);
                }
            }
        }

        @Override
        public void runTimeOnPause(RunTimeTask task, String taskID, String pkg) {
        }

        @Override
        public void runTimeOnResume(RunTimeTask task, String taskID, String pkg) {
        }

        @Override
        public void runTimeCountFinish(RunTimeTask task, String taskID, String pkg) {
            // When the count finishes, the same completion report as the count-0 path in
            // openAppStartTask is sent.
            if (bean.getTaskId().equals(taskID)) {
                reportCPAComplete(context, bean, listener);
            }
        }

        @Override
        public void runTimeAllCanceled(RunTimeTask task) {
            // The only place this wrapper is removed; a finish or cancel for a single task leaves
            // it registered.
            RunTimeManager.getInstance().removeListener(this);
        }

        @Override
        public void runTimeCountCancel(RunTimeTask task, String taskID, String pkg, int time) {
        }

    }

    /**
     * Bridges DownloadManager events for one package to the caller's listener, reporting with the
     * bean's task id.
     */
    private class WrapDownloadObs implements DownloadListener {

        private OnValdeRenDownloadListener listener = null;
        private Context context = null;
        private TaskBean bean = null;

        public WrapDownloadObs(final Context context, final TaskBean taskBean, OnValdeRenDownloadListener onDownloadListener) {
            listener = onDownloadListener;
            this.context = context;
            this.bean = taskBean;
        }

        @Override
        public void fail(DownloadTask task, String pkg, String desc) {
            // A failure for this package is reported as DOWNLOAD_FAIL, whatever desc says, and the
            // wrapper then removes itself.
            if (pkg.equals(bean.getPackageName())) {
                if (listener != null) {
                    listener.dFail(bean.getTaskId(), ValdeRenSdkError.DOWNLOAD_FAIL.getCode(), ValdeRenSdkError.DOWNLOAD_FAIL.getDescription());
                }
                DownloadManager.getInstance().removeListener(this);
            }
        }

        @Override
        public void success(DownloadTask task, String pkg, String desc) {
            if (pkg.equals(bean.getPackageName())) {
                // Order on success: download report, caller's dSuccess, global downloadComplete,
                // then the wrapper removes itself.
                mAdReportModel.reportDownload(context, bean, null);
                if (listener != null) {
                    listener.dSuccess(bean.getTaskId());
                }
                AdEventNotifier.getInstance().downloadComplete(bean.getTaskId());
                DownloadManager.getInstance().removeListener(this);
            }
        }

        @Override
        public void start(DownloadTask task, String pkg, String desc) {
        }

        @Override
        public void update(DownloadTask task, String pkg, String desc, int percent) {
            // Progress percent is passed on only for this package; the wrapper stays registered.
            if (pkg.equals(bean.getPackageName())) {
                if (listener != null) {
                    listener.dLoading(bean.getTaskId(), percent);
                }
            }
        }

    }

}
