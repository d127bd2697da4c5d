/*
 * A full-screen dialog that cannot be cancelled, where the user enters a phone number and an SMS
 * code to claim a traffic red packet. The constructor sets up the window, binds the views, shows
 * the dialog and keeps the confirm button enabled only while both fields have plausible lengths.
 * After a 500 ms repeat-click guard, onClick either validates input and requests a code, or
 * validates input and binds the phone with type 1. From the exit image, a confirmed prompt binds
 * with type 0. Every Rx request is held in one CompositeSubscription, which dismiss unsubscribes
 * after stopping the countdown.
 */
package com.zenvafen.luckygold.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.zenvafen.luckygold.BaseApplication;
import com.zenvafen.luckygold.R;
import com.zenvafen.luckygold.timer.CodeCountDownTimer;
import com.zenvafen.luckygold.http.ApiClient;
import com.zenvafen.luckygold.http.subscriber.JsonSubscriber;
import com.zenvafen.luckygold.ui.activity.CrazyFlowCityActivity;
import com.zenvafen.luckygold.utils.StringUtils;
import com.jakewharton.rxbinding.widget.RxTextView;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.subscriptions.CompositeSubscription;

/**
 * 类描述：领取电信流量红包
 */
public class RedPacketTelecomDialog extends Dialog implements View.OnClickListener{
    @Bind(R.id.iv_exit)
    ImageView ivExit;
    @Bind(R.id.ed_phone)
    EditText edPhone;
    @Bind(R.id.ed_code)
    EditText edCode;
    @Bind(R.id.bt_code)
    Button btCode;
    @Bind(R.id.bt_yes)
    Button btYes;

    /**
     * Kept for toasts, prompts, reaching the application object and starting activities.
     */
    Context context;

    /**
     * Created only after show() in the constructor, which is why dismiss checks it for null; once
     * dismiss unsubscribes it, RxJava unsubscribes anything added later at once.
     */
    private CompositeSubscription subscriptions;
    /**
     * Time in milliseconds of the last click that got through isDoubleClick; starts at 0, so the
     * first click always passes.
     */
    protected long lastClickTime;
    /**
     * Built on the first successful code request and reused for later ones.
     */
    private CodeCountDownTimer countDownTimer;

    public RedPacketTelecomDialog(Context context) {
        super(context);
        this.context=context;

        // Window features must be requested before content is set, so initWindow has to run ahead
        // of setContentView.
        initWindow();
        setContentView(R.layout.view_redpack_telecom);
        // Neither back nor an outside touch closes the dialog; it leaves only through dismiss
        // after a bind succeeds.
        this.setCanceledOnTouchOutside(false);
        this.setCancelable(false);
        // Needs the content view already set, since the views are looked up in the dialog's
        // layout.
        ButterKnife.bind(this);

        // Zero padding plus MATCH_PARENT sizes let the layout fill the whole screen.
        getWindow().getDecorView().setPadding(0,0,0,0);
        WindowManager.LayoutParams wl = getWindow().getAttributes();
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(wl);
        // The dialog shows itself on construction, so callers only create it.
        show();

        subscriptions = new CompositeSubscription();
        // combineLatest pairs the latest phone and code text and reruns the check whenever either
        // field changes; the returned 0 is discarded.
        subscriptions.add(
                Observable.combineLatest(RxTextView.textChanges(edPhone), RxTextView.textChanges(edCode), new Func2<CharSequence, CharSequence, Integer>() {
                    public Integer updateButtonState(CharSequence q, CharSequence p) {
                        // Checks length only, for example "13800000000" with "123456" enables the
                        // button, while the same phone with "12345" disables it; format checks
                        // happen in onClick.
                        if (q.length() == 11 && p.length() >= 6) {
                            btYes.setEnabled(true);
                        } else {
                            btYes.setEnabled(false);
                        }
                        return 0;
                    }

                    @Override
                    public Integer call(CharSequence s1, CharSequence s2) {
                        return updateButtonState(s1, s2);
                    }
                }).subscribe()
        );

    }

    private void initWindow() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window dialogWindow = getWindow();
        // On Lollipop and later the dialog draws behind a transparent status bar.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP){
            dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            dialogWindow.setStatusBarColor(Color.TRANSPARENT);
        }
        dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        //设置背景透明
        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Removes the decor view's default padding so content can reach the window edges.
        dialogWindow.getDecorView().setPadding(0,0,0,0);
    }

    @OnClick({R.id.bt_yes, R.id.iv_exit, R.id.bt_code})
    @Override
    public void onClick(View view) {
        // A click within 500 ms of the previous accepted one is dropped before any branch runs.
        if (isDoubleClick())
            return;
        switch (view.getId()){
            case R.id.bt_yes://绑定
                // Checks run in order: phone empty, phone format via StringUtils.isMobile, then
                // code empty; each failure shows a toast and sends no request.
                if (TextUtils.isEmpty(edPhone.getText().toString())){
                    showToast("手机号码不能为空");
                    break;
                }
                if (!StringUtils.isMobile(edPhone.getText().toString())){
                    showToast("请输入正确的手机号码");
                    break;
                }
                if (TextUtils.isEmpty(edCode.getText().toString())){
                    showToast("验证码不能为空");
                    break;
                }
                // Type 1 binds the typed phone and code.
                bindPhone(1);
                break;
            case R.id.iv_exit://退出
            {
                // Leaving needs confirmation; only a result of 1 sends bindPhone(0), and this
                // dialog then closes only if that request succeeds, while any other result just
                // closes the prompt.
                PromptDialog promptDialog=new PromptDialog(context);
                promptDialog.setMessage("关闭该弹窗，您将失去领取30M免费流量的机会,是否继续？", new int[0]);
                promptDialog.setButtons("确定", "取消", new PromptDialog.PromptDialogListener() {
                    @Override
                    public void onResult(Dialog dialog, int result) {
                        dialog.dismiss();
                        if (result==1)
                            bindPhone(0);
                    }
                });
                break;
            }
            case R.id.bt_code://发送短信
                // Sending a code needs only a valid phone; the code field is not checked here.
                if (TextUtils.isEmpty(edPhone.getText().toString())){
                    showToast("手机号码不能为空");
                    break;
                }
                if (!StringUtils.isMobile(edPhone.getText().toString())){
                    showToast("请输入正确的手机号码");
                    break;
                }
                sendVerifyCode();
                break;
        }
    }

    /** 发送验证码 */
    private void sendVerifyCode() {
        // Waits one second on the main thread, then flatMaps into the SMS request, so the phone
        // text is read when the timer fires, not at click time.
        subscriptions.add(
                Observable.timer(1, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                        .doOnSubscribe(new Action0() {
                            @Override
                            public void call() {
                            }
                        })
                        .flatMap(new Func1<Long, Observable<String>>() {
                            @Override
                            public Observable<String> call(Long aLong) {
                                return requestVerifyCode(aLong);
                            }

                            private Observable<String> requestVerifyCode(Long aLong) {
                                return ApiClient.getInstance().sendSmsCode(getContext(), edPhone.getText().toString());
                            }
                        })
                        .subscribe(
                                new JsonSubscriber(context) {
                                    @Override
                                    public void onSuccess(JSONObject jsonObject) {
                                        // 60 seconds with one-second ticks, driven on btCode;
                                        // later sends restart the same timer.
                                        if (countDownTimer == null) {
                                            countDownTimer = new CodeCountDownTimer(60 * 1000, 1000, btCode);
                                        }
                                        showToast("发送成功");
                                        // The button is disabled and restyled before the countdown
                                        // starts; what happens when it ends is up to
                                        // CodeCountDownTimer.
                                        btCode.setEnabled(false);
                                        btCode.setBackgroundResource(R.mipmap.telecom_bt_bg);
                                        countDownTimer.start();
                                    }

                                }));
    }

    /** 绑定手机号 */
    private void bindPhone(final int type) {
        // Phone and code are captured now and sent as they are, whatever the type.
        String phone = edPhone.getText().toString();
        String code = edCode.getText().toString();
        subscriptions.add(ApiClient.getInstance().bindPhone(getContext(), phone, code,type)
                .subscribe(new JsonSubscriber(getContext()) {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        // Only type 1 stores the phone on the application's userInfo and shows the
                        // success prompt; type 0 just closes this dialog on success.
                        if (type==1){
                            ((BaseApplication)context.getApplicationContext()).userInfo.setPhone(edPhone.getText().toString());
                            PromptDialog promptDialog=new PromptDialog(context);
                            promptDialog.setMessage("恭喜成功获得30M流量\n此活动仅限电信手机，其他用户将获得1元免费红包", new int[0]);
                            promptDialog.setButton("知道了", new PromptDialog.PromptDialogListener() {
                                @Override
                                public void onResult(Dialog dialog, int result) {
                                    // The activity opens only when StringUtils.isCarrier accepts
                                    // the phone with argument 3; either way the prompt is
                                    // dismissed.
                                    if (StringUtils.isCarrier(edPhone.getText().toString(),3)){
                                        Bundle bundle = new Bundle();
                                        // The base URL comes from the luckygold.staticUrl system
                                        // property, falling back to the given default, with a
                                        // fixed image path appended.
                                        bundle.putString("url",System.getProperty("luckygold.staticUrl", "http://static.example/") + "material/2016-04-05/570382ac12df1.png");
                                        Intent intent = new Intent();
                                        intent.putExtras(bundle);
                                        intent.setClass(context, CrazyFlowCityActivity.class);
                                        context.startActivity(intent);
                                    }
                                    dialog.dismiss();
                                }
                            });
                        }
                        // Runs for both types on success, which cancels the timer and unsubscribes
                        // every request, this one included.
                        RedPacketTelecomDialog.this.dismiss();
                    }
                }));
    }

    public void showToast(String text){
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * Cleanup happens before the window closes, so no timer tick or response reaches the views
     * after dismissal.
     */
    @Override
    public void dismiss() {
        if (countDownTimer!=null)
            countDownTimer.cancel();
        if (subscriptions!=null)
            subscriptions.unsubscribe();
        dismissDialog();
    }

    /**
     * Closes the window without the timer and subscription cleanup done by dismiss.
     */
    public void dismissDialog() {
        super.dismiss();
    }

    /** 500毫秒内的重复点击返回true */
    public boolean isDoubleClick(){
        // Example: last accepted at 1000, click at 1300 gives 300, so it returns true and keeps
        // 1000; a click at 1600 gives 600, so it returns false and stores 1600. A zero or negative
        // gap also counts as a new click.
        long currentTimeMillis = System.currentTimeMillis();
        long l = currentTimeMillis - lastClickTime;
        if (0 < l && l < 500) {
            return true;
        } else {
            this.lastClickTime = currentTimeMillis;
        }
        return false;
    }
}
