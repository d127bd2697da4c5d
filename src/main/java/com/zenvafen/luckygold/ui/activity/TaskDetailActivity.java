/*
 * Shows one reward task, passed in as the parcelable "item" extra, and drives its download,
 * install, open and step-reward flow. initData registers for EventBus, reads the task and loads
 * its details. Each load merges the server data into cpaInf and rebuilds the step list through
 * bindTaskInfo, the branch or rule builders and addSubmitButton. taskStatus is the shared state
 * that the main button, download events and the submit button all read and write. Download
 * progress arrives as DownloadModel events. onDestroy cancels all requests, stops the bound task
 * service and posts the final task in a TaskChangeEvent.
 */
package com.zenvafen.luckygold.ui.activity;

import android.Manifest.permission;
import android.app.Dialog;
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
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.avast.android.dialogs.fragment.SimpleDialogFragment;
import com.avast.android.dialogs.iface.IPositiveButtonDialogListener;
import com.zenvafen.luckygold.ITaskServiceAidlInterface;
import com.zenvafen.luckygold.R;
import com.zenvafen.luckygold.listener.OnItemClickListener;
import com.zenvafen.luckygold.database.DownloadDbService;
import com.zenvafen.luckygold.database.DownloadModel;
import com.zenvafen.luckygold.event.TaskChangeEvent;
import com.zenvafen.luckygold.http.ApiClient;
import com.zenvafen.luckygold.http.download.DownloadManager;
import com.zenvafen.luckygold.http.subscriber.JsonSubscriber;
import com.zenvafen.luckygold.http.subscriber.LoadingSubscriber;
import com.zenvafen.luckygold.model.BranchBean;
import com.zenvafen.luckygold.model.CpaInf;
import com.zenvafen.luckygold.model.RuleBean;
import com.zenvafen.luckygold.model.branch.ProcedureBean;
import com.zenvafen.luckygold.service.TaskService;
import com.zenvafen.luckygold.ui.BaseActivity;
import com.zenvafen.luckygold.ui.adapter.BranchAdapter;
import com.zenvafen.luckygold.ui.dialog.LoadingDialog;
import com.zenvafen.luckygold.ui.dialog.PromptDialog;
import com.zenvafen.luckygold.ui.dialog.SimpleAlertDialog;
import com.zenvafen.luckygold.ui.dialog.SubmitDialog;
import com.zenvafen.luckygold.ui.views.HeadBar;
import com.zenvafen.luckygold.ui.views.RoundImageView;
import com.zenvafen.luckygold.ui.views.UITextView;
import com.zenvafen.luckygold.utils.BeanConverter;
import com.zenvafen.luckygold.utils.DensityUtils;
import com.zenvafen.luckygold.utils.ImageLoader;
import com.zenvafen.luckygold.utils.JsonUtils;
import com.zenvafen.luckygold.utils.LogUtils;
import com.zenvafen.luckygold.utils.LoginUtils;
import com.zenvafen.luckygold.utils.StringUtils;
import com.zenvafen.luckygold.utils.TextSpanUtils;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Func1;
import rx.subscriptions.CompositeSubscription;

public class TaskDetailActivity extends BaseActivity implements IPositiveButtonDialogListener, SubmitDialog.SubmitListener {
    @Bind(R.id.headbar)
    HeadBar mHeadbar;
    @Bind(R.id.ivIcon)
    RoundImageView mIvIcon;
    @Bind(R.id.tvName)
    TextView mTvName;
    @Bind(R.id.tvSize)
    TextView mTvSize;
    @Bind(R.id.tvReward)
    TextView mTvReward;
    @Bind(R.id.tvSafe)
    TextView mTvSafe;
    @Bind(R.id.tvIntro)
    TextView mTvIntro;
    @Bind(R.id.tvTips)
    TextView mTvTips;
    @Bind(R.id.tvWarn)
    TextView mTvWarn;
    @Bind(R.id.llStep)
    LinearLayout mLlStep;
    @Bind(R.id.llWarn)
    LinearLayout llWarn;
    @Bind(R.id.tvOpen)
    UITextView mTvOpen;
    @Bind(R.id.pbDownload)
    ProgressBar mProgressBar;
    @Bind(R.id.ivMsg)
    ImageView ivMsg;
    @Bind(R.id.btn_examplePickture)
    Button btnExamplePicture;
    @Bind(R.id.rv)
    RecyclerView mRv;
    /**
     * Created lazily and shared by loadTaskDetail and onSubmit, so overlapping requests reuse one
     * dialog instead of stacking several.
     */
    private LoadingDialog loadingDialog;
    private int taskStatus = 0; //0:未下载，1：下载中，2：已下载，3：开启中，4：流程中，6：链接任务
    /**
     * Holds the download record last built by startDownload; it is reused when the same package
     * already has a database row.
     */
    private DownloadModel downloadTask;
    /**
     * The current task. Every load merges into this one instance rather than replacing it, so
     * listeners and tags that captured it keep seeing fresh values.
     */
    private CpaInf cpaInf;
    /**
     * Created in initData. Every request is added here so onDestroy can cancel them all at once;
     * any request method called before initData would hit null.
     */
    private CompositeSubscription subscriptions;
    /**
     * Non-null only between onServiceConnected and onServiceDisconnected, which happens after
     * startTaskService binds.
     */
    private ITaskServiceAidlInterface taskService;
    /**
     * Set when a download event reports status 1 and read by the install case of onClick, so
     * install works only after such an event has arrived.
     */
    private String downloadPath;
    /**
     * Built on the first load that has branches. Later loads only notify it.
     */
    BranchAdapter branchAdapter;
    /**
     * Gate that allows one step-reward request at a time: submitStep clears it and the
     * subscriber's onFinish sets it back.
     */
    boolean requesting=true;
    /**
     * Index of the branch shown last. It survives reloads, so a refresh reselects the same branch;
     * it must stay below the branch count.
     */
    private int selectedBranch = 0;

    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // Converts the binder into the AIDL proxy that onDestroy uses to stop the task
            // service.
            taskService = ITaskServiceAidlInterface.Stub.asInterface(service);

        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            taskService = null;
        }
    };

    @Override
    protected void onDestroy() {
        // Cleanup order: cancel requests first so no callback touches views that are going away,
        // then stop the service if it is bound, then publish the task before leaving the event
        // bus.
        super.onDestroy();
        if (subscriptions != null) {
            subscriptions.unsubscribe();
        }
        try {
            if (taskService != null) {
                taskService.stopTaskService();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        TaskChangeEvent event = new TaskChangeEvent();
        event.setCpaInf(cpaInf);
        // Listeners receive cpaInf as merged by the last successful load, so they see the latest
        // progress of this task.
        EventBus.getDefault().post(event);
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void setRootView() {
        setContentView(R.layout.activity_task_detail);
    }

    @Override
    protected void initData() {
        EventBus.getDefault().register(this);
        // Every later method dereferences cpaInf, so the starting intent must carry the "item"
        // parcelable.
        cpaInf = getIntent().getParcelableExtra("item");
        subscriptions = new CompositeSubscription();
        // The usage-access prompt is shown before the first load, and the load runs whatever the
        // user answers.
        showUsageAccessDialog();
        loadTaskDetail();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any successful result, such as coming back from the screenshot screen, triggers a full
        // reload. The request-code check below runs independently, so a result can do both.
        if (resultCode == RESULT_OK) {
            //返回成功,重新加载数据
            loadTaskDetail();
        }
        // 5000 is the request code used by the uninstall prompt. If the package is still installed
        // the user is reminded again; otherwise the download starts as if the button had been
        // pressed.
        if (requestCode == 5000) {
            if (LoginUtils.isAppInstalled(this, cpaInf.getPackage_name())) {
                toast("您需要卸载原有应用程序才能完成任务哦~");
            } else {
                // URLs on two particular download hosts are first exchanged through getDownloadUrl
                // for the real address, which replaces download_url before downloading; every
                // other URL is used as it is.
                if (cpaInf.getDownload_url().contains("http://download.alpha.example") || cpaInf.getDownload_url().contains("http://download.beta.example")) {
                    subscriptions.add(ApiClient.getInstance().getDownloadUrl(this,cpaInf.getTid()).subscribe(new JsonSubscriber(this) {
                        @Override
                        public void onSuccess(JSONObject result) {
                            cpaInf.setDownload_url(result.getString("download_url"));
                            startDownload();
                        }
                    }));
                } else {
                    startDownload();
                }
            }
        }
    }

    /**
     * 显示用于请求使用权限的对话框
     */
    private void showUsageAccessDialog() {
        // Usage-access settings exist from API 21 on. The prompt appears only when access is
        // missing and the device supports it, and its positive button is handled by
        // onPositiveButtonClicked.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (!LoginUtils.hasUsageAccess(this) && LoginUtils.isUsageAccessSupported(this)) {
                SimpleDialogFragment.createBuilder(this, getSupportFragmentManager())
                        .setMessage("请在“设置”--“安全”--“有权查看使用情况的应用”选择“约钱”--“开启")
                        .setTitle("提醒")
                        .setCancelableOnTouchOutside(false)
                        .setPositiveButtonText("去设置")
                        .setNegativeButtonText("忽略")
                        .show();
            }
        }
    }

    /**
     * 加载任务详情，包括进度等
     */
    private void loadTaskDetail() {
        // Waits one second on the main thread before fetching. doOnSubscribe shows the loading
        // dialog at once, and the isAdded check keeps a second concurrent load from adding the
        // same fragment twice.
        subscriptions.add(Observable.timer(1, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        if (loadingDialog == null) {
                            loadingDialog = new LoadingDialog();
                        }
                        if (!loadingDialog.isAdded() && !loadingDialog.isVisible()) {
                            loadingDialog.show(getSupportFragmentManager(), "loading");
                        }
                    }
                })
                .flatMap(new Func1<Long, Observable<String>>() {
                    @Override
                    public Observable<String> call(Long aLong) {
                        // The timer tick value is ignored; it only delays the detail request.
                        return requestDetail(aLong);
                    }

                    public Observable<String> requestDetail(Long num) {
                        return ApiClient.getInstance().getTaskDetail(TaskDetailActivity.this,cpaInf.getTid());
                    }
                })
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        // Runs after success or error. dismissAllowingStateLoss lets the dialog
                        // close even if the activity has already saved its state.
                        if (loadingDialog.isVisible()) {
                            loadingDialog.dismissAllowingStateLoss();
                        }
                    }
                })
                .subscribe(new JsonSubscriber(this) {
                    @Override
                    public void onSuccess(JSONObject result) {
                        LogUtils.log(result.toString());
                        String rString=result.toString();
                        //对user_progress 字段进行处理
                        if (rString.contains("\"user_progress\":[]")){
                            rString=rString.replace("\"user_progress\":[]","\"user_progress\":{}");
                            result = JSONObject.parseObject(rString);
                        }
                        CpaInf parse = JsonUtils.parseObject(result.toJSONString(), CpaInf.class);
                        // Merges the freshly parsed task with cpaInf through BeanConverter. Any
                        // exception is swallowed, and the views are rebound from cpaInf either
                        // way.
                        BeanConverter merger = new BeanConverter();
                        try {
                            merger.copyProperties(parse, cpaInf);
                        } catch (Exception e) {
                        }
                        bindTaskInfo();
                    }
                }));
    }

    /**
     * 显示任务信息
     */
    private void bindTaskInfo() {
        // Intro and safety links are only ever made visible here, never hidden again on a later
        // load.
        if (!StringUtils.isEmpty((CharSequence) cpaInf.getTask_intro())) {
            mTvIntro.setVisibility(View.VISIBLE);
        }
        if (!StringUtils.isEmpty((CharSequence) cpaInf.getTask_safe())) {
            mTvSafe.setVisibility(View.VISIBLE);
        }
        mProgressBar.setVisibility(View.GONE);
        mTvName.setText(cpaInf.getTask_name());
        ImageLoader.load(this, cpaInf.getTask_icon(), mIvIcon, 0);
        mTvSize.setText("大小：" + cpaInf.getPackage_size() + "M");
        String reward = "总奖励：" + StringUtils.formatMoney(cpaInf.getPrice()) + "元";
        mTvReward.setText(reward);
        // The red span starts after the full-width colon, so only the amount and unit are colored.
        // For "总奖励：12.5元" the colon is at index 3 and the span covers index 4 to the end.
        int start = reward.lastIndexOf("：");
        TextSpanUtils.setColorSpan(mTvReward, start + 1, reward.length(), getResources().getColor(R.color.red));
        if (!StringUtils.isEmpty((CharSequence) cpaInf.getTip())) {
            mTvTips.setText("温馨提示：" + cpaInf.getTip());
        } else {
            mTvTips.setText("温馨提示：必须从约钱下载打开" + cpaInf.getTask_name() + "才能获得奖励");
        }
        // The span 0 to 5 covers exactly the five-character prompt prefix, including its
        // full-width colon, in either branch above.
        TextSpanUtils.setColorSpan(mTvTips, 0, 5, getResources().getColor(R.color.red));
        mTvOpen.setEnabled(true);
        // The status is decided in order, and later checks win. A recorded download plus an
        // installed app means open (3), otherwise download (0). Installed types 1 and 2 become 4
        // but keep the button text set just before. Type 4 always becomes the link state 6.
        DownloadModel downloadModel = DownloadDbService.getInstance(getApplicationContext()).queryByPackageName(cpaInf.getPackage_name());
        boolean isInstalled = LoginUtils.isAppInstalled(this, cpaInf.getPackage_name());
        if (downloadModel != null && isInstalled) {
            taskStatus = 3;
            mTvOpen.setText("打开");
            mTvOpen.setBackgroundResource(R.drawable.shape_round_green);
        } else {
            taskStatus = 0;
            mTvOpen.setText("下载");
            mTvOpen.setBackgroundResource(R.drawable.selector_red_button);
        }
        // Example: a type 1 task that is installed but has no download row shows "下载" while
        // taskStatus is 4, so a click opens the app instead of downloading.
        if ((cpaInf.getCpa_type() == 1 || cpaInf.getCpa_type() == 2) && isInstalled) {
            taskStatus = 4;
        }
        if (cpaInf.getCpa_type() == 4) {
            //返回URL类型的任务，直接打开浏览器...
            taskStatus = 6;
            mTvOpen.setText("打开链接");
            mTvOpen.setBackgroundResource(R.drawable.shape_round_green);
        }
        // Branch steps are drawn first. setupRules clears mLlStep when rules exist, so rules
        // replace branch steps when a task has both.
        setupBranches();
        setupRules();
        if (cpaInf.getCpa_type()==3){
            // Type 3 tasks with branches already fetched progress with refresh=true inside
            // setupBranches; this call is the one that actually recolors rows.
            loadUserProgress(false);
        }
    }

    /**
     * 加载分支流程信息
     */
    private void setupBranches() {
        // The grid has as many columns as there are branches, so all branch tabs sit in one row.
        // An empty or missing list hides the grid.
        if (cpaInf.getBranch() != null && cpaInf.getBranch().size() != 0) {
            if (branchAdapter == null) {
                branchAdapter = new BranchAdapter(this, cpaInf.getBranch());
                mRv.setLayoutManager(new GridLayoutManager(this, cpaInf.getBranch().size()));
                mRv.setAdapter(branchAdapter);
                branchAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // Only one branch is checked at a time: all flags are cleared before the
                        // tapped one is set.
                        for (int i = 0; i < branchAdapter.getData().size(); i++) {
                            branchAdapter.getData().get(i).setChecking(false);
                        }
                        branchAdapter.getData().get(position).setChecking(true);
                        branchAdapter.notifyDataSetChanged();
                        // Type 8 shows screenshot steps and type 3 shows reward steps; any other
                        // type only moves the highlight.
                        if (cpaInf.getCpa_type() == 8) {
                            showBranchSteps(position);
                        }else if(cpaInf.getCpa_type()==3){
                            showBranch(position);
                        }
                    }
                });
            } else {
                // On reload the existing adapter is only notified; it keeps the list it was
                // created with.
                branchAdapter.notifyDataSetChanged();
            }
            // Reselects the remembered branch after each load and redraws its steps for the
            // matching type.
            cpaInf.getBranch().get(selectedBranch).setChecking(true);
            if (cpaInf.getCpa_type() == 8) {
                showBranchSteps(selectedBranch);
            }else if(cpaInf.getCpa_type()==3){
                showBranch(selectedBranch);
                loadUserProgress(true);
            }
        } else {
            mRv.setVisibility(View.GONE);
        }
    }
    //显示cpa类型为3的分支步骤信息
    private void showBranch(final int postion) {
        // Remembered so the next reload returns to this branch.
        selectedBranch=postion;
        llWarn.setVisibility(View.GONE);
        if(cpaInf.getBranch() !=null && cpaInf.getBranch().size()!=0){
            BranchBean bean = cpaInf.getBranch().get(postion);
            // A missing branch or procedure list returns early and leaves the previous step rows
            // on screen.
            if (bean == null || bean.getProcedure() == null) {
                return;
            }
            mLlStep.removeAllViews();
            if (StringUtils.isEmpty((CharSequence) cpaInf.getDescription())) {
                llWarn.setVisibility(View.GONE);
            } else {
                llWarn.setVisibility(View.VISIBLE);
                mTvWarn.setText(cpaInf.getDescription());
            }
            // Rows beyond the fifth go into this extra container, which stays hidden until the
            // unlock row is tapped.
            LinearLayout seconLinearLayout=new LinearLayout(this);
            seconLinearLayout.setOrientation(LinearLayout.VERTICAL);
            View lineBottom=null;
            for (int i = 0; i < bean.getProcedure().size(); i++) {
                ProcedureBean stepBean = bean.getProcedure().get(i);
                View itemView = LayoutInflater.from(this).inflate(R.layout.item_task_step, mLlStep, false);
                TextView tvStepNumber = (TextView) itemView.findViewById(R.id.tvStepNumber);
                TextView tvStepContent = (TextView) itemView.findViewById(R.id.tvStepContent);
                TextView tvStepReward = (TextView) itemView.findViewById(R.id.tvStepReward);
                View lineTop = itemView.findViewById(R.id.lineTop);
                View lineBottom1 = itemView.findViewById(R.id.lineBottom);
                tvStepNumber.setText(i + 1 + "");
                tvStepContent.setText(stepBean.getDescription());
                tvStepReward.setText("+" + StringUtils.formatMoney("" + stepBean.getReward_1()) + "元");
                // The row index travels on the view tag so the shared listener knows which step it
                // is for.
                tvStepReward.setTag(R.id.tag_first, i);
                // Steps are 1-based against the counters. Steps up to user_step are claimed, those
                // up to user_level can be claimed by a tap, and the rest are grey. Example:
                // user_step 2 and user_level 4 give steps 1–2 "已领取", 3–4 tappable, 5 and up grey.
                if (i + 1 <= bean.getUser_step()) {
                    tvStepNumber.setBackgroundResource(R.drawable.shape_round_red2);
                    tvStepContent.setTextColor(getResources().getColor(R.color.black_text));
                    tvStepReward.setBackgroundResource(R.drawable.shape_round_rightcornner_red2);
                    lineTop.setBackgroundColor(getResources().getColor(R.color.red));
                    lineBottom1.setBackgroundColor(getResources().getColor(R.color.red));
                    tvStepReward.setText("已领取");
                    tvStepReward.setOnClickListener(null);
                } else if (i + 1 <= bean.getUser_level()) {
                    tvStepNumber.setBackgroundResource(R.drawable.shape_round_red2);
                    tvStepContent.setTextColor(getResources().getColor(R.color.black_text));
                    tvStepReward.setBackgroundResource(R.drawable.shape_round_rightcornner_red2);
                    lineTop.setBackgroundColor(getResources().getColor(R.color.red));
                    lineBottom1.setBackgroundColor(getResources().getColor(R.color.red));
                    tvStepReward.setText(tvStepReward.getText()+"\n点击领取");
                    tvStepReward.setTag(R.id.tag_second,bean);
                    tvStepReward.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            int pos=(int)v.getTag(R.id.tag_first);
                            BranchBean branch=(BranchBean) v.getTag(R.id.tag_second);
                            int userStep=branch.getUser_step();
                            int level=branch.getUser_level();
                            if (cpaInf.getCpa_type()==3){
                                // Checks the range again against the tagged branch before sending
                                // a zero-based step index with the branch number.
                                if (pos+1>userStep && pos+1<=level){
                                    submitStep(branch.getBranch_number(),pos);
                                }
                            }
                        }
                    });
                } else {
                    tvStepNumber.setBackgroundResource(R.drawable.shape_round_grey);
                    tvStepContent.setTextColor(getResources().getColor(R.color.text_grey));
                    tvStepReward.setBackgroundResource(R.drawable.shape_round_rightcornner_grey);
                    lineTop.setBackgroundColor(getResources().getColor(R.color.stroke_grey));
                    lineBottom1.setBackgroundColor(getResources().getColor(R.color.stroke_grey));
                }
                if (i == 0) {
                    lineTop.setVisibility(View.INVISIBLE);
                }
                if (i == bean.getProcedure().size() - 1) {
                    lineBottom1.setVisibility(View.INVISIBLE);
                }
                // The fifth row's bottom line is kept so it can be hidden while the extra rows are
                // collapsed and restored once they are shown.
                if (i == 4) {
                    lineBottom=lineBottom1;
                }
                if (i>=5){
                    seconLinearLayout.addView(itemView);
                }else{
                    mLlStep.addView(itemView);
                }
            }
            if (mLlStep.getChildCount() != 0) {
                // With more than five steps the hidden container and an unlock row are appended.
                // The row shows the branch's unlocked_reward, or zero when that is empty.
                if(cpaInf.getBranch().get(postion).getProcedure().size()>5){
                    mLlStep.addView(seconLinearLayout);
                    seconLinearLayout.setVisibility(View.GONE);
                    if(lineBottom.getVisibility()==View.VISIBLE){
                        lineBottom.setVisibility(View.INVISIBLE);
                    }
                    View itemView=LayoutInflater.from(this).inflate(R.layout.item_task_textview, mLlStep, false);
                    ImageView iv= (ImageView) itemView.findViewById(R.id.ivIcon);
                    TextView tvContent= (TextView) itemView.findViewById(R.id.tvContent);
                    iv.setImageResource(R.mipmap.unlock);
                    if (!TextUtils.isEmpty(cpaInf.getBranch().get(postion).getUnlocked_reward())){
                        tvContent.setText("解锁更多任务(+"+StringUtils.formatMoney(cpaInf.getBranch().get(postion).getUnlocked_reward())+"元)");
                    }else{
                        tvContent.setText("解锁更多任务(+0元)");
                    }
                    itemView.setTag(R.id.tag_first,seconLinearLayout);
                    itemView.setTag(R.id.tag_second,lineBottom);
                    itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // One-shot expand: shows the extra rows, reconnects the fifth row's
                            // line, then hides the unlock row itself.
                            LinearLayout ll=(LinearLayout) v.getTag(R.id.tag_first);
                            View line=(View)v.getTag(R.id.tag_second);
                            ll.setVisibility(View.VISIBLE);
                            if (line.getVisibility()!=View.VISIBLE){
                                line.setVisibility(View.VISIBLE);
                            }
                            v.setVisibility(View.GONE);
                        }
                    });
                    mLlStep.addView(itemView);
                }
                // Inserted at index 0, so the submit button sits above the steps.
                addSubmitButton();
            }
        }else{
            mRv.setVisibility(View.GONE);
        }
    }

    //显示 cpa 有分支流程信息章节信息
    private void showBranchSteps(final int postion) {
        // Reached for type 8 tasks. The steps are rebuilt from scratch, and the example-picture
        // button is shown even when the guard below returns early.
        selectedBranch = postion;
        mLlStep.removeAllViews();
        btnExamplePicture.setVisibility(View.VISIBLE);
        llWarn.setVisibility(View.GONE);
        if (cpaInf.getBranch() == null || cpaInf.getBranch().get(postion) == null || cpaInf.getBranch().get(postion).getProcedure() == null) {
            return;
        }
        LinearLayout seconLinearLayout=new LinearLayout(this);
        seconLinearLayout.setOrientation(LinearLayout.VERTICAL);
        View lineBottom=null;
        for (int i = 0; i < cpaInf.getBranch().get(postion).getProcedure().size(); i++) {
            final ProcedureBean stepBean = cpaInf.getBranch().get(postion).getProcedure().get(i);
            View itemView = LayoutInflater.from(this).inflate(R.layout.item_task_step1, mLlStep, false);
            TextView tvStepNumber = (TextView) itemView.findViewById(R.id.tvStepNumber);
            TextView tvStepContent = (TextView) itemView.findViewById(R.id.tvStepContent);
            TextView tvStepReward = (TextView) itemView.findViewById(R.id.tvStepReward);
            TextView tvStepStatus = (TextView) itemView.findViewById(R.id.tvStepStatus);
            View lineTop = itemView.findViewById(R.id.lineTop);
            View lineBottom1 = itemView.findViewById(R.id.lineBottom);
            if (i == 0) {
                lineTop.setVisibility(View.INVISIBLE);
            }
            if (i == cpaInf.getBranch().get(postion).getProcedure().size() - 1) {
                lineBottom1.setVisibility(View.INVISIBLE);
            }
            if (i == 4) {
                lineBottom=lineBottom1;
            }
            tvStepNumber.setText(i + 1 + "");
            // Empty descriptions and rewards fall back to blank text and "+0元" instead of leaving
            // the layout's default text.
            if (!TextUtils.isEmpty(stepBean.getStep_description())) {
                tvStepContent.setText(stepBean.getStep_description());
            } else {
                tvStepContent.setText("");
            }
            if (!TextUtils.isEmpty(stepBean.getReward())) {
                tvStepReward.setText("+" + StringUtils.formatMoney(stepBean.getReward()) + "元");
            } else {
                tvStepReward.setText("+0元");
            }

            // Branch and row index ride on the tag because this listener is shared across rows.
            tvStepStatus.setTag(R.id.tag_first, cpaInf.getBranch().get(postion));
            tvStepStatus.setTag(R.id.tag_second, i);
            tvStepStatus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uploads are allowed only for an installed app whose download row reached
                    // status 2, or for link tasks. The result code 1000 returns here, and
                    // RESULT_OK reloads the details.
                    if (isDownloadReady() || taskStatus == 6) {
                        BranchBean branchBean = (BranchBean) v.getTag(R.id.tag_first);
                        int stepPosition = (int) v.getTag(R.id.tag_second);
                        Intent it = new Intent(TaskDetailActivity.this, SceenShotActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("tid", cpaInf.getTid());
                        bundle.putInt("sceenShotType", 0);
                        bundle.putParcelable("branchBean", branchBean);
                        bundle.putInt("stepPosition", stepPosition);
                        it.putExtras(bundle);
                        startActivityForResult(it, 1000);
                    } else {
                        toast("必须从约钱下载该应用，才能获取奖励");
                    }
                }
            });
            // A non-empty status from the server picks the label: "1" upload, "2" under review,
            // "3" failed, "4" approved, anything else locked. Locked rows lose their click
            // listener.
            if (stepBean.getUser_progress() != null) {
                String status = stepBean.getUser_progress().getStatus();
                if (!TextUtils.isEmpty(status)) {
                    if ("1".equals(status)) {
                        tvStepStatus.setText("上传截图");
                    } else if ("2".equals(status)) {
                        tvStepStatus.setBackground(getResources().getDrawable(R.drawable.shape_round_red4));
                        tvStepStatus.setText("审核中");
                    } else if ("3".equals(status)) {
                        tvStepStatus.setBackground(getResources().getDrawable(R.drawable.shape_round_grey));
                        tvStepStatus.setText("审核失败");
                    } else if ("4".equals(status)) {
                        tvStepStatus.setBackground(getResources().getDrawable(R.drawable.shape_round_red4));
                        tvStepStatus.setText("审核成功");
                    } else {
                        tvStepStatus.setBackground(getResources().getDrawable(R.drawable.shape_round_red4));
                        tvStepNumber.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_round_grey));
                        tvStepContent.setTextColor(getResources().getColor(R.color.gray));
                        tvStepStatus.setText("待解锁");
                        tvStepStatus.setOnClickListener(null);
                    }
                } else {
                    // With no status the row unlocks by number. step_number must parse as a
                    // decimal integer, and rows up to the branch's unlocked_step can upload.
                    // Example: unlocked_step 3 leaves step "4" locked.
                    if (Integer.parseInt(stepBean.getStep_number()) <= cpaInf.getBranch().get(postion).getUnlocked_step()) {
                        tvStepStatus.setText("上传截图");
                    } else {
                        tvStepStatus.setBackground(getResources().getDrawable(R.drawable.shape_round_red4));
                        tvStepNumber.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_round_grey));
                        tvStepContent.setTextColor(getResources().getColor(R.color.gray));
                        tvStepStatus.setText("待解锁");
                        tvStepStatus.setOnClickListener(null);
                    }
                }
            } else {
                if (Integer.parseInt(stepBean.getStep_number()) <= cpaInf.getBranch().get(postion).getUnlocked_step()) {
                    tvStepStatus.setText("上传截图");
                } else {
                    tvStepStatus.setBackground(getResources().getDrawable(R.drawable.shape_round_red4));
                    tvStepNumber.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_round_grey));
                    tvStepContent.setTextColor(getResources().getColor(R.color.gray));
                    tvStepStatus.setText("待解锁");
                    tvStepStatus.setOnClickListener(null);
                }
            }
            if (i>=5){
                seconLinearLayout.addView(itemView);
            }else{
                mLlStep.addView(itemView);
            }
        }
        // Same collapse-after-five layout as showBranch, with the unlock row appended after the
        // hidden container.
        if (cpaInf.getBranch().get(postion).getProcedure().size()>5){
            mLlStep.addView(seconLinearLayout);
            seconLinearLayout.setVisibility(View.GONE);
            if (lineBottom.getVisibility() == View.VISIBLE) {
                lineBottom.setVisibility(View.INVISIBLE);
            }
            View itemView=LayoutInflater.from(this).inflate(R.layout.item_task_textview, mLlStep, false);
            ImageView iv= (ImageView) itemView.findViewById(R.id.ivIcon);
            TextView tvContent= (TextView) itemView.findViewById(R.id.tvContent);
            iv.setImageResource(R.mipmap.unlock);
            if (!TextUtils.isEmpty(cpaInf.getBranch().get(postion).getUnlocked_reward())){
                tvContent.setText("解锁更多任务(+"+StringUtils.formatMoney(cpaInf.getBranch().get(postion).getUnlocked_reward())+"元)");
            }else{
                tvContent.setText("解锁更多任务(+0元)");
            }
            itemView.setTag(R.id.tag_first,seconLinearLayout);
            itemView.setTag(R.id.tag_second,lineBottom);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LinearLayout ll=(LinearLayout) v.getTag(R.id.tag_first);
                    View line=(View)v.getTag(R.id.tag_second);
                    ll.setVisibility(View.VISIBLE);
                    if (line.getVisibility()!=View.VISIBLE){
                        line.setVisibility(View.VISIBLE);
                    }
                    v.setVisibility(View.GONE);
                }
            });
            mLlStep.addView(itemView);
        }
        // The branch index is stored on the tag so the example screen opens with type 1 for the
        // branch shown last.
        btnExamplePicture.setTag(R.id.tag_first,postion);
        btnExamplePicture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos=(int)v.getTag(R.id.tag_first);
                Bundle bundle=new Bundle();
                bundle.putInt("sceenShotType",1);
                bundle.putParcelable("branchBean",cpaInf.getBranch().get(pos));
                showActivity(SceenShotActivity.class,bundle);
            }
        });

        // The warning and submit button appear only when at least one step row was added.
        if (mLlStep.getChildCount() != 0) {

            if (StringUtils.isEmpty((CharSequence) cpaInf.getDescription())) {
                llWarn.setVisibility(View.GONE);
            } else {
                llWarn.setVisibility(View.VISIBLE);
                mTvWarn.setText(cpaInf.getDescription());
            }
            addSubmitButton();
        }
    }

    /**
     * 加载流程信息
     */
    private void setupRules() {
        // With no rules this returns early and leaves whatever branch steps were drawn.
        if (cpaInf.getRule().size() == 0) {
            return;
        }
        llWarn.setVisibility(View.GONE);
        mLlStep.removeAllViews();
        for (int i = 0; i < cpaInf.getRule().size(); i++) {
            final RuleBean bean = cpaInf.getRule().get(i);
            View itemView = LayoutInflater.from(this).inflate(R.layout.item_task_step, mLlStep, false);
            TextView tvStepNumber = (TextView) itemView.findViewById(R.id.tvStepNumber);
            TextView tvStepContent = (TextView) itemView.findViewById(R.id.tvStepContent);
            TextView tvStepReward = (TextView) itemView.findViewById(R.id.tvStepReward);
            View lineTop = itemView.findViewById(R.id.lineTop);
            View lineBottom = itemView.findViewById(R.id.lineBottom);
            tvStepNumber.setText(i + 1 + "");
            tvStepContent.setText(bean.getDescription());
            tvStepReward.setText("+" + StringUtils.formatMoney("" + bean.getReward_1()) + "元");
            final int stepIndex = i;
            // Rule rewards can be claimed only on type 3 tasks. The level comes from cpaInf, with
            // 0 when it cannot be read, and must be above 1 with the step inside it. The branch
            // number sent is null.
            tvStepReward.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int level = StringUtils.toInt(cpaInf.getLevel(), 0);
                    if (cpaInf.getCpa_type() == 3) {
                        if (level > 1 && stepIndex + 1 <= level) {
                            submitStep(null, stepIndex);
                        }
                    }
                }
            });
            mLlStep.addView(itemView);

            // The first getStep() rows are red. Example: step 2 colors rows 0 and 1, and rows 2
            // and up stay grey.
            if (i <= cpaInf.getStep() - 1) {
                tvStepNumber.setBackgroundResource(R.drawable.shape_round_red2);
                tvStepContent.setTextColor(getResources().getColor(R.color.black_text));
                tvStepReward.setBackgroundResource(R.drawable.shape_round_rightcornner_red2);
                lineTop.setBackgroundColor(getResources().getColor(R.color.red));
                lineBottom.setBackgroundColor(getResources().getColor(R.color.red));
            } else {
                tvStepNumber.setBackgroundResource(R.drawable.shape_round_grey);
                tvStepContent.setTextColor(getResources().getColor(R.color.text_grey));
                tvStepReward.setBackgroundResource(R.drawable.shape_round_rightcornner_grey);
                lineTop.setBackgroundColor(getResources().getColor(R.color.stroke_grey));
                lineBottom.setBackgroundColor(getResources().getColor(R.color.stroke_grey));
            }
        }
        if (mLlStep.getChildCount() != 0) {
            // The first row's top line and the last row's bottom line are hidden. This happens
            // before addSubmitButton inserts at index 0, because the button has no line views to
            // look up.
            mLlStep.getChildAt(0).findViewById(R.id.lineTop).setVisibility(View.INVISIBLE);
            mLlStep.getChildAt(mLlStep.getChildCount() - 1).findViewById(R.id.lineBottom).setVisibility(View.INVISIBLE);

            if (StringUtils.isEmpty((CharSequence) cpaInf.getDescription())) {
                llWarn.setVisibility(View.GONE);
            } else {
                llWarn.setVisibility(View.VISIBLE);
                mTvWarn.setText(cpaInf.getDescription());
            }
            addSubmitButton();
        }
    }

    private void addSubmitButton() {
        // The button appears only for tasks without an access code that are in progress (4) or are
        // links (6). Its id lets onSubmit find and hide it after a successful submission.
        if (StringUtils.isEmpty((CharSequence) cpaInf.getAccess_code()) && (taskStatus == 4 || taskStatus == 6)) {
            UITextView uiTextView = new UITextView(TaskDetailActivity.this);
            uiTextView.setId(R.id.tvSubmit);
            // Width 90dp and vertical padding 7dp are converted to pixels for this display's
            // density.
            int width = DensityUtils.dp2px(TaskDetailActivity.this, 90);
            int padding = DensityUtils.dp2px(TaskDetailActivity.this, 7);
            uiTextView.setText("提交审核");
            uiTextView.setLayoutParams(new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT));
            uiTextView.setTextColor(0xffffffff);
            uiTextView.setGravity(Gravity.CENTER);
            uiTextView.setBackgroundResource(R.drawable.shape_round_red);
            uiTextView.setPadding(0, padding, 0, padding);
            uiTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the same download check as screenshot uploads. SubmitDialog reports
                    // back through onSubmit, since this activity is its SubmitListener.
                    if (isDownloadReady() || taskStatus == 6) {
                        new SubmitDialog().show(getSupportFragmentManager(), "submit");
                    } else {
                        toast("必须从约钱下载该应用，才能获取奖励");
                    }
                }
            });
            mLlStep.addView(uiTextView, 0);
        }
    }

    @Override
    protected void initHeadBar() {
        // The back icon just finishes the activity, which leads to the cleanup in onDestroy.
        mHeadbar.initTitle("快速任务");
        mHeadbar.initLeftImage(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, R.mipmap.icon_back);
    }

    /**
     * eventbus 监听任务下载情况
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DownloadModel downloadTask) {
        // Events for other tasks are ignored. Every matching event first shows the downloading
        // state with its progress, and statuses 1, -1 and 2 then override it. Example: status 0 at
        // 40 leaves the bar at 40 and the button disabled.
        if (cpaInf.getTid().equals(downloadTask.getTid())) {
            mTvOpen.setText("下载中");
            mTvOpen.setEnabled(false);
            mProgressBar.setProgress(downloadTask.getProgress());
            mProgressBar.setVisibility(View.VISIBLE);
            if (downloadTask.getDownload_status() == 1) {
                taskStatus = 2;
                // The path of the finished file is kept for the install case.
                downloadPath = downloadTask.getPath();
                mTvOpen.setText("安装");
                mTvOpen.setEnabled(true);
                mTvOpen.setBackgroundResource(R.drawable.shape_round_blue);
                mProgressBar.setVisibility(View.GONE);
            } else if (downloadTask.getDownload_status() == -1) {
                taskStatus = 0;
                mTvOpen.setText("下载");
                mTvOpen.setEnabled(true);
                mTvOpen.setBackgroundResource(R.drawable.selector_red_button);
                mProgressBar.setVisibility(View.GONE);
            } else if (downloadTask.getDownload_status() == 2) {
                taskStatus = 3;
                mTvOpen.setText("打开");
                mTvOpen.setEnabled(true);
                mTvOpen.setBackgroundResource(R.drawable.shape_round_green);
                mProgressBar.setVisibility(View.GONE);
            }
        }
    }

    @OnClick({R.id.tvOpen, R.id.tvSafe, R.id.tvIntro})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvSafe:
                if (!StringUtils.isEmpty((CharSequence) cpaInf.getTask_safe())) {
                    SimpleAlertDialog dialog = new SimpleAlertDialog(this);
                    dialog.setMessage(cpaInf.getTask_safe());
                    dialog.show();
                }
                break;
            case R.id.tvIntro:
                if (!StringUtils.isEmpty((CharSequence) cpaInf.getTask_intro())) {
                    SimpleAlertDialog dialog = new SimpleAlertDialog(this);
                    dialog.setMessage(cpaInf.getTask_intro());
                    dialog.show();
                }
                break;
            case R.id.tvOpen:
                // Visitors are sent to login before any action that depends on the task status.
                if (mApplication.userInfo.getVistor()==1){
                    LoginUtils.toLogin(this);
                    return;
                }
                switch (taskStatus) {
                    case 0://下载
                        // An already installed copy must be uninstalled first; showUninstallPrompt
                        // returns here through request code 5000.
                        if (LoginUtils.isAppInstalled(this, cpaInf.getPackage_name())) {
                            showUninstallPrompt();
                        } else {
                            if (cpaInf.getDownload_url().contains("http://download.alpha.example") || cpaInf.getDownload_url().contains("http://download.beta.example")) {
                                subscriptions.add(ApiClient.getInstance().getDownloadUrl(this,cpaInf.getTid()).subscribe(new JsonSubscriber(this) {
                                    @Override
                                    public void onSuccess(JSONObject result) {
                                        cpaInf.setDownload_url(result.getString("download_url"));
                                        startDownload();
                                    }
                                }));
                            } else {
                                startDownload();
                            }
                        }
                        break;
                    case 2://安装
                        // Relies on downloadPath set by a status-1 download event.
                        LoginUtils.installApk(this, new File(downloadPath));
                        break;
                    case 3://打开
                        LoginUtils.openApp(this, cpaInf.getPackage_name());
                        // Opening the app also starts the service that follows the task, subject
                        // to the checks in startTaskService.
                        startTaskService();
                        break;
                    case 4:
                        // If the app was removed since the status was set, the status falls back
                        // to 0 and performClick re-enters onClick on the download branch.
                        if (LoginUtils.isAppInstalled(this, cpaInf.getPackage_name())) {
                            LoginUtils.openApp(this, cpaInf.getPackage_name());
                        } else {
                            taskStatus = 0;
                            mTvOpen.performClick();
                        }
                        break;
                    case 6:
                        // Link tasks open download_url in whatever app handles ACTION_VIEW for it.
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        Uri content_url = Uri.parse(cpaInf.getDownload_url());
                        intent.setData(content_url);
                        startActivity(intent);
                        break;
                    default:
                        break;
                }
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 200:
                // 200 is the request code used by startDownload. A grant retries the download; a
                // denial or an empty result falls through to the parent.
                boolean hasPermission = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
                if (hasPermission) {
                    startDownload();
                    break;
                }
                // 未授权时交给父类处理
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    /**
     * 下载任务
     */
    private void startDownload() {
        // From API 23 storage access is a runtime permission. Without it the method asks and
        // returns, and onRequestPermissionsResult calls it again once access is granted.
        if (Build.VERSION.SDK_INT > 22) {
            if (ActivityCompat.checkSelfPermission(TaskDetailActivity.this, permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(TaskDetailActivity.this, new String[]{permission.WRITE_EXTERNAL_STORAGE}, 200);
                return;
            }
        }
        // The button stays disabled in this state until a download event reports a terminal
        // status.
        taskStatus = 1;
        mProgressBar.setVisibility(View.VISIBLE);
        mTvOpen.setText("下载中");
        mTvOpen.setEnabled(false);
        File file = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        // The file goes to the public Downloads directory, named after the task with an .apk
        // suffix, through apkPath.
        downloadTask = DownloadManager.getInstance().getBuilder()
                .setUrl(cpaInf.getDownload_url())
                .setName(cpaInf.getTask_name())
                .setPath(apkPath(file, cpaInf.getTask_name() + ".apk"))
                .build();
        downloadTask.setPackagename(cpaInf.getPackage_name());
        downloadTask.setStatus(cpaInf.getStatus());
        downloadTask.setStep(cpaInf.getStep());
        downloadTask.setTid(cpaInf.getTid());
        downloadTask.setCpa_type(cpaInf.getCpa_type());
        // Reusing the existing row id makes saveOrUpdate update the record kept for this package
        // rather than add a second one.
        DownloadModel model = DownloadDbService.getInstance(this.getApplicationContext()).queryByPackageName(cpaInf.getPackage_name());
        if (model != null) {
            downloadTask.setId(model.getId());
        }
        DownloadDbService.getInstance(this.getApplicationContext()).saveOrUpdate(downloadTask);

    }

    /**
     * 生成位于下载目录内的安装包路径
     */
    private String apkPath(File dir, String fileName) {
        // The task name can contain path separators, so the joined path is checked to stay inside
        // dir. The trailing separator on base keeps a sibling such as "Download2" from passing the
        // prefix test.
        File target = new File(dir, fileName);
        try {
            String base = dir.getCanonicalPath() + File.separator;
            if (target.getCanonicalPath().startsWith(base)) {
                return target.getPath();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Fallback when the path escapes dir or cannot be resolved: only the last name component
        // is kept. Example: "a/../../x.apk" resolves outside dir and becomes dir/x.apk.
        return new File(dir, new File(fileName).getName()).getPath();
    }

    /**
     * 开启任务服务
     */
    private void startTaskService() {
        // Tasks with status 2, 3 or 4 never start the service.
        if (cpaInf.getStatus() == 3 || cpaInf.getStatus() == 4 || cpaInf.getStatus() == 2) {
            return;
        }
        DownloadModel model = DownloadDbService.getInstance(this.getApplicationContext()).queryByPackageName(cpaInf.getPackage_name());
        if (model != null) {
            // The service starts only for a recorded download with status 1 or 2. The row is
            // refreshed with the current type and step before it is handed over as "item".
            if (model.getDownload_status() == 1 || model.getDownload_status() == 2) {
                model.setCpa_type(cpaInf.getCpa_type());
                model.setStep(cpaInf.getStep());
                DownloadDbService.getInstance(this.getApplicationContext()).saveOrUpdate(model);
                Intent intent = new Intent(this, TaskService.class);
                Bundle bundle = new Bundle();
                bundle.putParcelable("item", model);
                intent.putExtras(bundle);
                // Binding provides taskService for onDestroy to stop; startService lets the
                // service run on its own as well.
                this.bindService(intent, serviceConnection, BIND_AUTO_CREATE);
                this.startService(intent);
            } else {
                toast("必须从约钱下载该应用，才能获取奖励");
            }
        } else {
            toast("必须从约钱下载该应用，才能获取奖励");
        }
    }

    @Override
    public void onPositiveButtonClicked(int requestCode) {
        // Opens the usage-access settings screen. Any failure to start it is only printed, so the
        // dialog simply closes.
        try {
            Intent settingIntent = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
            settingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(settingIntent);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    @Override
    public void onSubmit(final String content) {
        // Same delayed, dialog-wrapped request pattern as loadTaskDetail, this time sending the
        // text from SubmitDialog.
        subscriptions.add(Observable.timer(1, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        if (loadingDialog == null) {
                            loadingDialog = new LoadingDialog();
                        }
                        if (!loadingDialog.isAdded() && !loadingDialog.isVisible()) {
                            loadingDialog.show(getSupportFragmentManager(), "loading");
                        }
                    }
                })
                .flatMap(new Func1<Long, Observable<String>>() {
                    @Override
                    public Observable<String> call(Long aLong) {
                        return requestSubmit(aLong);
                    }

                    public Observable<String> requestSubmit(Long num) {
                        return ApiClient.getInstance().submitTask(TaskDetailActivity.this,cpaInf.getTid(), content);
                    }
                })
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        if (loadingDialog.isVisible()) {
                            loadingDialog.dismissAllowingStateLoss();
                        }
                    }
                })
                .subscribe(new JsonSubscriber(this) {
                    @Override
                    public void onSuccess(JSONObject result) {
                        toast("提交成功");
                        // Hides the inserted submit button so it cannot be sent twice before the
                        // reload runs. The reload may insert it again if the state still allows
                        // it.
                        if (findViewById(R.id.tvSubmit) != null) {
                            TaskDetailActivity.this.findViewById(R.id.tvSubmit).setVisibility(View.GONE);
                        }
                        loadTaskDetail();
                    }
                }));
    }

    private void loadUserProgress(final boolean refresh){
        String tid=cpaInf.getTid();
        subscriptions.add(ApiClient.getInstance().getUserProgress(this,tid)
                .subscribe(new LoadingSubscriber(this,false) {
                    @Override
                    public void onNext(Object o) {
                        parseProgress((String)o);
                    }

                    public void parseProgress(String o){
                        JSONObject resultObj= JSONObject.parseObject(o);
                        // With refresh set, the response is ignored and only the request runs.
                        // Otherwise the first "level" rows turn red, and mLlStep must have at
                        // least that many children.
                        if (!refresh){
                            int step=cpaInf.getStep();
                            int level=StringUtils.toInt(resultObj.getString("level"),0);
                            for (int i=0;i<level;i++){
                                View v=mLlStep.getChildAt(i);
                                View lineTop=v.findViewById(R.id.lineTop);
                                View lineBottom=v.findViewById(R.id.lineBottom);
                                TextView tvReward= (TextView) v.findViewById(R.id.tvStepReward);
                                TextView tvNumber=(TextView) v.findViewById(R.id.tvStepNumber);
                                tvNumber.setBackgroundResource(R.drawable.shape_round_red2);
                                tvReward.setBackgroundResource(R.drawable.shape_round_rightcornner_red2);
                                lineTop.setBackgroundColor(getResources().getColor(R.color.red));
                                lineBottom.setBackgroundColor(getResources().getColor(R.color.red));
                                // Rows within cpaInf's step are marked claimed, row 0 keeps its
                                // text, and later rows get a tap hint. Example: step 1 and level 3
                                // give row 0 claimed and rows 1–2 tappable.
                                if (i+1<=step){
                                    tvReward.setText("已领取");
                                    tvReward.setOnClickListener(null);
                                }else if(i==0){

                                }else{
                                    tvReward.setText(tvReward.getText()+"\n点击领取");
                                }
                            }
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                }));
    }

    private void submitStep(final String branchNum,final int stepIndex){
        // A tap while a request is running is dropped silently, so a step cannot be claimed twice
        // at once.
        if (requesting) {
            requesting = false;
            String tid=cpaInf.getTid();
            // The server receives a 1-based step number; stepIndex is zero-based.
            subscriptions.add(ApiClient.getInstance().receiveStepReward(this,tid,branchNum,stepIndex+1)
                    .subscribe(new LoadingSubscriber(this,false){

                        @Override
                        public void onNext(Object o) {
                            parseResult((String)o);
                        }
                        public void parseResult(String o){
                            // Branch claims reload the whole task. Rule claims only relabel the
                            // row at stepIndex and make it unclickable.
                            if(!TextUtils.isEmpty(branchNum)){
                                loadTaskDetail();
                            }else{
                                TextView tvStepReward= (TextView) mLlStep.getChildAt(stepIndex).findViewById(R.id.tvStepReward);
                                tvStepReward.setText("领取成功");
                                tvStepReward.setClickable(false);
                            }
                        }
                        @Override
                        public void onFinish() {
                            super.onFinish();
                            // Reopens the gate once the request ends.
                            requesting=true;
                        }
                    }));
        }
    }
    private void showUninstallPrompt() {
        final PromptDialog promptDialog=new PromptDialog(this);
        promptDialog.setTitle("温馨提示");
        promptDialog.setMessage("您需要卸载原有应用程序才能完成任务哦~",
                new int[]{Gravity.CENTER});
        promptDialog.setButtons("去卸载", "取消", new PromptDialog.PromptDialogListener(){

            @Override
            public void onClick(Dialog dialog, int which) {
                promptDialog.dismiss();
                // Button 1 launches the system uninstall screen for the task's package. Request
                // code 5000 brings control back to onActivityResult, which checks again and
                // continues with the download.
                if (which == 1) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_DELETE);
                    intent.setData(Uri.parse("package:" + cpaInf.getPackage_name()));
                    startActivityForResult(intent, 5000);
                }
            }
        });
        promptDialog.show();
    }

    private boolean isDownloadReady() {
        // Ready means the package is installed and its download row has status 2, the same value
        // onEvent turns into the open state. An install from elsewhere, with no such row, is not
        // ready.
        if (LoginUtils.isAppInstalled(this, cpaInf.getPackage_name())) {
            DownloadModel downloadModel = DownloadDbService.getInstance(this).queryByPackageName(cpaInf.getPackage_name());
            if (downloadModel != null && downloadModel.getDownload_status() == 2) {
                return true;
            }
        }
        return false;
    }

}
