/*
 * Hosts a two-page login flow in a ViewFlipper, moving between the login step and the
 * forgot-password step through the step callbacks and the head bar's back icon. Pressing back on
 * the second page returns to the first; on the first page it launches TransParentActivity with a
 * finish action and closes. The steps are created in initData and released in onDestroy.
 */
package com.zenvafen.luckygold.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ViewFlipper;

import butterknife.Bind;

import com.zenvafen.luckygold.R;
import com.zenvafen.luckygold.ui.BaseActivity;
import com.zenvafen.luckygold.ui.flipstep.ForgetPwdStep;
import com.zenvafen.luckygold.ui.flipstep.LoginStep;
import com.zenvafen.luckygold.ui.views.HeadBar;

/**
 * 登录页面
 */
public class LoginActivity extends BaseActivity implements LoginStep.LoginStepListener {
	private LoginStep loginStep;
	private ForgetPwdStep forgetPwdStep;
	@Bind(R.id.vp_login)
	ViewFlipper mVpLogin;
	@Bind(R.id.headbar)
	HeadBar mHeadbar;

	boolean isActive;

	@Override
	protected void setRootView() {
		setContentView(R.layout.activity_login);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	@Override
	protected void initData() {
		loginStep = new LoginStep(this);
		forgetPwdStep = new ForgetPwdStep(this);
		isActive=true;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Closes the login screen only when the activity started with request code 1000 returns
		// result 1001.
		if(requestCode==1000&&resultCode==1001){
			finish();
		}
	}

	@Override
	public void onBackPressed() {
		// A child index above 0 means the forgot-password page is showing, so back returns to the
		// login page instead of leaving.
		if(mVpLogin.getDisplayedChild() > 0){
			onLogin();
		}else{
			Bundle bundle = new Bundle();
			bundle.putString("action", "finish");
			Intent intent = new Intent(this,TransParentActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.putExtras(bundle);
			startActivity(intent);
			finish();
		}
	}

	@Override
	public int getStatusColor() {
		return 0;
	}

	@Override
	public void onLogin() {
		mVpLogin.setInAnimation(this, R.anim.keep);
		mVpLogin.setOutAnimation(this, R.anim.push_right_out);
		mVpLogin.showPrevious();
	}

	@Override
	public void onForgetPassword() {
		mVpLogin.setInAnimation(this, R.anim.push_left_in);
		mVpLogin.setOutAnimation(this, R.anim.keep);
		mVpLogin.showNext();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Release runs only when both steps exist, which holds once initData has run.
		if(loginStep!=null&&forgetPwdStep!=null){
			loginStep.onDestroy();
			forgetPwdStep.release();
		}
		isActive=false;
	}

	@Override
	protected void initHeadBar() {
		mHeadbar.initTitle("忘记密码");
		mHeadbar.initLeftImage(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onLogin();
			}
		});
	}


}
