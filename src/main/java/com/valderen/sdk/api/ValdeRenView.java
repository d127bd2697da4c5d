/*
 * An activity built in code that fetches a task's details by ID and parses them into a bean. It
 * then shows one button whose label and action depend on the device: open if the app is installed,
 * install if its package is already downloaded, or download otherwise. The step is worked out
 * again on resume, when the install screen returns and after a download succeeds, so the button
 * follows changes made elsewhere. Opening the app starts a timed count, and when it completes the
 * screen sets the success result and finishes.
 */
package com.valderen.sdk.api;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valderen.sdk.bean.TaskBean;
import com.valderen.sdk.net.http.HttpCallback;
import com.valderen.sdk.net.http.detail.AdDetailRequester;
import com.valderen.sdk.task.TaskBeanParser;
import com.valderen.sdk.util.AppLauncher;

import org.json.JSONObject;

/**
 * 任务详情界面：取任务详情，然后按任务所处的步骤给出下载、安装或打开；
 * 打开后计时完成即以 {@link #KUAIYOU_DETAIL_TASK_SUCCESS} 返回。
 */
public class ValdeRenView extends Activity {

    /**
     * Result code given to setResult; the fragment that started this screen receives it in
     * onActivityResult.
     */
    public static final int KUAIYOU_DETAIL_TASK_SUCCESS = 100;

    private static final String EXTRA_TASK_ID = "valderen_task_id";
    private static final String EXTRA_API_ID = "valderen_api_id";
    /**
     * True only changes the status wording that showStep shows for an installed app; the step
     * offered stays the same.
     */
    private static final String EXTRA_DEEP = "valderen_deep";
    /**
     * Request code for the install screen; only its return makes onActivityResult work out the
     * step again.
     */
    private static final int REQUEST_INSTALL = 1;

    private TextView tvTitle;
    private TextView tvStatus;
    private Button btAction;
    private String taskID;
    /**
     * Raw detail JSON, kept beside the bean because the ValdeRenData calls take this string rather
     * than the bean.
     */
    private String beanJson;
    /**
     * Null until the details load; onResume and onActivityResult check it, so no step is shown
     * before then.
     */
    private TaskBean bean;

    /**
     * Uses the fragment's activity as the context, so the fragment must be attached when this is
     * called.
     */
    private static Intent intent(Fragment fragment, String taskID, String apiId, boolean deep) {
        Intent intent = new Intent(fragment.getActivity(), ValdeRenView.class);
        intent.putExtra(EXTRA_TASK_ID, taskID);
        intent.putExtra(EXTRA_API_ID, apiId);
        intent.putExtra(EXTRA_DEEP, deep);
        return intent;
    }

    /** 普通任务：下载、安装、打开 */
    public static void enterNormalDetailUIForResult(Fragment fragment, String taskID, String apiId, int requestCode) {
        fragment.startActivityForResult(intent(fragment, taskID, apiId, false), requestCode);
    }

    /** 深度任务：已安装的应用再次打开计时 */
    public static void enterDeepDetailUIForResult(Fragment fragment, String taskID, String apiId, int requestCode) {
        fragment.startActivityForResult(intent(fragment, taskID, apiId, true), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER_HORIZONTAL);
        // Converts 16 dp to pixels; at density 2.0 the padding is 32 px.
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        layout.setPadding(pad, pad, pad, pad);
        tvTitle = new TextView(this);
        tvTitle.setTextSize(18);
        tvStatus = new TextView(this);
        btAction = new Button(this);
        // Hidden until showStep picks a step, so nothing can be tapped while the details load.
        btAction.setVisibility(View.GONE);
        layout.addView(tvTitle);
        layout.addView(tvStatus);
        layout.addView(btAction);
        setContentView(layout);

        ValdeRenData.getInstance().init(this);
        String apiId = getIntent().getStringExtra(EXTRA_API_ID);
        // A non-empty API ID takes precedence over the task ID. For example, task 12 with API ID
        // a9 requests a9, and that same ID is then used to download, install and open.
        taskID = TextUtils.isEmpty(apiId) ? getIntent().getStringExtra(EXTRA_TASK_ID) : apiId;
        tvStatus.setText("正在获取任务详情…");
        new AdDetailRequester().request(this, taskID, new HttpCallback<String>() {
            @Override
            public void httpSuccess(String object) {
                bean = TaskBeanParser.parse(object);
                // A parse failure leaves bean null, so no step is ever shown and onResume does
                // nothing.
                if (bean == null) {
                    tvStatus.setText("任务数据错误");
                    return;
                }
                // Set only after a good parse, so bean and beanJson always come from the same
                // response.
                beanJson = object;
                // Falls back to the package name when the app name is empty.
                tvTitle.setText(TextUtils.isEmpty(bean.getAppName()) ? bean.getPackageName() : bean.getAppName());
                showStep();
            }

            @Override
            public void httpFailed(int errorCode, String message) {
                tvStatus.setText("获取任务详情失败：" + message);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, before the details arrive, and the null check
        // skips that case. Later it catches an app installed or removed while the user was away.
        if (bean != null) {
            showStep();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_INSTALL && bean != null) {
            showStep();
        }
    }

    // The next step follows from the device: installed → open, package on disk → install, else download.
    private void showStep() {
        btAction.setVisibility(View.VISIBLE);
        // Re-enables the button that download() disabled.
        btAction.setEnabled(true);
        if (AppLauncher.isInstalled(this, bean.getPackageName())) {
            tvStatus.setText(getIntent().getBooleanExtra(EXTRA_DEEP, false) ? "打开应用继续体验" : "打开应用完成体验");
            btAction.setText("打开");
            btAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openApp();
                }
            });
        } else if (ValdeRenData.getInstance().hasTaskApk(taskID, beanJson)) {
            tvStatus.setText("下载完成");
            btAction.setText("安装");
            btAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Starts the installer for a result, so returning from it calls showStep again
                    // through REQUEST_INSTALL.
                    ValdeRenData.getInstance().installAppForResult(ValdeRenView.this, taskID, beanJson, REQUEST_INSTALL);
                }
            });
        } else {
            tvStatus.setText("下载应用开始任务");
            btAction.setText("下载");
            btAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    download();
                }
            });
        }
    }

    private void download() {
        // Disabled during the download so repeated taps cannot start a second one; dFail
        // re-enables it, and dSuccess does so through showStep.
        btAction.setEnabled(false);
        ValdeRenData.getInstance().downloadApp(this, taskID, beanJson, new OnValdeRenDownloadListener() {
            @Override
            public void dLoading(String id, int percent) {
                tvStatus.setText("下载中 " + percent + "%");
            }

            @Override
            public void dSuccess(String id) {
                // Works out the step again rather than assuming install, because showStep checks
                // the device itself.
                showStep();
            }

            @Override
            public void dFail(String id, int responseCode, String responseMsg) {
                tvStatus.setText(responseMsg);
                btAction.setEnabled(true);
            }
        });
    }

    private void openApp() {
        // Each count update shows the remaining seconds as reported. Only onComplete sets the
        // result and closes the screen; a failure just shows its message.
        ValdeRenData.getInstance().openAppStartTask(this, taskID, beanJson, true, new OnValdeRenTaskCountListener() {
            @Override
            public void onLegalCounting(String id, String pkgName, int time) {
                tvStatus.setText("还需体验 " + time + " 秒");
            }

            @Override
            public void onComplete(String id, String pkgName, JSONObject jsonObject) {
                tvStatus.setText("任务完成");
                // Set before finish so the caller receives this result code.
                setResult(KUAIYOU_DETAIL_TASK_SUCCESS);
                finish();
            }

            @Override
            public void onFailure(String id, int responseCode, String responseMsg) {
                tvStatus.setText(responseMsg);
            }
        });
    }
}
