/*
 * Collects an Alipay account entered twice plus a payee name, checks them locally and sends them
 * to the presenter together with the user's bound phone from App.userInfo. Each of the three
 * fields has a clear icon that is visible only while the field holds text, and tapping it empties
 * that field. After a successful bind, dismissing the dialog posts a PersonalDataEvent tagged
 * "SettingAliPayActivity", which PersonalDataActivity handles by showing the Alipay row as bound,
 * and then closes this screen.
 */
package com.zenvafen.luckygold2.ui.mine;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.zenvafen.luckygold2.App;
import com.zenvafen.luckygold2.R;
import com.zenvafen.luckygold2.databinding.ActivitySettingAliPayBinding;
import com.zenvafen.luckygold2.presenter.SettingAliPayPresenter;
import com.zenvafen.luckygold2.event.PersonalDataEvent;
import com.solrodex.dialog.HintDialog;
import com.solrodex.mvp.view.BaseActivity;

import org.greenrobot.eventbus.EventBus;

/**** 支付寶綁定 ****/

public class SettingAliPayActivity extends BaseActivity<ActivitySettingAliPayBinding, SettingAliPayPresenter> {

    @Override
    protected void toolBarTitle(String toolbarTitle) {
        super.toolBarTitle("支付宝绑定");
    }

    @Override
    protected SettingAliPayPresenter createPresenter() {
        return createAliPayPresenter();
    }

    protected SettingAliPayPresenter createAliPayPresenter() {
        return new SettingAliPayPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting_ali_pay;
    }

    @Override
    protected void initData() {
        // The watchers below only react to text changes, so the icons start hidden here to match
        // fields that have no text yet.
        mDataBinding.ivDeleteAli1.setVisibility(View.GONE);
        mDataBinding.ivDeleteAli2.setVisibility(View.GONE);
        mDataBinding.ivDeleteAli3.setVisibility(View.GONE);

        bindListeners();
    }

    private void bindListeners() {
        mDataBinding.confirmButton.setOnClickListener(this);

        mDataBinding.ivDeleteAli1.setOnClickListener(this);
        mDataBinding.ivDeleteAli2.setOnClickListener(this);
        mDataBinding.ivDeleteAli3.setOnClickListener(this);

        mDataBinding.etAliAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any non-empty text shows the icon; clearing the field, including via its clear
                // icon, fires this again and hides it.
                if(TextUtils.isEmpty(s.toString())){
                    mDataBinding.ivDeleteAli1.setVisibility(View.GONE);
                }else {
                    mDataBinding.ivDeleteAli1.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mDataBinding.etAliAccountAgain.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same rule as the account field, applied to the repeated account and its second
                // clear icon.
                if(TextUtils.isEmpty(s.toString())){
                    mDataBinding.ivDeleteAli2.setVisibility(View.GONE);
                }else {
                    mDataBinding.ivDeleteAli2.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mDataBinding.etAliName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(TextUtils.isEmpty(s.toString())){
                    mDataBinding.ivDeleteAli3.setVisibility(View.GONE);
                }else {
                    mDataBinding.ivDeleteAli3.setVisibility(View.VISIBLE);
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
            // Setting empty text triggers the field's watcher, which hides this clear icon again.
            case R.id.iv_delete1_ali:
                mDataBinding.etAliAccount.setText("");
                break;

            case R.id.iv_delete2_ali:
                mDataBinding.etAliAccountAgain.setText("");
                break;

            case R.id.iv_delete3_ali:
                mDataBinding.etAliName.setText("");
                break;

            case R.id.abt_ali_ok:
                submitBinding();
                break;
        }
    }

    /**
     * Checks run in order and only the first failure is reported: an empty account toasts even if
     * the name is also empty. The two account strings must match exactly, with no trimming, so a
     * trailing space counts as a mismatch. Both account strings are passed on even though they are
     * equal by then.
     */
    private void submitBinding() {
        String aliPhoneText = mDataBinding.etAliAccount.getText().toString();
        String aliPhoneAgainText = mDataBinding.etAliAccountAgain.getText().toString();
        String aliNameText = mDataBinding.etAliName.getText().toString();

        if(TextUtils.isEmpty(aliPhoneText)){
            toast("请输入支付宝账号");

        }else if(!aliPhoneText.equals(aliPhoneAgainText)){
            toast("两次账号输入不匹配");

        } else if(TextUtils.isEmpty(aliNameText)){
            toast("请输入收款人姓名");

        } else{
            // 綁定修改支付寶
            getPresenter().updateAlipayAccount(App.userInfo.getPhone(), aliNameText, aliPhoneText, aliPhoneAgainText);
        }
    }

    public void showBindSuccessDialog() {
        new HintDialog(getContext())
            .setTitle("支付宝绑定成功")
            .setButtons(new String[] {"知道了"})
            .setOnHintClickListener(new HintDialog.HintClickListener() {
                @Override
                public void onButtonClick(HintDialog dialog, int buttonIndex) {
                    // The event is posted only once the user presses the dialog button, and before
                    // finish(), so the profile screen is updated before this screen closes.
                    dialog.dismiss();

                    EventBus.getDefault().post(new PersonalDataEvent("SettingAliPayActivity"));
                    finish();
                }
            })
            .show();
    }
}
