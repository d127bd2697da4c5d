/*
 * Drives the registration form: phone, voice verification code, password entered twice, and
 * nickname. Requesting a code checks the phone first, and onCodeSent starts a countdown that
 * disables the code button until it ends. submitRegister validates every field in order before
 * calling the presenter's register. On success a dialog returns the phone and password to the
 * calling screen with result 99, and onDestroy cancels the countdown. setupInputWatchers keeps
 * each field's clear icon visible only while that field has text.
 */
package com.zenvafen.luckygold2.ui.login;

import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.zenvafen.luckygold2.R;
import com.zenvafen.luckygold2.databinding.ActivityRegisterBinding;
import com.zenvafen.luckygold2.presenter.RegisterPresenter;
import com.zenvafen.luckygold2.utils.CountDownHelper;
import com.solrodex.dialog.HintDialog;
import com.solrodex.mvp.presenter.Presenter;
import com.solrodex.mvp.view.BaseActivity;
import com.solrodex.utils.PhoneUtils;
import com.solrodex.utils.transition.TransitionType;

public class RegisterActivity extends BaseActivity {

    /**
     * Created on the first onCodeSent and reused for later sends; cancelled and set to null in
     * onDestroy.
     */
    CountDownHelper countDownTimer;

    @Override
    protected Presenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected void toolBarTitle(String title) {
        super.toolBarTitle("注册");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    protected RegisterPresenter newPresenter() {
        return new RegisterPresenter();
    }

    @Override
    protected void initData() {

        ((ActivityRegisterBinding) mDataBinding).tvRegister.setOnClickListener(this);
        ((ActivityRegisterBinding) mDataBinding).tvCode.setOnClickListener(this);
        ((ActivityRegisterBinding) mDataBinding).tvTerms.setOnClickListener(this);
        ((ActivityRegisterBinding) mDataBinding).ivDelete1.setOnClickListener(this);
        ((ActivityRegisterBinding) mDataBinding).ivDelete2.setOnClickListener(this);
        ((ActivityRegisterBinding) mDataBinding).ivDelete3.setOnClickListener(this);
        ((ActivityRegisterBinding) mDataBinding).ivDelete4.setOnClickListener(this);

        // Same two-span terms text as the login screen, converted by Html.fromHtml.
        String content = "<font color=\"-10066330\">点击注册或登录,即表示您已同意</font><font color=\"-370101\">《约钱服务条款》</font>";
        ((ActivityRegisterBinding) mDataBinding).tvTerms.setText(Html.fromHtml(content));

        setupInputWatchers();
    }

    @Override
    protected void onNoDoubleClick(View view) {

        switch (view.getId()) {
            case R.id.tvRegister:
                submitRegister();
                break;
            case R.id.tvTerms:
                showActivity(TermsActivity.class, TransitionType.UP);
                break;
            // Data binding turns the id iv_delete1 into the field ivDelete1, so these cases match
            // the clear icons that use this activity as listener. Each clears its own field: 1 the
            // phone, 2 the password, 3 the repeated password, 4 the nickname.
            case R.id.iv_delete1:
                ((ActivityRegisterBinding) mDataBinding).etPhone.setText("");
                break;
            case R.id.tvCode:
                //获取语音验证码
                String phone = ((ActivityRegisterBinding) mDataBinding).etPhone.getText().toString();
                // A code is requested only for a number PhoneUtils accepts; otherwise a toast
                // reports a wrong phone number and nothing is sent.
                boolean verifyPhone = PhoneUtils.isPhoneNumber(phone);
                if (verifyPhone) {
                    ((RegisterPresenter) getPresenter()).sendRegisterCode(((ActivityRegisterBinding) mDataBinding).etPhone.getText().toString());
                } else {
                    toast("手机号码输入错误");
                }
                break;
            case R.id.iv_delete2:
                ((ActivityRegisterBinding) mDataBinding).etPwd.setText("");
                break;
            case R.id.iv_delete3:
                ((ActivityRegisterBinding) mDataBinding).etPwdAgain.setText("");
                break;
            case R.id.iv_delete4:
                ((ActivityRegisterBinding) mDataBinding).etNickname.setText("");
                break;
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure, each with its own toast: phone
     * format, code present, password present, both passwords equal, nickname present. For example,
     * password "abc" with repeat "abd" stops at the mismatch check, while an empty password stops
     * one check earlier. Unlike the password reset screen, no minimum length is checked.
     */
    private void submitRegister() {
        String phome = ((ActivityRegisterBinding) mDataBinding).etPhone.getText().toString();
        String code = ((ActivityRegisterBinding) mDataBinding).etCode.getText().toString();
        String pwd = ((ActivityRegisterBinding) mDataBinding).etPwd.getText().toString();
        String pwdAgain = ((ActivityRegisterBinding) mDataBinding).etPwdAgain.getText().toString();
        String nickname = ((ActivityRegisterBinding) mDataBinding).etNickname.getText().toString();

        if (!PhoneUtils.isPhoneNumber(phome)) {
            toast("手机号码输入错误");
        } else if (TextUtils.isEmpty(code)) {
            toast("请输入验证码");
        } else if (TextUtils.isEmpty(pwd)) {
            toast("请输入密码");
        } else if (!pwd.equals(pwdAgain)) {
            toast("两次密码输入不匹配");
        } else if (TextUtils.isEmpty(nickname)) {
            toast("请输入昵称");
        } else {
            ((RegisterPresenter) getPresenter()).register(phome, code, nickname, pwd);
        }
    }

    /**
     * The listener rewrites the code button on each tick with the remaining count and keeps it
     * disabled; onFinish restores its label and enables it again.
     */
    public void onCodeSent() {
        toastLong("验证码发送成功,请注意接听来电");

        // The helper is built once; later sends reuse it and only call start again.
        if (countDownTimer == null) {

            countDownTimer = new CountDownHelper(60L, new CountDownHelper.CountDownListener() {

                @Override
                public void onTick(long l) {
                    ((ActivityRegisterBinding) mDataBinding).tvCode.setText(l + "秒后可重发");
                    ((ActivityRegisterBinding) mDataBinding).tvCode.setEnabled(false);
                }

                @Override
                public void onFinish() {
                    ((ActivityRegisterBinding) mDataBinding).tvCode.setText("获取语音验证码");
                    ((ActivityRegisterBinding) mDataBinding).tvCode.setEnabled(true);

                }
            });
        }
        countDownTimer.start();
    }

    /**
     * Pressing the single button closes the dialog and finishes with result 99, putting the phone
     * under "user" and the password under "pwd"; LoginActivity copies both into its fields. Both
     * values are read from the form at press time.
     */
    public void showRegisterSuccess() {
        new HintDialog(getContext())
                .setTitle("注册成功")
                .setButtons(new String[]{"知道了"})
                .setOnHintClickListener(new HintDialog.HintClickListener() {
                    @Override
                    public void onButtonClick(HintDialog dialog, int index) {
                        dialog.dismiss();
                        Bundle bundle = new Bundle();
                        bundle.putString("user", ((ActivityRegisterBinding) mDataBinding).etPhone.getText().toString());
                        bundle.putString("pwd", ((ActivityRegisterBinding) mDataBinding).etPwd.getText().toString());
                        finish(99, bundle);
                    }
                }).show();
    }

    @Override
    protected void onDestroy() {
        // Cancelling here stops the tick and finish callbacks from writing to this screen's views
        // after it is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }

        super.onDestroy();
    }

    /**
     * All four clear icons start hidden. Each watcher checks its field on every change and shows
     * its icon only while the text is non-empty: phone with ivDelete1, password with ivDelete2,
     * repeated password with ivDelete3, nickname with ivDelete4.
     */
    private void setupInputWatchers() {
        ((ActivityRegisterBinding) mDataBinding).ivDelete1.setVisibility(View.GONE);
        ((ActivityRegisterBinding) mDataBinding).ivDelete2.setVisibility(View.GONE);
        ((ActivityRegisterBinding) mDataBinding).ivDelete3.setVisibility(View.GONE);
        ((ActivityRegisterBinding) mDataBinding).ivDelete4.setVisibility(View.GONE);
        ((ActivityRegisterBinding) mDataBinding).etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (TextUtils.isEmpty(s.toString())) {
                    ((ActivityRegisterBinding) mDataBinding).ivDelete1.setVisibility(View.GONE);
                } else {
                    ((ActivityRegisterBinding) mDataBinding).ivDelete1.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        ((ActivityRegisterBinding) mDataBinding).etPwd.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(s.toString())) {
                    ((ActivityRegisterBinding) mDataBinding).ivDelete2.setVisibility(View.GONE);
                } else {
                    ((ActivityRegisterBinding) mDataBinding).ivDelete2.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        ((ActivityRegisterBinding) mDataBinding).etPwdAgain.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(s.toString())) {
                    ((ActivityRegisterBinding) mDataBinding).ivDelete3.setVisibility(View.GONE);
                } else {
                    ((ActivityRegisterBinding) mDataBinding).ivDelete3.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        ((ActivityRegisterBinding) mDataBinding).etNickname.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(s.toString())) {
                    ((ActivityRegisterBinding) mDataBinding).ivDelete4.setVisibility(View.GONE);
                } else {
                    ((ActivityRegisterBinding) mDataBinding).ivDelete4.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

}
