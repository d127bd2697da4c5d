/*
 * Shows the launch screen, checks that the device is a phone and has its runtime permissions, then
 * asks the server for app settings and sends the user to the right screen. initData runs the phone
 * check and then checkPermissions. Every path that gets past the permission step ends in
 * navigateNext, which sets up the SDKs and runs one Rx chain: a 1.5 s wait, the settings request,
 * then a maintenance toast, an update dialog, or an automatic login with the stored token. The
 * update dialog's buttons come back through the ISimpleDialogListener callbacks, which read the
 * updateUrl field that the chain fills in.
 */
package com.zenvafen.luckygold.ui.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;

import cn.dow.android.DOW;
import cn.gm.tasklist.OpenIntegralWall;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.avast.android.dialogs.fragment.SimpleDialogFragment;
import com.avast.android.dialogs.iface.ISimpleDialogListener;
import com.dc.wall.DianCai;
import com.zenvafen.luckygold.R;
import com.zenvafen.luckygold.http.ApiClient;
import com.zenvafen.luckygold.http.subscriber.JsonSubscriber;
import com.zenvafen.luckygold.model.PersonalInfo;
import com.zenvafen.luckygold.ui.BaseActivity;
import com.zenvafen.luckygold.ui.dialog.DownloadProgessDialog;
import com.zenvafen.luckygold.ui.dialog.PromptDialog;
import com.zenvafen.luckygold.utils.AESEncryptor;
import com.zenvafen.luckygold.utils.JsonUtils;
import com.zenvafen.luckygold.utils.LogUtils;
import com.zenvafen.luckygold.utils.SharedPrefs;
import com.zenvafen.luckygold.utils.StringUtils;
import com.zenvafen.luckygold.utils.LoginUtils;
import com.elnodex.DevInit;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Func1;
import rx.subscriptions.CompositeSubscription;

/**
 * 闪屏页
 */
public class SplashActivity extends BaseActivity implements ISimpleDialogListener{


    /**
     * Holds the request chain started in navigateNext. It is created in initData and unsubscribed
     * in onDestroy, so a pending timer or request cannot call back into a finished activity.
     */
    private CompositeSubscription subscriptions;
    /**
     * Download address taken from the settings response when an update is offered. It is set just
     * before the update dialog is shown, and onPositiveButtonClicked reads it.
     */
    private String updateUrl;

    @Override
    protected void onDestroy() {
        // subscriptions is only created in initData, so it may still be null if the activity is
        // destroyed before then.
        if(subscriptions!=null){
            subscriptions.unsubscribe();
        }
        super.onDestroy();
    }

    /**
     * Starts the reward and ad SDKs with the app's credentials. It is called from navigateNext, so
     * it runs only once the permission step has finished.
     */
    private void initSdks() {
        ddd.eee.fff.a_2.a(this).a("YOUR_APP_ID","YOUR_APP_SECRET",true);
        DOW.getInstance(this).init();
        DevInit.initGoogleContext(this, "YOUR_DEV_ID");

        OpenIntegralWall.initAndSetCallBack(this, null);
        OpenIntegralWall.setGbKeyCode(this, "YOUR_KEY_CODE");

        DianCai.initApp(this, "YOUR_APP_ID","YOUR_APP_KEY");
    }

    @Override
    protected void setRootView() {
        setContentView(R.layout.activity_splash);
    }

    @Override
    protected void handleEvent(Bundle savedInstanceState) {
        super.handleEvent(savedInstanceState);
    }

    @Override
    public int getStatusColor() {
        return 0;
    }

    @Override
    protected void initData() {
        // Created before the phone check so that navigateNext can add its chain to it.
        subscriptions=new CompositeSubscription();
        boolean phone= LoginUtils.isPhone(this);
        // On a device that is not a phone, nothing is checked and no navigation happens; the
        // prompt's only button closes the activity.
        if(!phone){
            PromptDialog promptDialog=new PromptDialog(this);
            promptDialog.setMessage("检测到您在非手机端运行约钱。",new int[0]);
            promptDialog.setButton("知道了", new PromptDialog.PromptDialogListener() {
                @Override
                public void onClick(Dialog dialog, int which) {
                    finish();
                }
            });
        }else{
            checkPermissions();
        }
    }



    /**
     * The negative ("取消") button of the update dialog closes the splash, so declining the update
     * leaves the app. requestCode is ignored because the update dialog is the only one built here.
     */
    @Override
    public void onNegativeButtonClicked(int requestCode) {
        finish();
    }

    @Override
    public void onNeutralButtonClicked(int requestCode) {

    }

    /**
     * The positive ("下载") button starts the download dialog for the updateUrl saved when the
     * update dialog was built.
     */
    @Override
    public void onPositiveButtonClicked(int requestCode) {
        DownloadProgessDialog.newInstance(updateUrl).show(getSupportFragmentManager(), "download");
    }


    /**
     * On API 23 and above, collects those of the three permissions not yet granted and requests
     * only them, with request code 1. If none are missing, or on an older platform where
     * permissions are granted at install, it goes straight to navigateNext. Example: if only
     * location is denied, the request array holds one entry.
     */
    public void checkPermissions() {
        String[] PERMISSION = {Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.ACCESS_COARSE_LOCATION,Manifest.permission.READ_PHONE_STATE};
        List<String> lackPermission = new ArrayList<>();
        if (Build.VERSION.SDK_INT >= 23) {
            for (String s : PERMISSION) {
                if (ActivityCompat.checkSelfPermission(this, s) != PackageManager.PERMISSION_GRANTED) {
                    lackPermission.add(s);
                }
            }
            //如果有缺少的权限则请求添加
            if (lackPermission.size() > 0) {
                ActivityCompat.requestPermissions(this, lackPermission.toArray(new String[lackPermission.size()]), 1);
            } else {
                navigateNext();
            }
        } else {
            navigateNext();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Continues whatever the user chose, because grantResults is not read, so a denied
        // permission does not stop startup.
        navigateNext();
    }

    @Override
    public void onBackPressed() {
        // Back on the splash opens TransParentActivity with action "finish".
        // FLAG_ACTIVITY_CLEAR_TOP brings an existing instance of that activity forward and closes
        // the activities above it, and then this activity finishes.
        Bundle bundle=new Bundle();
        bundle.putString("action","finish");
        Intent intent=new Intent(this, TransParentActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtras(bundle);
        startActivity(intent);
        finish();
    }

    /**
     * Waits, fetches the settings, then picks maintenance, update or login. Only the user-info
     * request reaches the JsonSubscriber callbacks below with data.
     */
    private void navigateNext() {
        initSdks();
        // Device token sent with the settings request. It is separate from the stored login token
        // read further down.
        final String token = LoginUtils.getDeviceToken(this);
        //延迟后检查维护和版本更新状态，再用保存的token自动登录
        subscriptions.add(Observable.timer(1500, TimeUnit.MILLISECONDS)
                .flatMap(new Func1<Long, Observable<String>>() {
                    @Override
                    public Observable<String> call(Long aLong) {
                        // The timer fires once after 1500 ms, and its value is only used to start
                        // the settings request.
                        return ApiClient.getInstance().getAppConfig(SplashActivity.this, token);
                    }
                }).flatMap(new Func1<String, Observable<String>>() {
                    @Override
                    public Observable<String> call(String s) {
                        LogUtils.log(s);
                        // Expects a "data" object with integer "update" and "maintain". getInteger
                        // returns an Integer, so unboxing it into an int throws if either key is
                        // missing.
                        JSONObject json = JSON.parseObject(s);
                        JSONObject data = json.getJSONObject("data");
                        int update = data.getInteger("update");
                        int maintain = data.getInteger("maintain");
                        Observable<String> result;
                        // Maintenance wins over an update: with maintain=1 and update=1, only the
                        // toast appears.
                        if (1 == maintain) {
                            result = null;
                            toast("系统维护中,请耐心等待");
                        } else if (1 == update && data.getInteger("version") > LoginUtils.getVersionCode(SplashActivity.this)){
                            result = null;
                            updateUrl = data.getString("url");
                            String info = data.getString("info");
                            // The dialog cannot be closed by touching outside it. Its buttons call
                            // back into onPositiveButtonClicked and onNegativeButtonClicked on
                            // this activity.
                            SimpleDialogFragment.createBuilder(SplashActivity.this, getSupportFragmentManager())
                                    .setMessage(info)
                                    .setTitle("有新版本更新啦")
                                    .setCancelableOnTouchOutside(false)
                                    .setPositiveButtonText("下载")
                                    .setNegativeButtonText("取消")
                                    .show();
                        } else {
                            // The token is stored AES-encrypted under "goodtoken", and onSuccess
                            // below writes it. This inner token hides the outer device token. If
                            // decryption throws, the still-encrypted value is kept.
                            String token = SharedPrefs.getInstance(getApplicationContext()).getString("goodtoken");
                            if (!StringUtils.isEmpty((CharSequence) token)) {
                                try {
                                    token = AESEncryptor.decrypt("YOUR_AES_KEY", token);
                                } catch (Exception e) {
                                }
                            }
                            // With no stored token, the user goes to the login screen instead of
                            // the user-info request.
                            if (TextUtils.isEmpty(token)){
                                result = null;
                                skipActivity(LoginActivity.class);
                            } else {
                                // Only this branch returns a real request. Its JSON result reaches
                                // onSuccess, onLoginElsewhere or onFailed.
                                result = ApiClient.getInstance().getUserInfo(SplashActivity.this, token);
                            }
                        }
                        return result;
                    }
                })
                .subscribe(new JsonSubscriber(SplashActivity.this) {
                    @Override
                    public void onSuccess(JSONObject data) {
                        // Keeps the profile on the application object and saves its token
                        // encrypted under "goodtoken" for the next automatic login. If encryption
                        // fails, nothing is saved, but the user still goes to the main screen.
                        mApplication.userInfo = JsonUtils.parseObject(data.toJSONString(), PersonalInfo.class);
                        try {
                            String token1 = AESEncryptor.encrypt("YOUR_AES_KEY", mApplication.userInfo.getToken());
                            SharedPrefs.getInstance(mApplication).putString("goodtoken", token1);
                        } catch (Exception e) {
                            //enc token
                        }
                        skipActivity(MainActivity2.class);
                    }

                    @Override
                    public void onLoginElsewhere() {
                        // The session belongs to another phone, so the user is told and sent to
                        // log in again.
                        toast("该账号已经在其他手机上登录");
                        skipActivity(LoginActivity.class);
                    }

                    @Override
                    public void onFailed() {
                        // Any other failure also leads to the login screen.
                        skipActivity(LoginActivity.class);
                    }
                }));
    }
}
