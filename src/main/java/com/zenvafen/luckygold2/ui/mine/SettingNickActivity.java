/*
 * Lets the user edit their nickname: the name stored in App.userInfo is loaded into the field with
 * the cursor at its end, focus and the soft keyboard are requested, and a clear icon shows only
 * while the field has text. Leaving through the toolbar's left button sends the new name to
 * NicknamePresenter.updateNickname if it differs from the loaded one. Otherwise it just goes back.
 * showSuccessDialog is public for callers outside this class. Confirming its dialog posts a
 * PersonalDataEvent and closes the screen.
 */
package com.zenvafen.luckygold2.ui.mine;

import android.app.Activity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import com.zenvafen.luckygold2.App;
import com.zenvafen.luckygold2.R;
import com.zenvafen.luckygold2.databinding.ActivitySettingNickBinding;
import com.zenvafen.luckygold2.presenter.NicknamePresenter;
import com.zenvafen.luckygold2.event.PersonalDataEvent;
import com.solrodex.dialog.HintDialog;
import com.solrodex.mvp.view.BaseActivity;

import org.greenrobot.eventbus.EventBus;

public class SettingNickActivity extends BaseActivity<ActivitySettingNickBinding, NicknamePresenter> {

    /**
     * Nickname as loaded in initData, kept as the baseline for change detection; nothing here
     * updates it after a submit.
     */
    private String nickname;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting_nick;
    }

    @Override
    protected void toolBarTitle(String title) {
        super.toolBarTitle("修改昵称");
    }

    /**
     * Hands the base toolbar this class's own listener. For example, with "Amy" loaded, a field
     * reading "Amy2" is submitted, while "Amy" just goes back.
     */
    @Override
    protected void toolBarLeft(int defResId, String leftString, int rightResId,
                               View.OnClickListener right2Listener) {
        //返回时昵称有改动则先提交
        super.toolBarLeft(defResId, leftString, rightResId, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Needs initData to have set nickname before the first click.
                if (!nickname.equals(mDataBinding.etSettingNick.getText().toString())) {
                    submitNick();
                } else {
                    onBackPressed();
                }
            }
        });
    }

    private void submitNick() {
        String newNick = mDataBinding.etSettingNick.getText().toString();
        // An emptied field leaves without any request, so clearing the name and going back submits
        // nothing.
        if (TextUtils.isEmpty(newNick)) {
            onBackPressed();
        } else {
            // The screen stays open here; it closes only from the success dialog.
            getPresenter().updateNickname(newNick);
        }
    }

    @Override
    protected NicknamePresenter createPresenter() {
        return new NicknamePresenter();
    }

    @Override
    protected void initData() {
        nickname = App.userInfo.getNickname();
        mDataBinding.etSettingNick.setText(nickname);
        //把光标放在末尾
        mDataBinding.etSettingNick.setSelection(nickname.length());
        setupEditFocus(this, mDataBinding.etSettingNick);
        mDataBinding.ivSettingNick.setOnClickListener(this);
        // Added after the initial setText, so that fill does not reach this watcher and the icon
        // starts as the layout defines it.
        mDataBinding.etSettingNick.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(s.toString())) {
                    mDataBinding.ivSettingNick.setVisibility(View.GONE);
                } else {
                    mDataBinding.ivSettingNick.setVisibility(View.VISIBLE);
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
            case R.id.iv_setting_nick:
                // The watcher sees this change and hides the clear icon.
                mDataBinding.etSettingNick.setText("");
                break;
            default:
                break;
        }
    }

    private void setupEditFocus(Activity activity, EditText mNewNickName) {
        //获得焦点
        mNewNickName.setFocusable(true);
        // Focusable in touch mode is what lets requestFocus succeed on a touch screen.
        mNewNickName.setFocusableInTouchMode(true);
        mNewNickName.requestFocus();
        //弹出键盘
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    public void showSuccessDialog(String msg) {
        new HintDialog(getContext())
                .setTitle("昵称修改成功")
                .setButtons(new String[]{"知道了"})
                .setOnHintClickListener(new HintDialog.HintClickListener() {
                    @Override
                    public void onButtonClick(HintDialog dialog, int which) {
                        dialog.dismiss();
                        // The event carries this activity's name and is posted to the default bus
                        // before finish().
                        EventBus.getDefault().post(new PersonalDataEvent("SettingNickActivity"));
                        finish();
                    }
                }).show();
    }
}
