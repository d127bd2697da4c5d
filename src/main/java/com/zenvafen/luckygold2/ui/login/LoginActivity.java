/*
 * Runs the account login screen. Text watchers show a clear icon beside each field only while it
 * has text. onNoDoubleClick dispatches clicks to clear a field, start a normal or trial login
 * through LoginPresenter, or open the register, password reset and terms screens. A normal login
 * first passes checkInput, which copies the validated text into the account and password fields
 * used by the presenter call. Public methods show or hide a loading dialog, store the user in App
 * and move to MainActivity on success, and toast on failure. Returning from registration with
 * result 99 prefills both fields.
 */
package com.zenvafen.luckygold2.ui.login;

import android.content.Intent;
import android.os.Handler;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.zenvafen.luckygold2.App;
import com.zenvafen.luckygold2.R;
import com.zenvafen.luckygold2.bean.UserInfoBean;
import com.zenvafen.luckygold2.databinding.ActivityLoginBinding;
import com.zenvafen.luckygold2.presenter.LoginPresenter;
import com.zenvafen.luckygold2.ui.main.MainActivity;
import com.solrodex.dialog.LoadingDialog;
import com.solrodex.mvp.presenter.Presenter;
import com.solrodex.mvp.view.BaseActivity;
import com.solrodex.utils.ActivityStack;
import com.solrodex.utils.transition.TransitionType;

public class LoginActivity extends BaseActivity {

    /**
     * Created on the first showLoading2 call and reused afterwards.
     */
    LoadingDialog loadingDialog;
    /**
     * Set only by checkInput after both values pass, and read by the normal login call.
     */
    String account, password;

    @Override
    protected Presenter createPresenter() {
        return newPresenter();
    }

    @Override
    public boolean useToolBar() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    protected LoginPresenter newPresenter() {
        return new LoginPresenter();
    }

    @Override
    protected void initData() {

        ((ActivityLoginBinding) mDataBinding).tvLogin.setOnClickListener(this);
        ((ActivityLoginBinding) mDataBinding).tvForget.setOnClickListener(this);
        ((ActivityLoginBinding) mDataBinding).tvRegister.setOnClickListener(this);
        ((ActivityLoginBinding) mDataBinding).tvTerms.setOnClickListener(this);
        ((ActivityLoginBinding) mDataBinding).tvTry.setOnClickListener(this);
        ((ActivityLoginBinding) mDataBinding).ivDelete1.setOnClickListener(this);
        ((ActivityLoginBinding) mDataBinding).ivDelete2.setOnClickListener(this);

        ((ActivityLoginBinding) mDataBinding).ivDelete1.setVisibility(View.GONE);
        ((ActivityLoginBinding) mDataBinding).ivDelete2.setVisibility(View.GONE);
        // Two font spans with different colours, so the terms title stands apart from the lead
        // sentence; Html.fromHtml turns the markup into styled text for the view.
        String content = "<font color=\"-10066330\">点击注册或登录,即表示您已同意</font><font color=\"-370101\">《约钱服务条款》</font>";
        ((ActivityLoginBinding) mDataBinding).tvTerms.setText(Html.fromHtml(content));

        ((ActivityLoginBinding) mDataBinding).etAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every edit, so emptying the field, including through its clear icon,
                // hides the icon again.
                if (TextUtils.isEmpty(s.toString())) {
                    ((ActivityLoginBinding) mDataBinding).ivDelete1.setVisibility(View.GONE);
                } else {
                    ((ActivityLoginBinding) mDataBinding).ivDelete1.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        ((ActivityLoginBinding) mDataBinding).etPwd.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(s.toString())) {
                    ((ActivityLoginBinding) mDataBinding).ivDelete2.setVisibility(View.GONE);
                } else {
                    ((ActivityLoginBinding) mDataBinding).ivDelete2.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void onNoDoubleClick(View view) {

        switch (view.getId()) {
            case R.id.ivDelete1:
                ((ActivityLoginBinding) mDataBinding).etAccount.setText("");
                break;
            case R.id.ivDelete2:
                ((ActivityLoginBinding) mDataBinding).etPwd.setText("");
                break;
            case R.id.tvTry:
                ((LoginPresenter) getPresenter()).login("", "", "1");
                break;
            case R.id.tvForget://忘记密码
                showActivity(RetrievePasswordActivity.class, TransitionType.RIGHT);
                break;
            case R.id.tvLogin:
                // Nothing is sent when checkInput fails; it has already shown the reason.
                if (checkInput()) {
                    ((LoginPresenter) getPresenter()).login(account, password, "");
                }
                break;
            case R.id.tvRegister:
                // RegisterActivity finishes with 99 and a bundle holding the phone and password,
                // which onActivityResult picks up.
                showActivity(RegisterActivity.class, 99, TransitionType.RIGHT);
                break;
            case R.id.tvTerms://服务条款
                showActivity(TermsActivity.class, TransitionType.UP);
                break;
        }
    }

    /**
     * Checks the account before the password, so with both empty only the account prompt appears.
     * The fields are written only on success, so a failed check leaves the previous values in
     * place.
     */
    private boolean checkInput() {
        String account = ((ActivityLoginBinding) mDataBinding).etAccount.getText().toString();
        String password = ((ActivityLoginBinding) mDataBinding).etPwd.getText().toString();
        boolean verifyPass = false;
        if (TextUtils.isEmpty(account)) {
            verifyPass = false;
            toast("请输入账号");
        } else if (TextUtils.isEmpty(password)) {
            verifyPass = false;
            toast("请输入密码");
        } else {
            verifyPass = true;
            this.account = account;
            this.password = password;
        }
        return verifyPass;
    }

    /**
     * Showing is skipped while the dialog is already up. Hiding is posted 300 ms later through a
     * Handler on the calling thread's looper.
     */
    public void showLoading2(boolean show) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getContext(), true);
        }
        if (show) {
            if (!loadingDialog.isShowing())
                loadingDialog.show();
        } else {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadingDialog.dismiss();
                }
            }, 300);
        }
    }

    public void onLoginSuccess(UserInfoBean s) {

        // a tourist logging in drops the tourist session first
        if (getIntent().getExtras() != null && getIntent().getExtras().getBoolean("isTourist", false)) {
            App.userInfo = null;
            ActivityStack.getInstance().finishAllActivities();
        }
        App.userInfo = s;
        skipActivity(MainActivity.class, TransitionType.UP);
    }

    public void onLoginFailed() {
        toast("登录失败,请重试");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Switches on the result code. 99 comes from RegisterActivity with "user" and "pwd", which
        // are copied into the account and password fields; other codes are ignored.
        switch (resultCode) {
            case 99:
                if (data.getExtras() != null) {
                    ((ActivityLoginBinding) mDataBinding).etAccount.setText(data.getExtras().getString("user"));
                    ((ActivityLoginBinding) mDataBinding).etPwd.setText(data.getExtras().getString("pwd"));
                }
                break;
        }
    }


}
