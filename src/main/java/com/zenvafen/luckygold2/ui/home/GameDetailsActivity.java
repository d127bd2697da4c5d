/*
 * Shows one game's details and drives a single download button through four values of
 * downloadState: download (0), open (1), uninstall the existing app first (2) and install (3).
 * initData reads the appId, registers a package install/remove receiver and asks the presenter for
 * details. The presenter replies through showDetails, setDownloadState, updateProgress,
 * onDownloadComplete and onDownloadFailed. downloadState decides what a tap does and updateButton
 * maps it to a label and a color. The button's own state, which is 1 while a download runs, is
 * separate and is what guards leaving the screen. onDestroy cancels any running download call and
 * unregisters the receiver.
 */
package com.zenvafen.luckygold2.ui.home;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.zenvafen.luckygold2.R;
import com.zenvafen.luckygold2.bean.GameDetailsBean;
import com.zenvafen.luckygold2.bean.TabEntity;
import com.zenvafen.luckygold2.broadcast.AppBroadcast;
import com.zenvafen.luckygold2.dao.DownloadRecordBean;
import com.zenvafen.luckygold2.dao.DownloadRecordManager;
import com.zenvafen.luckygold2.databinding.ActivityGameDetailsBinding;
import com.zenvafen.luckygold2.presenter.GameDetailsPresenter;
import com.zenvafen.luckygold2.utils.NetworkUtils;
import com.zenvafen.luckygold2.views.DownloadProgressButton;
import com.solrodex.adapter.FragmentPagerListAdapter;
import com.solrodex.image.GlideImageLoader;
import com.solrodex.mvp.presenter.Presenter;
import com.solrodex.mvp.view.BaseActivity;
import com.solrodex.utils.AppUtils;
import com.solrodex.utils.BarUtils;
import com.solrodex.utils.DateUtils;
import com.solrodex.utils.logger.LogUtils;
import com.solrodex.dialog.HintDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.jessyan.progressmanager.body.ProgressInfo;

/**
 * *******************************************
 * 游戏详情
 * ********************************************
 */
public class GameDetailsActivity extends BaseActivity {

    String appId = "";
    /**
     * Written by setDownloadState, by a finished download (3), and by the package receiver (1 on
     * install, 0 on removal of this game's package).
     */
    int downloadState = 0;
    AppBroadcast appReceiver;
    /**
     * Stays null until showDetails. The header listener and the package listener check it before
     * use.
     */
    GameDetailsBean details;
    /**
     * The saved record of a finished download. State 3 installs from its path, and the title
     * long-press deletes it.
     */
    DownloadRecordBean downloadRecord;
    DownloadProgressButton downloadButton;

    @Override
    protected Presenter createPresenter() {
        return newPresenter();
    }

    @Override
    public boolean useToolBar() {
        return false;
    }

    @Override
    protected void initStatusBar() {
        // A color value of 0 is fully transparent in Android's ARGB ints.
        BarUtils.setStatusBarColor(this, 0, null);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_game_details;
    }

    protected GameDetailsPresenter newPresenter() {
        return new GameDetailsPresenter();
    }

    @Override
    protected void initData() {
        // The starting intent must carry an "appId" extra, as GameHistoryActivity supplies;
        // getExtras() returns null when an intent has no extras.
        appId = getIntent().getExtras().getString("appId");

        downloadButton = ((ActivityGameDetailsBinding) mDataBinding).progressButton;
        ((ActivityGameDetailsBinding) mDataBinding).ivLeft.setOnClickListener(this);
        ((ActivityGameDetailsBinding) mDataBinding).progressButton.setOnClickListener(this);

        // Registered here and unregistered in onDestroy. Events that arrive before showDetails
        // sets details are dropped by the null checks in the listener.
        registerInstallReceiver();
        ((GameDetailsPresenter) getPresenter()).loadDetail(appId);

        ((ActivityGameDetailsBinding) mDataBinding).appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                // The offset is 0 when the header is fully expanded and goes negative as it
                // collapses, down to -getTotalScrollRange(). With a range of 300, i = -300 counts
                // as collapsed, so the game name and the white back icon are shown. At i = -150
                // only the title is cleared, and the back icon keeps whatever it was last set to.
                if (i == 0) { //最顶部
                    ((ActivityGameDetailsBinding) mDataBinding).ivLeft.setImageResource(R.mipmap.toolbar_icon_back_black);
                } else if (Math.abs(i) >= appBarLayout.getTotalScrollRange()) { //垂直方向偏移量= 头布局的总高度，证明完全折叠了。
                    ((ActivityGameDetailsBinding) mDataBinding).tvTitle.setText(details == null ? "" : details.getGame_name());
                    ((ActivityGameDetailsBinding) mDataBinding).ivLeft.setImageResource(R.mipmap.toolbar_icon_back_white);
                } else { //中间状态  证明没有折叠完

                    ((ActivityGameDetailsBinding) mDataBinding).tvTitle.setText("");
                }
            }
        });

        // A long press offers to delete this game's download record and does nothing when there is
        // none. Returning true consumes the press.
        mBaseBinding.pagerLoadingInclude.tvTitle.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if(downloadRecord != null){
                    new HintDialog(getContext())
                            .setContent("是否清除 " + downloadRecord.getAppName() + " 下载记录?\n\n请慎重考虑,清除完成后需要重新下载")
                            .setButtons("确定清除", "我再想想")
                            .setOnHintClickListener(new HintDialog.HintClickListener() {
                                @Override
                                public void onButtonClick(HintDialog dialog, int btn) {
                                    dialog.dismiss();
                                    // Button 0 ("确定清除") deletes the record by its id, then asks
                                    // the presenter to check the state again for this appId and
                                    // package.
                                    if(btn == 0){
                                        DownloadRecordManager.getInstance(getContext())
                                                .deleteById(downloadRecord.getId());
                                        ((GameDetailsPresenter) getPresenter())
                                                .checkState(appId, details.getPackage_name());
                                    }
                                }
                            }).show();
                }
                return true;
            }
        });
    }

    @Override
    protected void onNoDoubleClick(View v) {
        switch (v.getId()) {
            case R.id.progressButton:
                // While checkBlocked returns true, taps on the button do nothing.
                if (!NetworkUtils.checkBlocked(getContext())) {
                    switch (downloadState){
                        case 0: //开始下载
                            if(details == null || TextUtils.isEmpty(details.getLink())){
                                showToast("资源错误");
                            }else {
                                // The button is disabled and put into its downloading state with 0
                                // progress. updateButton enables it again when the download
                                // finishes or fails, and the downloading state is what
                                // onBackPressed checks.
                                downloadButton.setEnabled(false);
                                downloadButton.setState(1);
                                downloadButton.setProgressText("", 0f);
                                ((GameDetailsPresenter) getPresenter()).startDownload(appId, details.getLink());
                            }
                            break;
                        case 1: //打开
                            ((GameDetailsPresenter) getPresenter()).loadLogs(appId, 1);
                            AppUtils.launchApp(getContext(), details.getPackage_name());
                            break;
                        case 2: //卸载原有应用
                            new HintDialog(getContext())
                                    .setContent("您需要卸载原有应用程序才能下载~")
                                    .setButtons("卸载", "取消")
                                    .setOnHintClickListener(new HintDialog.HintClickListener() {
                                        @Override
                                        public void onButtonClick(HintDialog dialog, int btn) {
                                            dialog.dismiss();
                                            if (btn == 0) {
                                                // ACTION_DELETE with a package: URI asks the system
                                                // to uninstall that package. Once it is removed, the
                                                // receiver sets downloadState back to 0.
                                                Intent intent = new Intent();
                                                intent.setAction(Intent.ACTION_DELETE);
                                                intent.setData(Uri.parse("package:" + details.getPackage_name()));
                                                startActivity(intent);
                                            }
                                        }
                                    }).show();
                            break;
                        case 3: //安装
                            // Installs from the path in downloadRecord, which setDownloadState or
                            // onDownloadComplete supplied.
                            AppUtils.installApk(getContext(), new File(downloadRecord.getDownloadPath()));
                            break;
                    }
                }
                break;
            case R.id.ivLeft:
                onBackPressed();
                break;
        }
    }

    public void updateProgress(ProgressInfo progressInfo) {
        // The progress comes from the percent in progressInfo, shown with empty text.
        downloadButton.setProgressText("", progressInfo.getPercent());
    }

    public void onDownloadComplete(File file) {
        ((GameDetailsPresenter) getPresenter()).loadLogs(appId, 2);

        downloadButton.setState(3);
        // Saves the game name, package, link, file path and current time, so state 3 can install
        // this file again later. The install is also started right away.
        downloadRecord = new DownloadRecordBean(null, appId, details.getGame_name(),
                details.getPackage_name(), details.getLink(), file.toString(), DateUtils.getCurrentTime());
        DownloadRecordManager.getInstance(getContext()).setRecord(downloadRecord).save();

        downloadState = 3;
        updateButton();
        AppUtils.installApk(getContext(), file); //安装
    }

    /** 下载失败：按钮回到下载，可以再试 */
    public void onDownloadFailed() {
        // downloadState is left unchanged and is still 0 from when the download started, so
        // updateButton shows "下 载" again and re-enables the button.
        downloadButton.setState(0);
        updateButton();
        showToast("下载失败");
    }

    public void setDownloadState(int downloadState, DownloadRecordBean downloadRecord) {
        // The presenter reports both the state and the record that goes with it; the button is
        // redrawn to match.
        this.downloadState = downloadState;
        this.downloadRecord = downloadRecord;
        updateButton();
    }

    private void updateButton(){
        // The button is always re-enabled. States 0 and 2 look the same and differ only in what a
        // tap does. A value outside 0–3 only enables the button.
        downloadButton.setEnabled(true);
        switch (downloadState){
            case 0: //开始下载
                downloadButton.setCurrentText("下 载");
                downloadButton.setBackgroundColor(Color.parseColor("#FFC144"));
                break;
            case 1: //打开
                downloadButton.setCurrentText("打 开");
                downloadButton.setBackgroundColor(Color.parseColor("#29CCB1"));
                break;
            case 2: //卸载原有应用
                downloadButton.setCurrentText("下 载");
                downloadButton.setBackgroundColor(Color.parseColor("#FFC144"));
                break;
            case 3: //安装
                downloadButton.setBackgroundColor(Color.parseColor("#FF6C0F"));
                downloadButton.setCurrentText("安 装");
                break;
        }
    }

    public void showDetails(GameDetailsBean bean) {
        // Stored first, because the click, header, long-press and receiver handlers all read
        // details.
        details = bean;
        ((ActivityGameDetailsBinding) mDataBinding).tvGameName.setText(bean.getGame_name());
        ((ActivityGameDetailsBinding) mDataBinding).tvType.setText(bean.getType());
        ((ActivityGameDetailsBinding) mDataBinding).tvSize.setText(bean.getPackage_size() + "MB");
        ((ActivityGameDetailsBinding) mDataBinding).tvGrade.setText(bean.getEvaluate()+"");
        ((ActivityGameDetailsBinding) mDataBinding).starBar.setStarMark(bean.getEvaluate());
        GlideImageLoader.getInstance().load(((ActivityGameDetailsBinding) mDataBinding).ivIcon, bean.getIcon());

        List<Fragment> fragments = new ArrayList<>();
        // Both fragments get the same Bundle and read the bean under "bean". The pager's offscreen
        // limit equals the page count, so both pages stay alive.
        Bundle bundle = new Bundle();
        bundle.putParcelable("bean", bean);
        fragments.add(getFragment("GameIntroduceFragment", GameIntroduceFragment.class, bundle));
        fragments.add(getFragment("GameRankingFragment", GameRankingFragment.class, bundle));

        ((ActivityGameDetailsBinding) mDataBinding).viewPager.setOffscreenPageLimit(fragments.size());
        FragmentPagerListAdapter adapter = new FragmentPagerListAdapter(getSupportFragmentManager(), fragments);
        ((ActivityGameDetailsBinding) mDataBinding).viewPager.setAdapter(adapter);

        initTabs();
    }

    public void showToast(String message) {
        // Public so the presenter can show a message through the base class toast.
        toast(message);
    }

    private void initTabs() {
        ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

        String[] mTitles = new String[]{"简介", "排名"};
        //未选中icon
        int[] mIconUnselectIds = new int[]{
                0, 0,};
        //选中icon
        int[] mIconSelectIds = new int[]{
                0, 0,};
        // Both icon arrays hold only 0, so the tabs are text only. Tab 0 ("简介") maps to the intro
        // fragment and tab 1 ("排名") to the ranking fragment, as in showDetails.
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }
        ((ActivityGameDetailsBinding) mDataBinding).tabLayout.setTabData(mTabEntities);
        ((ActivityGameDetailsBinding) mDataBinding).tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int i) {
                ((ActivityGameDetailsBinding) mDataBinding).viewPager.setCurrentItem(i);
            }

            @Override
            public void onTabReselect(int i) {

            }
        });
    }

    private void registerInstallReceiver() {
        appReceiver = new AppBroadcast();
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        // Package add and remove broadcasts carry package: data URIs, so the filter needs the
        // "package" scheme to match them.
        filter.addDataScheme("package");
        registerReceiver(appReceiver, filter);

        appReceiver.setListener(new AppBroadcast.PackageListener() {
            @Override
            public void onPackageAdded(String packageName) {
                LogUtils.i("InstallSuccess:" + packageName);
                // Only an install of this game's package sets state 1.
                if (details == null || !TextUtils.equals(packageName, details.getPackage_name())) {
                    return;
                }
                downloadState = 1;
                updateButton();
            }

            @Override
            public void onPackageRemoved(String packageName) {
                LogUtils.i("UninstallSuccess:" + packageName);
                // Only the removal of this game's package resets the state to 0 (download).
                if (details == null || !TextUtils.equals(packageName, details.getPackage_name())) {
                    return;
                }
                downloadState = 0;
                updateButton();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Cancels the presenter's download call if one is running, so it does not keep going after
        // the screen is gone.
        if(((GameDetailsPresenter) getPresenter()).downloadCall != null)
            ((GameDetailsPresenter) getPresenter()).downloadCall.cancel();
        // Pairs with the registerReceiver call made in initData.
        unregisterReceiver(appReceiver);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // The button state is 1 while a download runs. Leaving then needs confirmation: "取消下载"
        // (button 0) calls finish, and onDestroy cancels the call; "我再等等" only closes the dialog.
        if (downloadButton.getState() == 1) {
            new HintDialog(getContext())
                    .setContent(details.getGame_name() + "正在下载\n现在退出将取消下载")
                    .setButtons("取消下载", "我再等等").setButtonColors("#999999", "#333333")
                    .setOnHintClickListener(new HintDialog.HintClickListener() {
                        @Override
                        public void onButtonClick(HintDialog dialog, int btn) {
                            dialog.dismiss();
                            if (btn == 0) {
                                finish();
                            }
                        }
                    }).show();
        } else {
            super.onBackPressed();
        }
    }
}
