/*
 * Lets the user attach a phone number to the account. Two text watchers keep the confirm and
 * get-code buttons enabled only for plausible input. Get-code requests an SMS code and starts a
 * 60-second countdown, and confirm sends phone and code after a one-second delay behind a loading
 * dialog. Every Rx subscription goes into one CompositeSubscription created in initData, which
 * onClick and bindPhone add to, so taps rely on initData having run; onDestroy unsubscribes it and
 * cancels the timer. The bound intent flag decides whether leaving opens the login screen or
 * simply finishes.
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
import com.jakewharton.rxbinding.widget.RxTextView;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.subscriptions.CompositeSubscription;

public class BindPhoneActivity extends BaseActivity {

    @Bind(R.id.headbar)
    HeadBar mHeadbar;
    @Bind(R.id.etPhone)
    EditText mEtPhone;
    @Bind(R.id.etCode)
    EditText mEtCode;
    @Bind(R.id.tvGetCode)
    UITextView mTvGetCode;
    @Bind(R.id.tvOk)
    UITextView mTvOk;
    private CompositeSubscription subscriptions;
    private CodeCountDownTimer countDownTimer;
    /**
     * Read from the "bound" intent extra with false as default; when true, both back paths open
     * LoginActivity instead of finishing.
     */
    private boolean bound;
    private LoadingDialog loadingDialog;

    @Override
    protected void setRootView() {
        setContentView(R.layout.activity_bind_phone);
    }

    @Override
    protected void initData() {
        bound = getIntent().getBooleanExtra("bound", false);
        subscriptions = new CompositeSubscription();

        // combineLatest emits only once both fields have emitted, and textChanges emits the
        // current text on subscribe, so the confirm state is set immediately. Example: an
        // 11-character phone with a 5-character code gives false, and a sixth code character turns
        // it true.
        subscriptions.add(Observable.combineLatest(
                RxTextView.textChanges(mEtPhone),
                RxTextView.textChanges(mEtCode),
                new Func2<CharSequence, CharSequence, Boolean>() {
                    @Override
                    public Boolean call(CharSequence phone, CharSequence code) {
                        return phone.length() == 11 && code.length() >= 6;
                    }
                })
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        mTvOk.setEnabled(aBoolean);
                    }
                }));

        // Enables get-code only at exactly 11 characters; it re-runs on every phone edit and
        // overrides whatever enabled state was set before, including the disable done when a code
        // is sent.
        subscriptions.add(RxTextView.textChanges(mEtPhone)
                .subscribe(new Action1<CharSequence>() {
                    @Override
                    public void call(CharSequence phone) {
                        if (phone.length() == 11) {
                            mTvGetCode.setEnabled(true);
                        } else {
                            mTvGetCode.setEnabled(false);
                        }
                    }
                }));
    }

    @Override
    protected void initHeadBar() {
        mHeadbar.initTitle("绑定手机");
        mHeadbar.initLeftImage(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bound) {
                    showActivity(LoginActivity.class);
                } else {
                    finish();
                }
            }
        }, R.mipmap.icon_back);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null checks cover destruction before initData created the set or before any code was
        // requested; unsubscribing also drops a pending bind delay or request.
        if (subscriptions != null) {
            subscriptions.unsubscribe();
        }

        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @OnClick({R.id.tvGetCode, R.id.tvOk})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvGetCode:
                // The phone text is read at tap time and passed on as is; this view is only
                // enabled while the text has 11 characters.
                subscriptions.add(ApiClient.getInstance()
                        .sendSmsCode(BindPhoneActivity.this, mEtPhone.getText().toString())
                        .doOnSubscribe(new Action0() {
                            @Override
                            public void call() {
                                // The timer is built on the first send and reused afterwards; 60
                                // 000 ms total with 1 000 ms ticks makes a 60-second countdown.
                                if (countDownTimer == null) {
                                    countDownTimer = new CodeCountDownTimer(60 * 1000, 1000, mTvGetCode);
                                }

                                mTvGetCode.setEnabled(false);
                                countDownTimer.start();
                            }
                        })
                        .subscribe(new JsonSubscriber(BindPhoneActivity.this)));
                break;
            case R.id.tvOk:
                bindPhone();
                break;
            default:
                break;
        }
    }

    private void bindPhone() {
        // The request waits one second on the main thread; the loading dialog is shown at
        // subscribe time, so it stays up at least for that second.
        subscriptions.add(Observable.timer(1, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        if (loadingDialog == null) {
                            loadingDialog = new LoadingDialog();
                        }

                        // Skipping show when the fragment is already added keeps a second confirm
                        // tap during a pending request from adding the dialog twice.
                        if (!loadingDialog.isAdded() && !loadingDialog.isVisible()) {
                            loadingDialog.show(getSupportFragmentManager(), "loading");
                        }
                    }
                })
                .flatMap(new Func1<Long, Observable<String>>() {
                    @Override
                    public Observable<String> call(Long aLong) {
                        // The fields are read when the timer fires rather than at tap time, so
                        // edits made during the one-second delay are what gets sent.
                        return ApiClient.getInstance().bindPhone(BindPhoneActivity.this,
                                mEtPhone.getText().toString(),
                                mEtCode.getText().toString());
                    }
                })
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        // Runs after either success or error, so the dialog closes on both paths;
                        // the state-loss variant tolerates an activity whose state is already
                        // saved.
                        loadingDialog.dismissAllowingStateLoss();
                    }
                })
                .subscribe(new JsonSubscriber(BindPhoneActivity.this) {
                    @Override
                    public void onSuccess(JSONObject jsonObj) {
                        Toast.makeText(BindPhoneActivity.this, "绑定成功", Toast.LENGTH_SHORT).show();
                        finish();
                        mApplication.userInfo.setPhone(mEtPhone.getText().toString());
                    }
                }));
    }

    /**
     * Mirrors the head bar's back icon so both exits follow the bound flag.
     */
    @Override
    public void onBackPressed() {
        if (bound) {
            showActivity(LoginActivity.class);
        } else {
            finish();
        }
    }

}
