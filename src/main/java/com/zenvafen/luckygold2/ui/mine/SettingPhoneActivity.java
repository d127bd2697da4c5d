/*
 * Binds a phone number to the account. The field is prefilled with the stored phone, and the
 * number is checked with PhoneUtils before a voice code is requested or a bind is sent. The bind
 * call passes the phone and code to PhonePresenter.bindPhone. onCodeSent starts a 60-second
 * countdown on the code button that keeps it unclickable. The success dialog posts a
 * PersonalDataEvent and finishes. onDestroy cancels any running countdown.
 */
package com.zenvafen.luckygold2.ui.mine;

import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.zenvafen.luckygold2.App;
import com.zenvafen.luckygold2.R;
import com.zenvafen.luckygold2.databinding.ActivitySettingPhoneBinding;
import com.zenvafen.luckygold2.presenter.PhonePresenter;
import com.zenvafen.luckygold2.event.PersonalDataEvent;
import com.solrodex.dialog.HintDialog;
import com.solrodex.mvp.view.BaseActivity;
import com.solrodex.utils.PhoneUtils;

import org.greenrobot.eventbus.EventBus;

public class SettingPhoneActivity extends BaseActivity<ActivitySettingPhoneBinding, PhonePresenter> {

    /**
     * Created on the first onCodeSent, reused by later ones, and cancelled and cleared in
     * onDestroy.
     */
    private PhoneCodeTimer countDownTimer;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting_phone;
    }

    @Override
    protected void toolBarTitle(String title) {
        super.toolBarTitle("手机号绑定");
    }

    @Override
    protected PhonePresenter createPresenter() {
        return new PhonePresenter();
    }

    @Override
    protected void initData() {
        String phone = App.userInfo.getPhone();
        // The delete icon's first state is set by hand because the watcher is attached only
        // afterwards in bindListeners and never sees this prefill.
        if (!TextUtils.isEmpty(phone)) {
            mDataBinding.etPhoneSetting.setText(phone);
            mDataBinding.ivDeletePhone.setVisibility(View.VISIBLE);
        } else {
            mDataBinding.ivDeletePhone.setVisibility(View.GONE);
        }
        bindListeners();
    }

    private void bindListeners() {
        mDataBinding.btGetPhoneCode.setOnClickListener(this);
        mDataBinding.abtSettingPhone.setOnClickListener(this);
        mDataBinding.ivDeletePhone.setOnClickListener(this);
        mDataBinding.etPhoneSetting.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(s.toString())) {
                    mDataBinding.ivDeletePhone.setVisibility(View.GONE);
                } else {
                    mDataBinding.ivDeletePhone.setVisibility(View.VISIBLE);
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
            case R.id.bt_get_phone_code:
                // Requests a code only for a number PhoneUtils accepts; the same field text is
                // sent.
                if (PhoneUtils.isPhoneNumber(mDataBinding.etPhoneSetting.getText().toString())) {
                    getPresenter().sendPhoneCode(mDataBinding.etPhoneSetting.getText().toString());
                } else {
                    toast("手机号码输入错误");
                }
                break;
            case R.id.iv_delete_phone:
                mDataBinding.etPhoneSetting.setText("");
                break;
            case R.id.abt_setting_phone:
                submitPhoneBind();
                break;
            default:
                break;
        }
    }

    /**
     * Checks run in order, phone then code, and only the first failure is toasted; for example, a
     * valid phone with an empty code shows the code prompt and sends nothing.
     */
    private void submitPhoneBind() {
        String phone = mDataBinding.etPhoneSetting.getText().toString();
        String codeStr = mDataBinding.etPhoneCode.getText().toString();
        if (!PhoneUtils.isPhoneNumber(phone)) {
            toast("手机号码输入错误");
        } else if (TextUtils.isEmpty(codeStr)) {
            toast("请输入验证码");
        } else {
            getPresenter().bindPhone(phone, codeStr);
        }
    }

    public void onCodeSent() {
        toastLong("验证码发送成功,请注意接听来电");
        if (countDownTimer == null) {
            // 60000 * 1 ms is a 60-second countdown with a tick every 1000 ms.
            countDownTimer = new PhoneCodeTimer(60000 * 1, 1000);
        }
        countDownTimer.start();
    }

    public void showSuccessDialog() {
        new HintDialog(getContext())
                .setTitle("手机号绑定成功")
                .setButtons(new String[]{"知道了"})
                .setOnHintClickListener(new HintDialog.HintClickListener() {
                    @Override
                    public void onButtonClick(HintDialog dialog, int which) {
                        dialog.dismiss();
                        EventBus.getDefault().post(new PersonalDataEvent("SettingPhoneActivity"));
                        finish();
                    }
                }).show();
    }

    /**
     * Inner class so its callbacks can reach the activity's binding and resources.
     */
    class PhoneCodeTimer extends CountDownTimer {

        public PhoneCodeTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Re-applied on every tick, so the button stays disabled for the whole countdown.
            mDataBinding.btGetPhoneCode.setClickable(false);
            // Integer division truncates: 59 400 ms left shows "59s".
            mDataBinding.btGetPhoneCode.setText(millisUntilFinished / 1000 + "s");
            mDataBinding.btGetPhoneCode.setTextColor(getResources().getColor(R.color.simple_grey));
            mDataBinding.btGetPhoneCode.setBackgroundResource(R.drawable.shape_stroke_fill_grey);
        }

        @Override
        public void onFinish() {
            // Restores the button's clickability, label, text colour and orange background.
            mDataBinding.btGetPhoneCode.setClickable(true);
            mDataBinding.btGetPhoneCode.setText("语音验证码");
            mDataBinding.btGetPhoneCode.setTextColor(getResources().getColor(R.color.orange_main));
            mDataBinding.btGetPhoneCode.setBackgroundResource(R.drawable.shape_stroke_fill_orange);
        }
    }

    @Override
    protected void onDestroy() {
        if (countDownTimer != null) {
            // Stops pending ticks from touching views once the activity is destroyed.
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }
}
