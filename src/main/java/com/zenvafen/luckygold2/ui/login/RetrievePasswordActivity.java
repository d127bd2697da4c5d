/*
 * Drives the password reset form. A phone number gets a voice verification code, and the code and
 * new password are then sent through RetrievePasswordPresenter. onCodeSent starts a countdown that
 * keeps the code button disabled until it ends. checkInput gates the reset call, showResetSuccess
 * closes the screen after a confirming dialog, and onDestroy cancels the countdown.
 */
package com.zenvafen.luckygold2.ui.login;

import android.text.TextUtils;
import android.view.View;

import com.zenvafen.luckygold2.R;
import com.zenvafen.luckygold2.databinding.ActivityRetrievePasswordBinding;
import com.zenvafen.luckygold2.presenter.RetrievePasswordPresenter;
import com.zenvafen.luckygold2.utils.CountDownHelper;
import com.solrodex.dialog.HintDialog;
import com.solrodex.mvp.presenter.Presenter;
import com.solrodex.mvp.view.BaseActivity;
import com.solrodex.utils.PhoneUtils;

public class RetrievePasswordActivity extends BaseActivity {
    CountDownHelper countDownTimer;
    /**
     * phone is written when a code is requested and again by checkInput. All three are set by
     * checkInput on success and read by the reset call.
     */
    String phone, code, newPassword;

    @Override
    public Presenter createPresenter() {
        return newPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_retrieve_password;
    }

    @Override
    protected void toolBarTitle(String title) {
        super.toolBarTitle("重新设置密码");
    }

    @Override
    public void initData() {
        ((ActivityRetrievePasswordBinding) mDataBinding).tvCode.setOnClickListener(this);
        ((ActivityRetrievePasswordBinding) mDataBinding).tvOperation.setOnClickListener(this);
    }

    @Override
    protected void onNoDoubleClick(View view) {
        switch (view.getId()) {
            case R.id.tvOperation:
                if (checkInput()) {
                    ((RetrievePasswordPresenter) getPresenter()).retrievePassword(phone, code, newPassword);
                }
                break;
            case R.id.tvCode:
                // The number is stored in the phone field even when PhoneUtils rejects it; only a
                // valid number is sent.
                phone = ((ActivityRetrievePasswordBinding) mDataBinding).etPhone.getText().toString();
                boolean verfiyPhone = PhoneUtils.isPhoneNumber(phone);
                if (verfiyPhone) {
                    ((RetrievePasswordPresenter) getPresenter()).sendRetrieveCode(phone);
                } else {
                    toast("手机号码输入错误");
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }

    public RetrievePasswordPresenter newPresenter() {
        return new RetrievePasswordPresenter();
    }

    /**
     * Checks in order and stops at the first failure: valid phone, code present, password of at
     * least 6 characters. "12345" is refused with the 6-character prompt, while "123456" passes.
     * The phone is re-read here, so the reset uses whatever the field holds now.
     */
    private boolean checkInput() {
        String pwd = ((ActivityRetrievePasswordBinding) mDataBinding).etPwd.getText().toString();
        String code = ((ActivityRetrievePasswordBinding) mDataBinding).etCode.getText().toString();
        String phone = ((ActivityRetrievePasswordBinding) mDataBinding).etPhone.getText().toString();
        boolean verifyPass = false;
        if (!PhoneUtils.isPhoneNumber(phone)) {
            verifyPass = false;
            toast("手机号码输入错误");
        } else if (TextUtils.isEmpty(code)) {
            verifyPass = false;
            toast("请获取验证码");
        } else if (pwd.length() < 6) {
            verifyPass = false;
            toast("请输入至少6位新密码");
        } else {
            verifyPass = true;
            this.phone = phone;
            this.code = code;
            this.newPassword = pwd;
        }
        return verifyPass;
    }

    public void onCodeSent() {
        toastLong("验证码发送成功,请注意接听来电");
        // Same countdown as on the register screen: built once, with start called on each send.
        // Ticks disable the code button and show the remaining count, and onFinish restores its
        // label and enables it.
        if (countDownTimer == null) {
            countDownTimer = new CountDownHelper(60L, new CountDownHelper.CountDownListener() {
                @Override
                public void onTick(long l) {
                    ((ActivityRetrievePasswordBinding) mDataBinding).tvCode.setText(l + "秒后可重发");
                    ((ActivityRetrievePasswordBinding) mDataBinding).tvCode.setEnabled(false);
                }

                @Override
                public void onFinish() {
                    ((ActivityRetrievePasswordBinding) mDataBinding).tvCode.setText("获取语音验证码");
                    ((ActivityRetrievePasswordBinding) mDataBinding).tvCode.setEnabled(true);
                }
            });
        }
        countDownTimer.start();
    }

    /**
     * Closes the screen with a plain finish once the single button is pressed, returning no result
     * to the caller.
     */
    public void showResetSuccess() {
        new HintDialog(getContext())
                .setTitle("新密码设置成功")
                .setButtons(new String[]{"知道了"})
                .setOnHintClickListener(new HintDialog.HintClickListener() {
                    @Override
                    public void onButtonClick(HintDialog dialog, int index) {
                        dialog.dismiss();
                        finish();
                    }
                }).show();

    }

}
