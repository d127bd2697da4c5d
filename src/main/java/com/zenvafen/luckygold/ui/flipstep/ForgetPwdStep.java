/*
 * Handles a password reset that uses an SMS code. While bound, the confirm button is enabled only
 * when the phone has exactly 11 characters and both the code and the new password have at least 6.
 * The get-code button checks the phone format, starts a 60-second countdown and requests a code.
 * Confirm sends the phone, password and code behind a loading dialog and, on success, calls the
 * login listener. Unlike the Alipay steps, this step owns its CompositeSubscription:
 * bindSubscriptions creates it and release tears it down together with the countdown, so clicks
 * that add work rely on bindSubscriptions having run.
 */
package com.zenvafen.luckygold.ui.flipstep;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.zenvafen.luckygold.R;
import com.zenvafen.luckygold.timer.CodeCountDownTimer;
import com.zenvafen.luckygold.http.ApiClient;
import com.zenvafen.luckygold.http.subscriber.JsonSubscriber;
import com.zenvafen.luckygold.ui.BaseActivity;
import com.zenvafen.luckygold.ui.dialog.LoadingDialog;
import com.zenvafen.luckygold.ui.views.UITextView;
import com.zenvafen.luckygold.utils.StringUtils;
import com.jakewharton.rxbinding.widget.RxTextView;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func3;
import rx.subscriptions.CompositeSubscription;

public class ForgetPwdStep extends BaseStep {
    private CompositeSubscription subscriptions;
    private LoadingDialog loadingDialog;
    private CodeCountDownTimer codeTimer;

    @Bind(R.id.etPhone)
    EditText mEtPhone;
    @Bind(R.id.etCode)
    EditText mEtCode;
    @Bind(R.id.tvGetCode)
    UITextView mTvGetCode;
    @Bind(R.id.etPwdNew)
    EditText mEtPwdNew;
    @Bind(R.id.tvOk)
    UITextView mTvOk;

    /**
     * Stays null unless the hosting activity implements the listener, so it is checked before it
     * is called on success.
     */
    private LoginStep.LoginStepListener loginCallback;

    public ForgetPwdStep(BaseActivity activity) {
        super(activity);
        if (activity instanceof LoginStep.LoginStepListener) {
            loginCallback = (LoginStep.LoginStepListener) activity;
        }
    }

    @Override
    protected void bindSubscriptions() {
        // A new collection is made on each bind. release sets it to null, so it has to be bound
        // again before a click adds work.
        subscriptions = new CompositeSubscription();
        Observable<CharSequence> phoneInput = RxTextView.textChanges(mEtPhone);
        Observable<CharSequence> codeInput = RxTextView.textChanges(mEtCode);
        Observable<CharSequence> passwordInput = RxTextView.textChanges(mEtPwdNew);
        // Example: an 11-digit phone, the code "12345" and the password "abcdef" give false,
        // because the code is one character short.
        subscriptions.add(
                Observable.combineLatest(phoneInput,codeInput,passwordInput,
                        (Func3<CharSequence, CharSequence, CharSequence, Boolean>) (iphone, code, pwd) -> iphone.length() == 11
                                && code.length() >= 6 && pwd.length() >= 6)
                .subscribe(this::setSubmitEnabled)
                );
    }

    @Override
    public void release() {
        // Both null checks let release run twice, or before any bind, without effect.
        if (subscriptions != null) {
            subscriptions.unsubscribe();
            subscriptions = null;
        }
        if (codeTimer != null) {
            codeTimer.cancel();
            codeTimer = null;
        }
    }

    private void setSubmitEnabled(Boolean enabled) {
        mTvOk.setEnabled(enabled);
    }

    private void sendSmsCode() {
        String iphone = mEtPhone.getText().toString();
        // Only the phone format is checked here. The length rules in bindSubscriptions control the
        // confirm button, not this one.
        if (!StringUtils.isMobile((CharSequence) iphone)) {
            Toast.makeText(activity, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
            return;
        }

        subscriptions.add(
                ApiClient.getInstance().sendSmsCode(activity,iphone)
                .doOnSubscribe(() -> {
                    // The timer is built once with a 60000 ms total and 1000 ms ticks, and is
                    // reused on later requests.
                    if (codeTimer == null)
                        codeTimer = new CodeCountDownTimer(60000, 1000, mTvGetCode);
                    // The button is disabled and the countdown started at subscribe, before any
                    // response, so they begin even if the request then fails.
                    mTvGetCode.setEnabled(false);
                    codeTimer.start();
                })
                .subscribe(new JsonSubscriber(activity))
        );
    }

    @OnClick({R.id.tvGetCode, R.id.tvOk})
    public void onClick(View view) {
        // Both buttons share this handler, and the view id chooses the action.
        switch (view.getId()) {
            case R.id.tvGetCode:
                sendSmsCode();
                break;
            case R.id.tvOk:
                submitNewPassword();
                break;
        }
    }

    private void submitNewPassword() {
        // The texts are read at click time and captured as finals, unlike AlipayAdd, which reads
        // its fields only when the delayed request is built.
        final String phone = mEtPhone.getText().toString();
        final String password = mEtPwdNew.getText().toString();
        final String code = mEtCode.getText().toString();
        subscriptions.add(
                Observable.timer(1, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> {
                    // The dialog is created once and reused, and it is shown only if it is not
                    // already added or visible.
                    if (loadingDialog == null) {
                        loadingDialog = new LoadingDialog();
                    }
                    if (!loadingDialog.isAdded() && !loadingDialog.isVisible())
                        loadingDialog.show(activity.getSupportFragmentManager(), "loading");
                })
                .flatMap(aLong -> ApiClient.getInstance().resetPassword(activity,phone,password,code))
                .doAfterTerminate(() -> loadingDialog.dismissAllowingStateLoss())
                .subscribe(new JsonSubscriber(activity) {
                    @Override
                    public void onSuccess(JSONObject json) {
                        Toast.makeText(activity, "修改成功", Toast.LENGTH_SHORT).show();
                        if (loginCallback != null) loginCallback.onLogin();
                    }
                })
        );

    }
}
