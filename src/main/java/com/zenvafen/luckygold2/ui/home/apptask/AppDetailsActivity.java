/*
 * Shows the details of one task app and drives a single button that downloads, opens, uninstalls
 * or installs it. initData reads the appId, wires the views and asks AppDetailsPresenter to load
 * details. The presenter answers through the public callbacks: showAppDetails, setDownloadStatus,
 * updateDownloadProgress, onDownloadFinished, setRefreshing and showBindPhoneSuccess. The static
 * downloadState, changed by those callbacks and by a package broadcast receiver, decides what a
 * button press does in onNoDoubleClick and what updateDownloadButton shows. appDetails stays null
 * until showAppDetails runs. The receiver registered in initData is unregistered in onDestroy,
 * which also cancels any pending presenter download call.
 */
package com.zenvafen.luckygold2.ui.home.apptask;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.zenvafen.luckygold2.R;
import com.zenvafen.luckygold2.bean.AppDetailsBean;
import com.zenvafen.luckygold2.bean.AppDetailsBranchBean;
import com.zenvafen.luckygold2.broadcast.AppBroadcast;
import com.zenvafen.luckygold2.dao.DownloadRecordBean;
import com.zenvafen.luckygold2.dao.DownloadRecordManager;
import com.zenvafen.luckygold2.databinding.ActivityAppDetailsBinding;
import com.zenvafen.luckygold2.event.AppDetailsClickEvent;
import com.zenvafen.luckygold2.presenter.AppDetailsPresenter;
import com.zenvafen.luckygold2.ui.main.WebLinkActivity;
import com.zenvafen.luckygold2.utils.NetworkUtils;
import com.zenvafen.luckygold2.views.DownloadProgressButton;
import com.solrodex.BaseApplication;
import com.solrodex.adapter.BaseQuickAdapter;
import com.solrodex.adapter.BaseViewHolder;
import com.solrodex.dialog.HintDialog;
import com.solrodex.dialog.InputDialog;
import com.solrodex.image.GlideImageLoader;
import com.solrodex.mvp.presenter.Presenter;
import com.solrodex.mvp.view.BaseActivity;
import com.solrodex.utils.AppUtils;
import com.solrodex.utils.DateUtils;
import com.solrodex.utils.PhoneUtils;
import com.solrodex.utils.logger.LogUtils;
import com.solrodex.utils.transition.TransitionType;
import com.solrodex.view.AnimationTextView;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.jessyan.progressmanager.body.ProgressInfo;

/**
 * The overridden BaseActivity hooks supply the presenter, the layout, setup (initData) and click
 * handling (onNoDoubleClick) for this screen.
 */
public class AppDetailsActivity extends BaseActivity {

    DownloadProgressButton downloadButton;

    /**
     * Button mode, as used below: 0 means not downloaded (a press starts a download), 1 means
     * openable (installed, or an h5/qr link), 2 means an existing package must be uninstalled
     * first, and 3 means a downloaded file is waiting to be installed. Because the field is
     * static, every instance of this activity shares one value, and the last writer wins.
     */
    public static int downloadState = 0;
    /**
     * Public static handle to the header's right-hand TextView. initData sets it, and nothing else
     * in this class writes to it.
     */
    public static TextView titleView;
    String appId = "";
    AppDetailsBean appDetails;
    /**
     * The stored download for this app, or null when there is none. It is set by setDownloadStatus
     * or built in onDownloadFinished. State 3 and the title long-press both read it.
     */
    DownloadRecordBean downloadRecord;
    /**
     * Built only the first time tags arrive. A later reload with a different tag string leaves
     * this adapter holding the first list.
     */
    TagAdapter tagAdapter;

    /**
     * Kept in a field so that onDestroy can unregister the same instance that initData registered.
     */
    AppBroadcast packageReceiver;

    @Override
    protected Presenter createPresenter() {
        return createDetailsPresenter();
    }

    /**
     * Overridable factory that createPresenter delegates to. Every getPresenter() cast in this
     * class requires the result to be an AppDetailsPresenter.
     */
    protected AppDetailsPresenter createDetailsPresenter() {
        return new AppDetailsPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_app_details;
    }

    /**
     * Public static handle to the binding's bottom text view, set in initData. This class does not
     * use it in any other way.
     */
    public static AnimationTextView animatedTitle;

    @Override
    protected void initData() {
        // The launching intent must carry extras. A missing "appId" extra makes appId null, and
        // that null is then passed to every presenter call.
        appId = getIntent().getExtras().getString("appId");
        downloadButton = ((ActivityAppDetailsBinding) mDataBinding).progressButton;
        downloadButton.setOnClickListener(this);
        animatedTitle = ((ActivityAppDetailsBinding) mDataBinding).bottomText;

        titleView = mBaseBinding.pagerLoadingInclude.tvRight;


        ((ActivityAppDetailsBinding) mDataBinding).swipeRefreshLayout.setEnabled(false);
        ((ActivityAppDetailsBinding) mDataBinding).swipeRefreshLayout.setColorSchemeColors(BaseApplication.themeColor);
        ((ActivityAppDetailsBinding) mDataBinding).swipeRefreshLayout.post(new Runnable() {
            // Posting the load keeps it off the current setup pass. The pull-to-refresh gesture is
            // disabled just above, so this post and the later posted reloads are the only
            // triggers.
            @Override
            public void run() {
                ((AppDetailsPresenter) getPresenter()).loadMissionDetails(appId);
            }
        });

        ((ActivityAppDetailsBinding) mDataBinding).scrollView.post(new Runnable() {
            // Runs after layout so that the scroll view starts at the top once content is placed.
            @Override
            public void run() {
                ((ActivityAppDetailsBinding) mDataBinding).scrollView.scrollTo(0, 0);
            }
        });

        // Runs on every open. The dialog appears only when its three checks all pass.
        showUsagePermissionDialog();
        registerInstallReceiver();

        // A long press on the header title offers to delete this app's stored download record.
        mBaseBinding.pagerLoadingInclude.tvTitle.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Without a record there is nothing to delete, so the press is consumed silently.
                if(downloadRecord != null) {
                    new HintDialog(getContext())
                            .setTitle("是否清除 " + downloadRecord.getAppName() + " 下载记录?\n\n请慎重考虑,清除完成后需要重新下载")
                            .setButtons("确定清除","我再想想")
                            .setOnHintClickListener(new HintDialog.HintClickListener() {
                                @Override
                                public void onButtonClick(HintDialog dialog, int btnIndex) {
                                    dialog.dismiss();
                                    if(btnIndex == 0){
                                        // After deleting, the presenter re-checks the install and
                                        // download state, so the button goes back through
                                        // setDownloadStatus. appDetails must already be loaded at
                                        // this point.
                                        DownloadRecordManager.getInstance(getContext()).deleteById(downloadRecord.getId().longValue());
                                        ((AppDetailsPresenter) getPresenter()).checkDownloadState(appDetails.getId(), appDetails.getApp_name());
                                    }

                                }
                            }).show();
                }

                // Returning true consumes the long press, so no ordinary click follows it.
                return true;
            }
        });
    }

    /**
     * Only the progress button is handled. Its meaning depends on downloadState, not on the
     * button's own visual state.
     */
    @Override
    protected void onNoDoubleClick(View view) {

        switch (view.getId()) {
            case R.id.progressButton:

                // When checkBlocked reports true, the press is ignored completely.
                if (NetworkUtils.checkBlocked(getContext())) {
                    return;
                }

                switch (downloadState) {
                    case 0:
                        // A blank link cannot be downloaded, so only a toast is shown.
                        if (TextUtils.isEmpty(appDetails.getApp_link())) {
                            toast("资源错误");
                            return;
                        }
                        // The button is disabled and put into its visual state 1 with 0 progress
                        // until updateDownloadProgress advances it. onBackPressed treats that
                        // visual state as an active download. downloadState itself stays 0 until
                        // the presenter's callbacks change it.
                        downloadButton.setEnabled(false);
                        downloadButton.setState(1);
                        downloadButton.setProgressText("", 0.0F);
                        ((AppDetailsPresenter) getPresenter()).downloadApk(appId, appDetails.getApp_link());
                        return;
                    case 1:
                        // For "h5" and "qr" tasks, app_name is a type marker and the link opens in
                        // WebLinkActivity. Otherwise app_name is used as the package name, as in
                        // the uninstall URI and the receiver checks.
                        if ("h5".equals(appDetails.getApp_name()) || "qr".equals(appDetails.getApp_name())) {
                            Bundle bundle = new Bundle();
                            bundle.putString("url", appDetails.getApp_link());
                            showActivity(WebLinkActivity.class, bundle, TransitionType.UP);
                        } else {
                            AppUtils.launchApp(getContext(), appDetails.getApp_name());
                            EventBus.getDefault().post(new AppDetailsClickEvent(appDetails.getApp_name()));
                        }
                        ((AppDetailsPresenter) getPresenter()).recordLinkClick(appId);
                        return;
                    case 2:
                        // Uninstalling goes through the system ACTION_DELETE screen. When the
                        // package is removed, the receiver sets the state back to 0.
                        new HintDialog(getContext())
                                .setTitle("您需要卸载原有应用程序才能下载~")
                                .setButtons("卸载","取消")
                                .setOnHintClickListener(new HintDialog.HintClickListener() {
                                    @Override
                                    public void onButtonClick(HintDialog dialog, int btnIndex) {
                                        dialog.dismiss();
                                        if(btnIndex == 0){
                                            Intent intent = new Intent();
                                            intent.setAction(Intent.ACTION_DELETE);
                                            intent.setData(Uri.parse("package:" + appDetails.getApp_name()));
                                            startActivity(intent);
                                        }
                                    }
                                }).show();
                        return;
                    case 3:
                        // Requires downloadRecord to be non-null. It installs from the path saved
                        // when the download finished.
                        AppUtils.installApk(getContext(), new File(downloadRecord.getDownloadPath()));
                        return;
                }
                break;
        }
    }

    /**
     * Asks for usage-access permission only when the device supports it, the permission is not
     * already granted, and NetworkUtils says it is needed.
     */
    private void showUsagePermissionDialog() {

        // The usage access settings screen exists only from API 21 onward, so older devices skip
        // the dialog.
        if (Build.VERSION.SDK_INT < 21) {
            return;
        }

        if (NetworkUtils.hasUsagePermission(getContext())) {
            return;
        }

        if (!NetworkUtils.needsUsagePermission(getContext())) {
            return;
        }
        HintDialog dialog = new HintDialog(getContext());
        // The dialog cannot be dismissed by back or an outside touch. Its single button is the
        // only way out.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setTitle("请在“设置”--“安全”--“有权查看使用情况的应用”选择“约钱”--“开启");
        dialog.setContent("重要提醒");
        dialog.setButtons(new String[]{"去设置"});
        dialog.setOnHintClickListener(new HintDialog.HintClickListener() {
            @Override
            public void onButtonClick(HintDialog dialog, int position) {
                dialog.dismiss();
                if (position == 0) {
                    // startActivity throws when no activity handles this settings action. The
                    // exception is caught and printed so the page stays open.
                    try {
                        Intent intent = new Intent("android.settings.USAGE_ACCESS_SETTINGS");
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                }
            }
        });
        dialog.show();

    }

    public void updateDownloadProgress(ProgressInfo info) {
        // Only the progress value is passed to the button. The label text is kept empty during a
        // download.
        downloadButton.setProgressText("", info.g());
    }

    public void onDownloadFinished(File file) {
        // Sets the button's visual state to 3, which ends the downloading mode that onBackPressed
        // checks.
        downloadButton.setState(3);
        // The record takes a null id, the loaded details, the saved file path and the current
        // time. It is stored so that later visits can find the file.
        downloadRecord = new DownloadRecordBean(null
                , appId
                , appDetails.getTitle()
                , appDetails.getApp_name()
                , appDetails.getApp_link()
                , file.toString()
                , DateUtils.getCurrentTime());
        DownloadRecordManager.getInstance(getContext()).setRecord(downloadRecord).save();

        // State 3 makes the next press install from downloadRecord. The install is also started
        // immediately below.
        downloadState = 3;
        updateDownloadButton();

        AppUtils.installApk(getContext(), file);

    }

    /**
     * Presenter callback that reports the state and record found for this app. A null record is
     * stored as is.
     */
    public void setDownloadStatus(int status, DownloadRecordBean downloadRecord) {
        downloadState = status;
        this.downloadRecord = downloadRecord;
        updateDownloadButton();
    }

    public void showAppDetails(AppDetailsBean appDetails) {

        // A null result leaves the content layout hidden and every field unchanged.
        if (appDetails == null) return;
        ((ActivityAppDetailsBinding) mDataBinding).contentRootLayout.setVisibility(View.VISIBLE);

        // Stored first, because click handlers, the receiver and the presenter calls below all
        // read this.appDetails.
        this.appDetails = appDetails;

        //app图标
        GlideImageLoader.getInstance().load(((ActivityAppDetailsBinding) mDataBinding).iconImage, appDetails.getShow_logo());
        //app标题
        ((ActivityAppDetailsBinding) mDataBinding).titleText.setText(appDetails.getTitle());
        //app简介
        ((ActivityAppDetailsBinding) mDataBinding).typeText.setText(appDetails.getIntroduction());
        //app提醒事项
        if (!TextUtils.isEmpty(appDetails.getWarm_prompt())
                && !"<p><br></p>".equals(appDetails.getWarm_prompt())) {
            ((ActivityAppDetailsBinding) mDataBinding).hintText.setText(Html.fromHtml(appDetails.getWarm_prompt()));
            ((ActivityAppDetailsBinding) mDataBinding).hintLayout.setVisibility(View.VISIBLE);
        }

        //app大小
        if (appDetails.getApp_size() <= 0) {
            ((ActivityAppDetailsBinding) mDataBinding).lineView.setVisibility(View.INVISIBLE);
            ((ActivityAppDetailsBinding) mDataBinding).sizeText.setVisibility(View.INVISIBLE);
        } else {
            ((ActivityAppDetailsBinding) mDataBinding).lineView.setVisibility(View.VISIBLE);
            ((ActivityAppDetailsBinding) mDataBinding).sizeText.setVisibility(View.VISIBLE);
            ((ActivityAppDetailsBinding) mDataBinding).sizeText.setText(appDetails.getApp_size() + "MB");
        }
        // The header title shows the app title. That same view carries the long-press handler set
        // in initData.
        mBaseBinding.pagerLoadingInclude.tvTitle.setText(appDetails.getTitle());

        //使用注意事项
        if (!TextUtils.isEmpty(appDetails.getAttention_matters())
                && !"<p><br></p>".equals(appDetails.getAttention_matters())) {
            ((ActivityAppDetailsBinding) mDataBinding).attentionText.setText(Html.fromHtml(appDetails.getAttention_matters()));
            ((ActivityAppDetailsBinding) mDataBinding).attentionLayout.setVisibility(View.VISIBLE);
        }

        //tags标签
        if (!TextUtils.isEmpty(appDetails.getTags())) {
            // Tags come as one comma-separated string, for example "a,b" becomes ["a","b"].
            // Arrays.asList gives a fixed-size list.
            List<String> tags = Arrays.asList(appDetails.getTags().split(","));
            if (tagAdapter == null) {
                tagAdapter = new TagAdapter(tags);
                ((ActivityAppDetailsBinding) mDataBinding).tagsRecyclerView.setNestedScrollingEnabled(false);
                LinearLayoutManager manager = new LinearLayoutManager(this);
                manager.setOrientation(LinearLayoutManager.HORIZONTAL);
                ((ActivityAppDetailsBinding) mDataBinding).tagsRecyclerView.setLayoutManager(manager);
                ((ActivityAppDetailsBinding) mDataBinding).tagsRecyclerView.setAdapter(tagAdapter);
            }
        } else {
            ((ActivityAppDetailsBinding) mDataBinding).tagsRecyclerView.setVisibility(View.GONE);
        }

        //下载按钮
        if (!TextUtils.isEmpty(appDetails.getApp_name())) {
            //判断app类型
            switch (appDetails.getApp_name()) {
                // Link tasks skip the install check. They are always openable, so the state is
                // forced to 1 without calling updateDownloadButton.
                case "h5":
                case "qr":
                    downloadState = 1;
                    downloadButton.setCurrentText("打开");
                    downloadButton.setBackgroundColor(Color.parseColor("#29CCB1"));
                    downloadButton.setVisibility(View.VISIBLE);
                    break;
                // For real packages, the presenter checks the install and download state and
                // reports back through setDownloadStatus.
                default:
                    ((AppDetailsPresenter) getPresenter()).checkDownloadState(appDetails.getId(), appDetails.getApp_name());
                    break;
            }

        }

        //--------------三合一分支----------------

        if (appDetails.getChildren_branch() != null && appDetails.getChildren_branch().size() != 0) {
            Bundle branchBundle = new Bundle();
            // The cast requires the bean's branch list to be an ArrayList at runtime, otherwise a
            // ClassCastException is thrown.
            branchBundle.putParcelableArrayList("list", (ArrayList) appDetails.getChildren_branch());

            //判断是否是三合一
            if (((AppDetailsBranchBean) appDetails.getChildren_branch().get(0)).getChildren_branch().size() > 0) {
                //传递任务排名信息
                if (appDetails.getAward_ranking() != null) {
                    // The ranking is added only when present, so the tabs fragment must cope with
                    // a missing "rankingBean".
                    branchBundle.putParcelable("rankingBean", appDetails.getAward_ranking());
                }
                // When the first branch has nested branches, the whole list is shown as tabs.
                // getChildren_branch() on that first element must not return null.
                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                // replace swaps out any fragment already in the container, so a reload shows a
                // fresh fragment rather than a stacked one.
                ft.replace(R.id.layoutContentFragment, getFragment("TaskBranchFragment", TaskBranchTabsFragment.class, branchBundle));
                ft.commit();
            } else { //非三合一
                // A flat branch list goes to a single page, flagged "isOnly" and given the task
                // type.
                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                branchBundle.putBoolean("isOnly", true);
                branchBundle.putInt("taskType", appDetails.getType());
                ft.replace(R.id.layoutContentFragment, getFragment("AppDetailsTaskBranchOnlyFragment", TaskBranchPageFragment.class, branchBundle));
                ft.commit();
            }
        }

        //---------------输入手机信息--------------
        if (appDetails.getUser_third_info() != null && appDetails.getUser_third_info().size() != 0) {//已经输入过个人信息
            ((ActivityAppDetailsBinding) mDataBinding).userLayout.setVisibility(View.VISIBLE);
            ((ActivityAppDetailsBinding) mDataBinding).nullPhoneText.setVisibility(View.GONE);
            ((ActivityAppDetailsBinding) mDataBinding).submitText.setVisibility(View.GONE);
            // Existing third-party user info takes priority over sub_phone. It is shown as
            // key/value pairs in a two-column grid with no submit button.
            UserInfoAdapter userAdapter = new UserInfoAdapter(appDetails.getUser_third_info());
            ((ActivityAppDetailsBinding) mDataBinding).userRecyclerView.setNestedScrollingEnabled(false);
            ((ActivityAppDetailsBinding) mDataBinding).userRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
            ((ActivityAppDetailsBinding) mDataBinding).userRecyclerView.setAdapter(userAdapter);
            ((ActivityAppDetailsBinding) mDataBinding).submitText.setVisibility(View.GONE);
        } else if (appDetails.getSub_phone() == 0) {//任务不需要输入手机号
            ((ActivityAppDetailsBinding) mDataBinding).userLayout.setVisibility(View.GONE);
            ((ActivityAppDetailsBinding) mDataBinding).nullPhoneText.setVisibility(View.GONE);
            ((ActivityAppDetailsBinding) mDataBinding).submitText.setVisibility(View.GONE);
        } else if (appDetails.getSub_phone() == 1) {//需要输入手机号
            ((ActivityAppDetailsBinding) mDataBinding).userLayout.setVisibility(View.VISIBLE);
            ((ActivityAppDetailsBinding) mDataBinding).nullPhoneText.setVisibility(View.VISIBLE);
            ((ActivityAppDetailsBinding) mDataBinding).submitText.setVisibility(View.VISIBLE);

            ((ActivityAppDetailsBinding) mDataBinding).submitText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Only sub_phone 1 installs this input dialog. Values other than 0, 1 or 2
                    // leave the user views as the layout defines them.
                    new InputDialog(getContext())
                            .setTitle("提交手机号")
                            .setHint("请填写正确的手机号")
                            .setButtonTexts("取消", "绑定")
                            .setOnInputConfirmListener(new InputDialog.InputConfirmListener() {
                                @Override
                                public void onInputConfirm(InputDialog dialog, String text, int btnIndex) {
                                    // Button 0 cancels and button 1 binds.
                                    switch (btnIndex) {
                                        case 0:
                                            dialog.dismiss();
                                            break;
                                        case 1:
                                            // An invalid number leaves the dialog open so the user
                                            // can correct it.
                                            if (!PhoneUtils.isPhoneNumber(text)) {
                                                toast("手机号码输入错误");
                                                return;
                                            }
                                            ((AppDetailsPresenter) getPresenter()).submitPhoneNumber(appId, text, dialog);
                                            break;
                                    }
                                }
                            }).show();


                }
            });
        } else if (appDetails.getSub_phone() == 2) {//免输入模式
            ((ActivityAppDetailsBinding) mDataBinding).userLayout.setVisibility(View.VISIBLE);
            ((ActivityAppDetailsBinding) mDataBinding).nullPhoneText.setVisibility(View.VISIBLE);
            ((ActivityAppDetailsBinding) mDataBinding).submitText.setVisibility(View.VISIBLE);
            ((ActivityAppDetailsBinding) mDataBinding).submitText.setText("刷新");
            ((ActivityAppDetailsBinding) mDataBinding).submitText.setBackgroundColor(Color.parseColor("#F8C35D"));
            ((ActivityAppDetailsBinding) mDataBinding).submitText.setOnClickListener(new View.OnClickListener() {
                // For sub_phone 2, the button reads "刷新" and reloads the details through the same
                // posted path used at start-up.
                @Override
                public void onClick(View view) {
                    ((ActivityAppDetailsBinding) mDataBinding).swipeRefreshLayout.post(new Runnable() {
                        @Override
                        public void run() {
                            ((AppDetailsPresenter) getPresenter()).loadMissionDetails(appId);
                        }
                    });
                }
            });
        }


    }

    /**
     * Presenter callback. It only shows or hides the spinner, since the pull gesture stays
     * disabled.
     */
    public void setRefreshing(boolean refreshing) {
        ((ActivityAppDetailsBinding) mDataBinding).swipeRefreshLayout.setRefreshing(refreshing);
    }

    //手机号绑定成功
    public void showBindPhoneSuccess() {
        // Confirming the dialog reloads the details, so the user info section is rebuilt by
        // showAppDetails.
        new HintDialog(getContext()).setTitle("手机号绑定成功")
                .setButtons(new String[]{"知道了"}).setOnHintClickListener(new HintDialog.HintClickListener() {
            @Override
            public void onButtonClick(HintDialog dialog, int btnIndex) {
                dialog.dismiss();

                ((ActivityAppDetailsBinding) mDataBinding).swipeRefreshLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        ((AppDetailsPresenter) getPresenter()).loadMissionDetails(appId);
                    }
                });

            }
        }).show();
    }

    /**
     * Only logs and changes no state.
     */
    public void logClickSuccess() {
        LogUtils.i("clickSuccess");
    }

    /**
     * Every call makes the button visible and enabled again, which undoes the disabling done when
     * a download starts. State 2 shows the same label and color as 0, but a press opens the
     * uninstall prompt instead. Any other value keeps the current label.
     */
    private void updateDownloadButton() {
        downloadButton.setVisibility(View.VISIBLE);
        downloadButton.setEnabled(true);
        switch (downloadState) {
            case 0:
                downloadButton.setCurrentText("下载");
                downloadButton.setBackgroundColor(Color.parseColor("#FFC144"));
                break;
            case 1:
                downloadButton.setCurrentText("打开");
                downloadButton.setBackgroundColor(Color.parseColor("#29CCB1"));
                break;
            case 2:
                downloadButton.setCurrentText("下载");
                downloadButton.setBackgroundColor(Color.parseColor("#FFC144"));
                break;
            case 3:
                downloadButton.setBackgroundColor(Color.parseColor("#FF6C0F"));
                downloadButton.setCurrentText("安装");
                break;
        }
    }

    /**
     * Shows each tag string in its own item view.
     */
    class TagAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        public TagAdapter(@Nullable List<String> data) {
            super(R.layout.item_app_details_tags, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            helper.setText3(R.id.tvContent, item);
        }
    }

    /**
     * Takes a raw List, which must hold AppDetailsBean.UserThirdInfo items or convert fails with a
     * cast error.
     */
    class UserInfoAdapter extends BaseQuickAdapter<AppDetailsBean.UserThirdInfo, BaseViewHolder> {
        public UserInfoAdapter(@Nullable List data) {
            super(R.layout.item_app_details_user, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, AppDetailsBean.UserThirdInfo item) {
            helper.setText3(R.id.tvKey, item.getTitle()).setText3(R.id.tvValue, item.getContent());
        }
    }

    //广播注册
    private void registerInstallReceiver() {
        // Package added and removed broadcasts carry "package:" data URIs, so the filter must
        // declare that scheme to match them.
        packageReceiver = new AppBroadcast();
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        filter.addDataScheme("package");
        registerReceiver(packageReceiver, filter);
        packageReceiver.setListener(new AppBroadcast.PackageListener() {
            @Override
            public void onPackageAdded(String packageName) {
                LogUtils.i("InstallSuccess:" + packageName);
                // Broadcasts for other packages, or any that arrive before details load, are
                // ignored.
                if (appDetails == null || !TextUtils.equals(packageName, appDetails.getApp_name())) {
                    return;
                }
                // A fresh install of this package makes the button open it.
                downloadState = 1;
                updateDownloadButton();
            }

            @Override
            public void onPackageRemoved(String packageName) {
                LogUtils.i("UninstallSuccess:" + packageName);
                if (appDetails == null || !TextUtils.equals(packageName, appDetails.getApp_name())) {
                    return;
                }
                // Once the package is uninstalled, the button offers a download again. This is
                // also how state 2 is cleared.
                downloadState = 0;
                updateDownloadButton();
            }
        });
    }

    /**
     * Cancels the presenter's download call if one exists, then unregisters the receiver. That
     * receiver was registered exactly once in initData.
     */
    @Override
    protected void onDestroy() {
        if (((AppDetailsPresenter) getPresenter()).downloadCall != null) {
            ((AppDetailsPresenter) getPresenter()).downloadCall.cancel();
        }
        unregisterReceiver(packageReceiver);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {

        // Visual state 1 is set only when a download starts. Leaving then asks for confirmation,
        // and finish() runs onDestroy, which cancels the download call.
        if (downloadButton.getState() == 1) {
            new HintDialog(getContext())
                    .setTitle(appDetails.getTitle() + "正在下载\n现在退出将取消下载")
                    .setButtons("取消下载", "我再等等")
                    .setButtonColors("#999999", "#333333")
                    .setOnHintClickListener(new HintDialog.HintClickListener() {
                        @Override
                        public void onButtonClick(HintDialog dialog, int btnIndex) {
                            dialog.dismiss();
                            if (btnIndex == 0) {
                                finish();
                            }
                        }
                    }).show();
        } else {
            super.onBackPressed();
        }
    }
}
