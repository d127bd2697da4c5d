/*
 * Resets an account password using a phone number, an SMS code and a new password. initData
 * creates the shared CompositeSubscription and a watcher that enables confirm only for plausible
 * input. Get-code validates the number, requests a code and starts a 60-second countdown, and
 * confirm sends all three values after a one-second delay behind a loading dialog. onClick and the
 * request methods add to the set made in initData, so they rely on it having run, and onDestroy
 * unsubscribes everything.
 */
package com.zenvafen.luckygold.ui.activity;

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
import com.zenvafen.luckygold.ui.views.HeadBar;
import com.zenvafen.luckygold.ui.views.UITextView;
import com.zenvafen.luckygold.utils.StringUtils;
import com.jakewharton.rxbinding.widget.RxTextView;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Func3;
import rx.subscriptions.CompositeSubscription;

public class ChangetPwdActivity extends BaseActivity {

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
    @Bind(R.id.headbar)
    HeadBar mHeadbar;
    private CompositeSubscription subscriptions;
    private CodeCountDownTimer countDownTimer;
    private LoadingDialog loadingDialog;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unsubscribing drops pending SMS or reset requests; the null check covers destruction
        // before initData created the set.
        if (subscriptions != null) {
            subscriptions.unsubscribe();
        }
    }

    @Override
    protected void setRootView() {
        setContentView(R.layout.include_findpwd_step);
    }

    @Override
    protected void initData() {
        subscriptions = new CompositeSubscription();
        Observable<CharSequence> senderEditObservable = RxTextView.textChanges(mEtPhone);
        Observable<CharSequence> subjectObservable = RxTextView.textChanges(mEtCode);
        Observable<CharSequence> mobilesObservable = RxTextView.textChanges(mEtPwdNew);

        // The three callback arguments arrive in source order: phone, code and new password.
        // Example: an 11-character phone, a 6-character code and a 5-character password give
        // false, and a sixth password character enables confirm.
        subscriptions.add(Observable.combineLatest(senderEditObservable, subjectObservable, mobilesObservable,
                new Func3<CharSequence, CharSequence, CharSequence, Boolean>() {
                    @Override
                    public Boolean call(CharSequence sender, CharSequence subject, CharSequence phone) {
                        // Here we use simple validation rules.
                        return sender.length() == 11 && subject.length() >= 6
                                && phone.length() >= 6;
                    }
                })
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        mTvOk.setEnabled(aBoolean);
                    }
                }));
    }

    private void sendSmsCode() {
        String phone = mEtPhone.getText().toString();
        // The number is rejected before any request or countdown, so an invalid phone only shows a
        // toast and leaves the get-code button usable.
        if (!StringUtils.isMobile(phone)) {
            Toast.makeText(this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
            return;
        }
        subscriptions.add(ApiClient.getInstance()
                .sendSmsCode(ChangetPwdActivity.this, phone)
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // Built on the first send and restarted on later ones: 60 000 ms total, 1
                        // 000 ms per tick.
                        if (countDownTimer == null) {
                            countDownTimer = new CodeCountDownTimer(60 * 1000, 1000, mTvGetCode);
                        }

                        mTvGetCode.setEnabled(false);
                        countDownTimer.start();
                    }
                })
                .subscribe(new JsonSubscriber(ChangetPwdActivity.this)));
    }

    @OnClick({R.id.tvGetCode, R.id.tvOk})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvGetCode:
                sendSmsCode();
                break;
            case R.id.tvOk:
                resetPassword();
                break;
            default:
                break;
        }
    }

    private void resetPassword() {
        // The values are captured at tap time, so edits during the one-second delay do not change
        // what is sent.
        final String phone = mEtPhone.getText().toString();
        final String pwdNew = mEtPwdNew.getText().toString();
        final String code = mEtCode.getText().toString();

        // The loading dialog appears on subscribe, and the reset request is made only after the
        // one-second timer fires on the main thread.
        subscriptions.add(Observable.timer(1, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        if (loadingDialog == null) {
                            loadingDialog = new LoadingDialog();
                        }

                        // Prevents adding the dialog fragment a second time when confirm is tapped
                        // while a reset is still pending.
                        if (!loadingDialog.isAdded() && !loadingDialog.isVisible()) {
                            loadingDialog.show(getSupportFragmentManager(), "loading");
                        }
                    }
                })
                .flatMap(new Func1<Long, Observable<String>>() {
                    @Override
                    public Observable<String> call(Long aLong) {
                        return ApiClient.getInstance().resetPassword(ChangetPwdActivity.this, phone, pwdNew, code);
                    }
                })
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        // Runs after success or error, so the dialog closes once the request ends;
                        // the state-loss variant tolerates an activity whose state is already
                        // saved.
                        loadingDialog.dismissAllowingStateLoss();
                    }
                })
                .subscribe(new JsonSubscriber(ChangetPwdActivity.this) {
                    @Override
                    public void onSuccess(JSONObject jsonObj) {
                        toast("修改成功");
                        finish();
                    }
                }));
    }

    @Override
    protected void initHeadBar() {
        mHeadbar.initTitle("修改密码");
        // The back icon simply finishes; there is no flag here that redirects elsewhere.
        mHeadbar.initLeftImage(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, R.mipmap.icon_back);
    }
}
