/*
 * Shows the splash screen: it requests a set of runtime permissions, and once that request
 * finishes it initializes the news, ad and action-view SDKs, then shows an action view whose
 * hiding triggers a token request on the presenter. Its public methods drive the update flow
 * (version check, update dialog, download progress, install or retry) and the move to login or
 * main. showUpdateDialog must run before the download callbacks, because it creates the progress
 * dialog they update. A result code of 88 also leads to a token request.
 */
package com.zenvafen.luckygold2.ui.main;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.view.Gravity;

import com.zenvafen.luckygold2.R;
import com.zenvafen.luckygold2.adsadviewlibrary.AdLoader;
import com.zenvafen.luckygold2.adsadviewlibrary.AdManager;
import com.zenvafen.luckygold2.bean.SplashBean;
import com.zenvafen.luckygold2.databinding.ActivitySplashBinding;
import com.zenvafen.luckygold2.presenter.SplashPresenter;
import com.zenvafen.luckygold2.ui.login.LoginActivity;
import com.zenvafen.luckygold2.utils.ActionViewHelper;
import com.belratix.newssdk.NewsAgent;
import com.solrodex.dialog.HintDialog;
import com.solrodex.mvp.presenter.Presenter;
import com.solrodex.mvp.view.BaseActivity;
import com.solrodex.permission.PermissionCallback;
import com.solrodex.permission.PermissionRequest;
import com.solrodex.utils.AppUtils;
import com.solrodex.utils.BarUtils;
import com.solrodex.utils.NumberFormatUtils;
import com.solrodex.utils.logger.LogUtils;
import com.solrodex.utils.transition.TransitionType;

import java.io.File;

import me.jessyan.progressmanager.body.ProgressInfo;

public class SplashActivity extends BaseActivity {

    /**
     * Created only in the update dialog's button handler; the download progress, complete and
     * failed handlers use it, so they depend on that button having been pressed first.
     */
    ProgressDialog progressDialog;

    boolean isInitialized = false;

    @Override
    protected Presenter createPresenter() {
        // Delegates to newPresenter, so overriding that one method changes the presenter the base
        // class holds; the casts to SplashPresenter below expect that type.
        return newPresenter();
    }

    @Override
    protected void initStatusBar() {
        BarUtils.setStatusBarColor(this, null);
    }

    @Override
    public boolean useToolBar() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    protected SplashPresenter newPresenter() {
        return new SplashPresenter();
    }

    @Override
    protected void initData() {

        (PermissionRequest.create(getContext()))
                .withPermissions(
                        Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CALL_PHONE,
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.SEND_SMS,
                        Manifest.permission.CAMERA).request(new PermissionCallback() {
            @Override
            public void onGranted() {
            }

            @Override
            public void onDenied(String permission, int position) {

            }

            // Startup continues only from this callback; onGranted and onDenied are empty, so a
            // denied permission does not stop the SDK setup or the token request.
            @Override
            public void onFinished() {
                NewsAgent.init(getContext(),true);
                AdLoader.getInstance(getContext()).init();
                AdManager.getInstance(getContext()).init();


                // init2 runs on the same singleton before show, so the view is set up before it is
                // attached to the layout.
                ActionViewHelper.getInstance(getContext()).init2();
                ActionViewHelper.getInstance(getContext()).show(SplashActivity.this, ((ActivitySplashBinding) mDataBinding).c, new ActionViewHelper.ActionViewListener() {
                    @Override
                    public void onAction(String url) {

                    }

                    @Override
                    public void onShow() {

                    }

                    // Hiding the action view is what moves the splash on to the token request;
                    // onAction and onShow do nothing.
                    @Override
                    public void onHide() {
                        ((SplashPresenter) getPresenter()).requestToken();
                    }
                });
            }
        });
    }

    /**
     * 由 presenter 完成
     */
    public void checkVersion() {
        ((SplashPresenter) getPresenter()).checkAppVersion();
    }

    /**
     * Whatever info.g() returns is set on the horizontal bar and logged with a percent sign, and
     * info.h() is formatted as a file size per second.
     */
    public void onDownloadProgress( ProgressInfo info) {
        int progress = info.g();
        progressDialog.setProgress(progress);
        LogUtils.d("--Download-- "
                + progress + "%  "
                + NumberFormatUtils.formatFileSize(info.h()) + "/s  "
                + info.toString());
    }

    /**
     * The progress dialog is dismissed before the downloaded file is passed to
     * AppUtils.installApk.
     */
    public void onDownloadComplete(File file) {
        LogUtils.d("下载完成");
        progressDialog.dismiss();

        AppUtils.installApk(getContext(), file);
    }

    /** 下载失败：关掉进度，再问一次更新 */
    public void onDownloadFailed() {
        progressDialog.dismiss();
        toast("下载失败");
        // The retry goes back through checkAppVersion rather than calling downloadApk again, so
        // the version is asked for again before any new download.
        checkVersion();
    }

    /**
     * The dialog ignores back and outside touches and offers one button, so the only way out is to
     * start the download; the title is the bean's info text.
     */
    public  void showUpdateDialog(final SplashBean splashBean) {
        final HintDialog hintDialog = new HintDialog(getContext());
        hintDialog.setCanceledOnTouchOutside(false);
        hintDialog.setCancelable(false);
        hintDialog.setContent("新版本更新");
        hintDialog.setContentGravity(Gravity.LEFT);
        hintDialog.setTitle(splashBean.getInfo());
        hintDialog.setButtons(new String[]{"立即更新"});
        hintDialog.setOnHintClickListener(new HintDialog.HintClickListener() {
            @Override
            public void onButtonClick(HintDialog dialog, int which) {

                dialog.dismiss();

                // A new dialog replaces the field on each click before downloadApk is called, so
                // the progress callbacks update this one; being non-cancelable keeps it on screen
                // until completion or failure.
                progressDialog = new ProgressDialog(getContext());
                progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                progressDialog.setMessage("新版本正在下载");
                progressDialog.setIndeterminate(false);
                progressDialog.setCancelable(false);
                progressDialog.show();

                ((SplashPresenter) getPresenter()).downloadApk(splashBean.getDownload_url());
            }
        }).show();
    }

    /**
     * Login and main differ only in the target class; both use the fade-in transition.
     */
    public void goToLogin() {
        skipActivity(LoginActivity.class, TransitionType.FADEIN);
    }

    public void goToMain() {
        skipActivity(MainActivity.class, TransitionType.FADEIN);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The switch is on resultCode, not requestCode: a child activity finishing with 88 causes
        // a fresh requestToken call, and any other code does nothing.
        switch (resultCode) {
            case 88:
                LogUtils.i("" + resultCode);
                ((SplashPresenter) getPresenter()).requestToken();
            default:

        }
    }

}
