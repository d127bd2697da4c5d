/*
 * Shows one task's details, drives the download of the task's app, and starts a monitoring service
 * once that app is opened. The task arrives as a Parcelable under "item". On every onResume it is
 * reloaded from the server after a one-second delay, and then the header, rule list and download
 * button are redrawn. downloadState is the shared state: showTaskInfo and onEvent set it from the
 * local download record, the install status and download events. onClick on the download button
 * branches on it to fetch a URL and download, install, open the app and start the service, or open
 * a web link. Progress reaches the screen as EventBus DownloadModel events filtered by task id.
 */
package com.zenvafen.luckygold.ui.activity;

import android.Manifest;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.IBinder;
import android.os.RemoteException;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.avast.android.dialogs.fragment.SimpleDialogFragment;
import com.zenvafen.luckygold.ITaskServiceAidlInterface;
import com.zenvafen.luckygold.R;
import com.zenvafen.luckygold.database.DownloadDbService;
import com.zenvafen.luckygold.database.DownloadModel;
import com.zenvafen.luckygold.http.ApiClient;
import com.zenvafen.luckygold.http.download.DownloadManager;
import com.zenvafen.luckygold.http.subscriber.JsonSubscriber;
import com.zenvafen.luckygold.model.CpaInf;
import com.zenvafen.luckygold.model.RuleBean;
import com.zenvafen.luckygold.service.TaskService;
import com.zenvafen.luckygold.ui.BaseActivity;
import com.zenvafen.luckygold.ui.adapter.BaseRecyclerAdapter2;
import com.zenvafen.luckygold.ui.adapter.BaseViewHolder;
import com.zenvafen.luckygold.ui.dialog.LoadingDialog;
import com.zenvafen.luckygold.ui.views.HeadBar;
import com.zenvafen.luckygold.ui.views.NestRecyclerView;
import com.zenvafen.luckygold.ui.views.UITextView;
import com.zenvafen.luckygold.ui.views.circularProgressButton.CircularProgressButton;
import com.zenvafen.luckygold.utils.BeanConverter;
import com.zenvafen.luckygold.utils.ImageLoader;
import com.zenvafen.luckygold.utils.JsonUtils;
import com.zenvafen.luckygold.utils.LoginUtils;
import com.zenvafen.luckygold.utils.StringUtils;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Func1;
import rx.subscriptions.CompositeSubscription;

public class TaskDetail2 extends BaseActivity {

    @Bind(R.id.headbar)
    HeadBar mHeadbar;
    @Bind(R.id.ivIcon)
    ImageView mIvIcon;

    @Bind(R.id.tvName1)
    TextView mTvTitle;
    @Bind(R.id.tvPeople)
    TextView mTvPeople;
    @Bind(R.id.tvNumber)
    TextView mTvNumber;
    @Bind(R.id.tvPrice)
    TextView mTvPrice;

    @Bind(R.id.tvInfo1)
    TextView mTvInfo1;
    @Bind(R.id.tvIntro)
    TextView mTvIntro;
    @Bind(R.id.btnUpload)
    UITextView mBtnUpload;
    @Bind(R.id.rv)
    NestRecyclerView mRv;
    @Bind(R.id.btnDownload)
    CircularProgressButton mBtnDownload;


    /**
     * Remote handle of TaskService; it is set only while the bound connection is up, and onDestroy
     * uses it to stop the service.
     */
    private ITaskServiceAidlInterface taskService;

    // -1 未下载，0 下载中，1 已下载待安装，2 可打开，3 已安装，4 网页任务
    private int downloadState = -1;

    /**
     * Created lazily on the first load and then reused, so repeated resumes do not stack several
     * dialogs.
     */
    private LoadingDialog loadingDialog;
    /**
     * Record built by the last startDownload; it takes the id of any existing row for the same
     * package, so saveOrUpdate replaces that row instead of adding a second one.
     */
    private DownloadModel downloadModel;
    /**
     * Read by showTaskInfo, onClick, startTaskService, onEvent and RuleAdapter, so all of them
     * depend on it being non-null once initData has run.
     */
    CpaInf taskInfo;
    /**
     * Collects the detail and download-URL requests; it must exist before loadTaskDetail adds to
     * it, or the add call throws.
     */
    CompositeSubscription subscriptions;

    @Override
    protected void setRootView() {
        setContentView(R.layout.activity_task_detail2);

    }

    @Override
    protected void initHeadBar() {
        mHeadbar.initLeftImage(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, R.mipmap.icon_back);
        mHeadbar.initTitle("快速任务");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register in initData. A RemoteException from stopTaskService is only
        // printed, so teardown still finishes.
        EventBus.getDefault().unregister(this);

        try {
            if (taskService != null) {
                taskService.stopTaskService();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initData() {
        EventBus.getDefault().register(this);
        // On API 21 and above, when usage access is missing, a dialog tells the user where in the
        // settings to grant it; no button listener is set here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && !LoginUtils.hasUsageAccess(this)) {
            SimpleDialogFragment.createBuilder(this, getSupportFragmentManager())
                    .setMessage("请在“设置”--“安全”--“有权查看使用情况的应用”选择“好运宝”--“开启")
                    .setTitle("提醒")
                    .setCancelableOnTouchOutside(false)
                    .setPositiveButtonText("去设置")
                    .setNegativeButtonText("忽略")
                    .show();
        }

        subscriptions = new CompositeSubscription();
        // The launching intent must carry a CpaInf under "item", because loadTaskDetail reads its
        // tid.
        taskInfo = getIntent().getParcelableExtra("item");

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume means that coming back after installing or opening the app
        // refreshes step and status, which feed downloadState and the rule colours.
        loadTaskDetail();

    }

    private void loadTaskDetail() {
        // The timer fires once after one second on the main thread. doOnSubscribe shows the dialog
        // as soon as the chain is subscribed, and flatMap then turns the tick into the detail
        // request.
        subscriptions.add(Observable.timer(1, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        if (loadingDialog == null) {
                            loadingDialog = new LoadingDialog();
                        }
                        // Checking isAdded keeps the same fragment from being shown twice when a
                        // resume comes while an earlier load is still pending.
                        if (!loadingDialog.isAdded() && !loadingDialog.isVisible())
                            loadingDialog.show(getSupportFragmentManager(), "loading");

                    }
                })
                .flatMap(new Func1<Object, Observable<String>>() {
                    @Override
                    public Observable<String> call(Object o) {
                        return ApiClient.getInstance().getTaskDetail(TaskDetail2.this, taskInfo.getTid());
                    }
                })
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        // doAfterTerminate runs after both success and error, so the dialog closes
                        // either way; dismissAllowingStateLoss does not throw if state has already
                        // been saved.
                        if (loadingDialog.isVisible())
                            loadingDialog.dismissAllowingStateLoss();
                    }
                })
                .subscribe(new JsonSubscriber(this) {
                    @Override
                    public void onSuccess(JSONObject json) {
                        // The local variable shadows the field, so TaskDetail2.this is needed to
                        // reach the held task. Any exception from copyProperties is swallowed and
                        // showTaskInfo still runs.
                        CpaInf taskInfo = JsonUtils.parseObject(json.toJSONString(), CpaInf.class);
                        BeanConverter convert = new BeanConverter();
                        try {
                            convert.copyProperties(taskInfo, TaskDetail2.this.taskInfo);
                        } catch (Exception e) {
                            // 忽略
                        }
                        showTaskInfo();
                    }
                }));
    }

    private void showTaskInfo() {
        // The fixed notice warns in red that the task must be played exactly as described, or its
        // reward is deducted.
        mTvInfo1.setText(Html.fromHtml("<font color=\"#eb413d\">温馨提示：</font>必须严格按照任务进行试玩，否则将被扣除任务奖励"));
        mTvTitle.setText(taskInfo.getTask_name());
        mTvNumber.setText("大小：" + taskInfo.getPackage_size() + "M");
        mTvPeople.setText("");
        // The price is turned into a string for StringUtils.formatMoney, and the yuan unit is
        // appended after it.
        mTvPrice.setText(StringUtils.formatMoney(taskInfo.getPrice() + "") + "元");
        ImageLoader.load(this, taskInfo.getTask_icon(), mIvIcon, 0);
        mTvIntro.setText(taskInfo.getDescription());
        // A new adapter is built on every load, so the rule colours follow the latest step.
        RuleAdapter adapter = new RuleAdapter(R.layout.item_task_progress, taskInfo.getRule());
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRv.setLayoutManager(layoutManager);
        mRv.setAdapter(adapter);
        
        // State 2 needs both a local download record for the package and the app installed.
        // Otherwise the state resets to -1, unless a download is running (0) or finished and
        // waiting for install (1), so a resume during or after a download keeps its state.
        if (DownloadDbService.getInstance(getApplicationContext()).queryByPackageName(taskInfo.getPackage_name()) != null
                && LoginUtils.isAppInstalled(this, taskInfo.getPackage_name())) {
            downloadState = 2;
            mBtnDownload.setIdleText("打开");
            mBtnDownload.setBackgroundResource(R.drawable.shape_round_green);
        } else if (downloadState != 0 && downloadState != 1) {
            downloadState = -1;
            mBtnDownload.setIdleText("下载");
            mBtnDownload.setBackgroundResource(R.drawable.selector_red_button);
        }

        // This runs after the button has been drawn. For example, type 1 with a record and the app
        // installed gets the open label from state 2 but ends in state 3, and onClick has no case
        // for 3.
        if ((taskInfo.getCpa_type() == 1 || taskInfo.getCpa_type() == 2) && LoginUtils.isAppInstalled(this, taskInfo.getPackage_name())) {
            downloadState = 3;
        }
        // Type 4 overrides every earlier choice, and the button then opens download_url as a link.
        if (taskInfo.getCpa_type() == 4) {
            downloadState = 4;
            mBtnDownload.setIdleText("打开链接");
            mBtnDownload.setBackgroundResource(R.drawable.shape_round_green);
        }
    }


    @OnClick({R.id.btnUpload, R.id.btnDownload})
    public void onClick(View v) {
        // Visitors (getVistor() == 1) are sent to login before either button does anything.
        if (mApplication.userInfo.getVistor() == 1) {
            LoginUtils.toLogin(this);
            return;
        }
        switch (v.getId()) {

            case R.id.btnUpload:
                Bundle bundle = new Bundle();
                bundle.putParcelable("item", taskInfo);
                // The same task object is passed on under the "item" key.
                showActivity(TaskUploadActivity.class, bundle);
                break;


            case R.id.btnDownload:
                // States 0 and 3 have no case, so a tap during a download or in state 3 does
                // nothing.
                switch (downloadState) {
                    case -1:
                        // For these two hosts, a download URL is first requested from the server
                        // by tid and written into the task, and only then does the download start;
                        // any other URL is downloaded as it is.
                        if (taskInfo.getDownload_url().contains("http://download.site-one.example") || taskInfo.getDownload_url().contains("http://download.site-two.example")) {
                            subscriptions.add(ApiClient.getInstance().getDownloadUrl(this, taskInfo.getTid())
                                    .subscribe(new JsonSubscriber(this) {
                                        @Override
                                        public void onSuccess(JSONObject json) {
                                            taskInfo.setDownload_url(json.getString("download_url"));
                                            startDownload();
                                        }
                                    }));
                        } else {
                            startDownload();
                        }
                        break;
                    case 1:
                        // State 1 is set only in onEvent, right after apkPath is assigned, so
                        // apkPath is set whenever this case runs.
                        LoginUtils.installApk(this, new File(apkPath));
                        break;
                    case 2:
                        LoginUtils.openApp(this, taskInfo.getPackage_name());
                        startTaskService();
                        break;
                    case 4:
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.VIEW");    //设置intent的Action属性
                        intent.setData(Uri.parse(taskInfo.getDownload_url()));    //设置intent的data和Type属性
                        startActivity(intent);
                        break;
                }
                break;
        }
    }


    private void startTaskService() {
        // Example with three rules: type 7 returns early at step 0 or step 2, type 6 only at step
        // 0, and status 2, 3 or 4 always returns.
        int step = taskInfo.getRule().size();
        // 以下情况不需要启动任务监控服务
        if ((taskInfo.getStep() == 0 && taskInfo.getCpa_type() == 7) || (taskInfo.getStep() == 0 && taskInfo.getCpa_type() == 6)
                || (taskInfo.getStep() == step - 1 && taskInfo.getCpa_type() == 7) || taskInfo.getStatus() == 3 || taskInfo.getStatus() == 4 || taskInfo.getStatus() == 2) {
            return;
        }
        // The service starts only when this app's own download record has status 1 or 2; otherwise
        // a toast says the app must be downloaded here to earn the reward.
        DownloadModel downloadModel = DownloadDbService.getInstance(getApplicationContext()).queryByPackageName(taskInfo.getPackage_name());
        if (downloadModel != null) {
            if (downloadModel.getDownload_status() == 1 || downloadModel.getDownload_status() == 2) {
                // Type and step are saved into the record first, so the record that travels to the
                // service in the intent matches the task's current progress.
                downloadModel.setCpa_type(taskInfo.getCpa_type());
                downloadModel.setStep(taskInfo.getStep());
                DownloadDbService.getInstance(getApplicationContext()).saveOrUpdate(downloadModel);
                Intent intent = new Intent(TaskDetail2.this, TaskService.class);
                Bundle bundle = new Bundle();
                bundle.putParcelable("item", downloadModel);
                intent.putExtras(bundle);
                // Binding supplies the handle used by onDestroy, and startService also starts it,
                // so its life is not tied to the binding alone.
                bindService(intent, serviceConnection, BIND_AUTO_CREATE);
                startService(intent);
            } else {
                toast("请在好运宝下载该应用,才能获取奖励");
            }
        } else {
            toast("请在好运宝下载该应用,才能获取奖励");
        }
    }

    private ServiceConnection serviceConnection = new ServiceConnection() {

        public void onServiceDisconnected(ComponentName name) {
            // Once this runs, onDestroy skips stopTaskService.
            taskService = null;
        }

        public void onServiceConnected(ComponentName name, IBinder service) {
            taskService = ITaskServiceAidlInterface.Stub.asInterface(service);
        }
    };


    private void startDownload() {

        // On API 23 and above without storage permission, this asks for it with request code 200
        // and returns without starting a download in this call.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1 && ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 200);
        } else {
            File downloadPath = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath());
            // The file name comes from the task name, so the canonical check below rejects names
            // that leave Downloads. For example, "../x" gives ".../Download/../x.apk", which
            // resolves outside, and the state stays -1.
            String apkFilePath = downloadPath.getPath() + File.separator + taskInfo.getTask_name() + ".apk";
            if (!isInsideDirectory(downloadPath, new File(apkFilePath))) {
                downloadState = -1;
                return;
            }
            // The state becomes 0 before the build; progress then arrives through onEvent.
            downloadState = 0;
            downloadModel = DownloadManager.getInstance().getBuilder()
                    .setUrl(taskInfo.getDownload_url())
                    .setName(taskInfo.getTask_name())
                    .setPath(apkFilePath)
                    .build();

            // tid is copied because onEvent matches events by tid, and package name, status and
            // step are what startTaskService later reads back from the database.
            downloadModel.setPackagename(taskInfo.getPackage_name());
            downloadModel.setStatus(taskInfo.getStatus());
            downloadModel.setStep(taskInfo.getStep());
            downloadModel.setTid(taskInfo.getTid());
            DownloadModel downloadModel1 = DownloadDbService.getInstance(getApplicationContext()).queryByPackageName(taskInfo.getPackage_name());
            if (downloadModel1 != null) {
                downloadModel.setId(downloadModel1.getId());
            }
            DownloadDbService.getInstance(getApplicationContext()).saveOrUpdate(downloadModel);
        }

    }

    private boolean isInsideDirectory(File base, File file) {
        try {
            // The trailing separator keeps a sibling folder such as "Download2" from passing as
            // inside "Download". An IOException counts as outside.
            String basePath = base.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(basePath);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Path of the finished APK, taken from the completion event and used again by a later tap in
     * state 1.
     */
    private String apkPath;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DownloadModel event) {
        // Events for other tasks are ignored. Progress and percentage text are applied first, then
        // the status decides the final state.
        if (taskInfo.getTid().equals(event.getTid())) {
            mBtnDownload.setProgress(event.getProgress());
            mBtnDownload.setText(event.getProgress() + "%");
            // Blue text is used while progress shows, and white text for the finished states
            // below.
            mBtnDownload.setTextColor(0xFF41BEF2);
            // Status 1 fills the bar, moves to state 1 and opens the installer at once; -1 goes
            // back to downloadable; 2 marks the app as openable.
            if (event.getDownload_status() == 1) {
                mBtnDownload.setProgress(100);
                downloadState = 1;
                apkPath = event.getPath();
                mBtnDownload.setCompleteText("安装");

                mBtnDownload.setTextColor(0xffffffff);
                LoginUtils.installApk(this, new File(apkPath));

            } else if (event.getDownload_status() == -1) {
                mBtnDownload.setTextColor(0xffffffff);
                downloadState = -1;
            } else if (event.getDownload_status() == 2) {
                mBtnDownload.setTextColor(0xffffffff);
                mBtnDownload.setCompleteText("打开");
                downloadState = 2;
            }
        }
    }


    /**
     * Inner class, so each row reads the activity's current taskInfo step when it is bound.
     */
    class RuleAdapter extends BaseRecyclerAdapter2<RuleBean> {
        public RuleAdapter(int layoutResId, List<RuleBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, int position) {
            // A step of 2 gives currentStep 1, so rows 0 and 1 are drawn red and the rest grey; a
            // step of 0 gives -1 and no row is highlighted.
            int currentStep = taskInfo.getStep() - 1;
            RuleBean ruleBean = getItem(position);
            TextView tvStep = holder.getView(R.id.tvStep);
            TextView tvContent = holder.getView(R.id.tvContent);
            TextView tvPrice = holder.getView(R.id.tvReward);
            // The grey defaults are reset on every bind because rows are recycled; without the
            // reset, a reused red row would stay red.
            tvStep.setBackgroundResource(R.drawable.shape_round_grey);
            tvContent.setTextColor(0xff9a9a9a);
            tvPrice.setTextColor(0xff9a9a9a);
            tvStep.setText((position + 1) + "");
            tvContent.setText(ruleBean.getDescription());
            tvPrice.setText(StringUtils.formatMoney(ruleBean.getReward_1() + "") + "元");
            if (position <= currentStep) {
                tvStep.setBackgroundResource(R.drawable.shape_round_red);
                tvContent.setTextColor(0xffeb413d);
                tvPrice.setTextColor(0xffeb413d);
            }
        }
    }

}
