/*
 * Resets the account password using a code sent to the stored phone. The phone from App.userInfo
 * is shown read-only in a text view. The code button sends that shown text to
 * SecretPresenter.sendResetCode, and onCodeSent starts a 60-second countdown on the button.
 * Submitting validates the password, phone and code before calling resetPassword. After success,
 * confirming the dialog calls NetworkUtils.logout rather than finishing this screen.
 */
package com.zenvafen.luckygold2.ui.mine;

import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.zenvafen.luckygold2.App;
import com.zenvafen.luckygold2.R;
import com.zenvafen.luckygold2.databinding.ActivitySettingSecretBinding;
import com.zenvafen.luckygold2.presenter.SecretPresenter;
import com.zenvafen.luckygold2.utils.NetworkUtils;
import com.solrodex.dialog.HintDialog;
import com.solrodex.mvp.view.BaseActivity;
import com.solrodex.utils.PhoneUtils;

public class SettingSecretActivity extends BaseActivity<ActivitySettingSecretBinding, SecretPresenter> {

    /**
     * Created lazily on the first onCodeSent and reused; cancelled and cleared in onDestroy.
     */
    private SecretCodeTimer countDownTimer;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting_secret;
    }

    @Override
    protected void toolBarTitle(String title) {
        super.toolBarTitle("修改密码");
    }

    @Override
    protected SecretPresenter createPresenter() {
        return new SecretPresenter();
    }

    @Override
    protected void initData() {
        String phone = App.userInfo.getPhone();
        if (!TextUtils.isEmpty(phone)) {
            mDataBinding.tvPhoneSecret.setText(phone);
        }
        // The password field starts empty, so its delete icon starts hidden; the watcher below
        // shows it once text is typed.
        mDataBinding.ivDeleteSecret.setVisibility(View.GONE);
        bindListeners();
    }

    private void bindListeners() {
        mDataBinding.btGetSecretCode.setOnClickListener(this);
        mDataBinding.abtOkSecret.setOnClickListener(this);
        mDataBinding.ivDeleteSecret.setOnClickListener(this);
        mDataBinding.etSecretSecret.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(s.toString())) {
                    mDataBinding.ivDeleteSecret.setVisibility(View.GONE);
                } else {
                    mDataBinding.ivDeleteSecret.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void onNoDoubleClick(View v) {
        switch (v.getId()) {
            case R.id.iv_delete_secret:
                mDataBinding.etSecretSecret.setText("");
                break;
            case R.id.bt_get_secret_code:
                // Uses whatever the phone text view shows, as filled by initData when a stored
                // phone exists.
                getPresenter().sendResetCode(mDataBinding.tvPhoneSecret.getText().toString());
                break;
            case R.id.abt_ok_secret:
                submitPasswordChange();
                break;
            default:
                break;
        }
    }

    /**
     * Checks run in order: password, then phone, then code. Only the first failure is toasted and
     * nothing is sent.
     */
    private void submitPasswordChange() {
        String codeStr = mDataBinding.etCodeSecret.getText().toString();
        String phone = mDataBinding.tvPhoneSecret.getText().toString();
        String pwdTxt = mDataBinding.etSecretSecret.getText().toString();
        if (TextUtils.isEmpty(pwdTxt)) {
            toast("请输入密码");
        } else if (!PhoneUtils.isPhoneNumber(phone)) {
            toast("手机号码错误");
        } else if (TextUtils.isEmpty(codeStr)) {
            toast("请输入验证码");
        } else {
            getPresenter().resetPassword(phone, pwdTxt, codeStr);
        }
    }

    public void onCodeSent() {
        toastLong("验证码发送成功,请注意接听来电");
        if (countDownTimer == null) {
            // 60 seconds in total, one tick per second.
            countDownTimer = new SecretCodeTimer(60000 * 1, 1000);
        }
        countDownTimer.start();
    }

    public void showSuccessDialog() {
        new HintDialog(getContext())
                .setTitle("密码修改成功，请重新登录")
                .setButtons(new String[]{"确定"})
                .setOnHintClickListener(new HintDialog.HintClickListener() {
                    @Override
                    public void onButtonClick(HintDialog dialog, int which) {
                        dialog.dismiss();
                        // Leaves the screen through NetworkUtils.logout after the dialog is
                        // dismissed.
                        NetworkUtils.logout(getContext());
                    }
                }).show();
    }

    class SecretCodeTimer extends CountDownTimer {

        public SecretCodeTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            mDataBinding.btGetSecretCode.setClickable(false);
            // Integer seconds left, e.g. 12 800 ms shows "12s".
            mDataBinding.btGetSecretCode.setText(millisUntilFinished / 1000 + "s");
            mDataBinding.btGetSecretCode.setTextColor(getResources().getColor(R.color.simple_grey));
        }

        @Override
        public void onFinish() {
            // Makes the button clickable again and restores its label.
            mDataBinding.btGetSecretCode.setClickable(true);
            mDataBinding.btGetSecretCode.setText("获取验证码");
        }
    }

    @Override
    protected void onDestroy() {
        if (countDownTimer != null) {
            // Prevents ticks from updating views after the activity is gone.
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }
}
