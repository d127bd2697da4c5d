/*
 * Runs phone registration. The user enters a phone number, nickname, SMS code and the password
 * twice, and a code request starts a countdown on the get-code view. On confirm the passwords are
 * compared and a loading dialog is shown; one second later the register API is called, and if its
 * JSON code is 200 a login call follows. A successful login stores the user info, the encrypted
 * token and the credentials as the login step does, sets result 1001 and opens MainActivity2 with
 * CLEAR_TOP. One CompositeSubscription created in initData holds every stream and is cancelled in
 * onDestroy along with the countdown timer.
 */
package com.zenvafen.luckygold.ui.flipstep;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenvafen.luckygold.R;
import com.zenvafen.luckygold.timer.CodeCountDownTimer;
import com.zenvafen.luckygold.http.ApiClient;
import com.zenvafen.luckygold.http.subscriber.JsonSubscriber;
import com.zenvafen.luckygold.model.PersonalInfo;
import com.zenvafen.luckygold.ui.BaseActivity;
import com.zenvafen.luckygold.ui.activity.MainActivity2;
import com.zenvafen.luckygold.ui.activity.WebLinkActivity;
import com.zenvafen.luckygold.ui.dialog.LoadingDialog;
import com.zenvafen.luckygold.ui.views.HeadBar;
import com.zenvafen.luckygold.ui.views.UITextView;
import com.zenvafen.luckygold.utils.AESEncryptor;
import com.zenvafen.luckygold.utils.JsonUtils;
import com.zenvafen.luckygold.utils.SharedPrefs;
import com.zenvafen.luckygold.utils.StringUtils;
import com.zenvafen.luckygold.utils.TextSpanUtils;
import com.jakewharton.rxbinding.widget.RxTextView;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Func5;
import rx.subscriptions.CompositeSubscription;

public class NewUserActivity extends BaseActivity {


	@Bind(R.id.headbar)HeadBar headbar;
	@Bind(R.id.etPhone)EditText etPhone;
	@Bind(R.id.etName)EditText etName;
	@Bind(R.id.etCode)EditText etCode;
	@Bind(R.id.tvGetCode)UITextView tvGetCode;
	@Bind(R.id.etPwd)EditText etPwd;
	@Bind(R.id.etPwdAgain)EditText etPwdAgain;
	@Bind(R.id.tvOk)UITextView tvOk;
	@Bind(R.id.tvProtocol)TextView tvProtocol;

	/**
	 * Created on the first code request and reused, so a later request restarts the same
	 * countdown; cancelled and cleared in onDestroy.
	 */
	private CodeCountDownTimer countDownTimer;
	private CompositeSubscription subscriptions;
	private LoadingDialog loadingDialog;

	@Override protected void setRootView() {
		setContentView(R.layout.activity_newuser);
	}

	@Override protected void initData() {
		TextSpanUtils.setColorSpan(tvProtocol,6,12,0xffff0000);
		// Must exist before any click is handled, because requestSmsCode and register both add
		// their streams here.
		subscriptions = new CompositeSubscription();
	    Observable<CharSequence> phoneObservable = RxTextView.textChanges(etPhone);
		Observable<CharSequence> nameObservable = RxTextView.textChanges(etName);
		Observable<CharSequence> codeObservable = RxTextView.textChanges(etCode);
		Observable<CharSequence> pwdObservable = RxTextView.textChanges(etPwd);
		Observable<CharSequence> pwdAgainObservable = RxTextView.textChanges(etPwdAgain);
		subscriptions.add(Observable.combineLatest(phoneObservable, nameObservable, codeObservable, pwdObservable, pwdAgainObservable, new Func5<CharSequence, CharSequence, CharSequence, CharSequence, CharSequence, Boolean>() {
			@Override
			public Boolean call(CharSequence phone, CharSequence name, CharSequence code, CharSequence pwd, CharSequence pwdAgain) {
				// Valid means an 11-character phone, a non-empty name, and at least six characters
				// in the code and in both passwords; a 10-digit phone yields false.
				if (phone.length() == 11 && name.length() >= 1 && code.length() >= 6 && pwd.length()>= 6 && pwdAgain.length()>= 6) {
					return true;
				}
				return false;
			}
		}).subscribe(new Action1<Boolean>() {
			@Override
			public void call(Boolean enabled) {
				// enabled regardless of the validation result
				tvOk.setEnabled(true);
			}
		}));
	}

	private void requestSmsCode(){
		final String mobile = etPhone.getText().toString();
		// When StringUtils.isMobile rejects the number, a short toast is shown and neither the
		// request nor the countdown begins.
		if (!StringUtils.isMobile((CharSequence) mobile)) {
			Toast.makeText(this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
			return;
		}
		subscriptions.add(ApiClient.getInstance().sendSmsCode(this, mobile)
				.doOnSubscribe(new Action0() {
					@Override
					public void call() {
						if (countDownTimer == null) {
							countDownTimer = new CodeCountDownTimer(60 * 1000, 1000, tvGetCode);
						}
						tvGetCode.setEnabled(false);
						countDownTimer.start();
					}
				})
				.subscribe(new JsonSubscriber(this)));
	}

	@Override protected void initHeadBar() {
		headbar.initTitle("手机注册");
		headbar.initLeftImage(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		}, R.mipmap.icon_back);
	}
	@OnClick({R.id.tvGetCode,R.id.tvOk,R.id.tvProtocol})
	public void onClick(View view){
		switch (view.getId()) {
			case R.id.tvGetCode:
				requestSmsCode();
				break;
			case R.id.tvOk:
				// The two passwords must match exactly, case included; on a mismatch a toast is
				// shown and no request is made.
				if (!etPwd.getText().toString().equals(etPwdAgain.getText().toString())) {
					Toast.makeText(this,"两次密码输入不匹配",Toast.LENGTH_SHORT).show();
					return;
				}
				register(etPhone.getText().toString(), etCode.getText().toString(), etName.getText().toString(), etPwd.getText().toString());
				break;
			case R.id.tvProtocol:
				Bundle bundle = new Bundle();
				bundle.putString("url", "http://www.app-site.example/mobile/registerRule");
				showActivity(WebLinkActivity.class,bundle);
				break;
		}
	}

	public void register(final String phone, final String code, final String nickName, final String passwrod){
		// Uses the same pattern as login in LoginStep: a lazily created loading dialog at
		// subscribe time, and the request made one second later on the main thread.
		subscriptions.add(Observable.timer(1, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
				.doOnSubscribe(new Action0() {
					@Override
					public void call() {
						if (loadingDialog == null) {
							loadingDialog = new LoadingDialog();
						}
						if (!loadingDialog.isAdded() && !loadingDialog.isVisible()) {
							loadingDialog.show(getSupportFragmentManager(), "loading");
						}

					}
				})
				.flatMap(new Func1<Long, Observable<String>>() {
					@Override
					public Observable<String> call(Long aLong) {
						return  ApiClient.getInstance().register(NewUserActivity.this, phone, code, nickName, passwrod);
					}
				})
				.flatMap(new Func1<String, Observable<String>>() {
					@Override
					public Observable<String> call(String value) {
						// The integer code field of the register response picks the branch. On 200
						// a login follows with the same phone and password, so the final
						// subscriber receives the login response, not the register one.
						JSONObject object = JSON.parseObject(value);
						int code = object.getInteger("code");
						Observable<String> observable = null;
						if (code == 200) {
							observable = ApiClient.getInstance().login(NewUserActivity.this, phone, passwrod);
						}else{
							// Any other code shows the server's msg text as a long toast.
							final String msg = object.getString("msg");
							Toast.makeText(NewUserActivity.this,msg,Toast.LENGTH_LONG).show();
						}
						return observable;
					}
				})
				.doAfterTerminate(new Action0() {
					@Override
					public void call() {
						// Runs after success or error, so the dialog closes in both cases;
						// doOnSubscribe has always created it by then.
						if(loadingDialog.isVisible()) {
							loadingDialog.dismissAllowingStateLoss();
						}
					}
				})
				.subscribe(new JsonSubscriber(this) {
					@Override
					public void onSuccess(JSONObject value) {
						toast("恭喜,注册成功!");
						// 1001 is the result code the caller receives; LoginStep started this
						// activity with request code 1000.
						setResult(1001);
						// An exception from here on skips the remaining saves and the navigation,
						// but the toast and the result code are already set.
						try {
							mApplication.userInfo = JsonUtils.parseObject(value.toJSONString(), PersonalInfo.class);
							String goodtoken = AESEncryptor.encrypt("YOUR_AES_KEY", mApplication.userInfo.getToken());
							String encrypt_account  = AESEncryptor.encrypt("YOUR_AES_KEY", phone);
							String encrypt_pwd  = AESEncryptor.encrypt("YOUR_AES_KEY", passwrod);
							SharedPrefs.getInstance(mApplication).putString("goodtoken", goodtoken);
							SharedPrefs.getInstance(mApplication).putString("currentUser", encrypt_account);
							SharedPrefs.getInstance(mApplication).putString("currentPwd", encrypt_pwd);
							Intent intent = new Intent(NewUserActivity.this, MainActivity2.class);
							// CLEAR_TOP removes activities above an existing MainActivity2 in the
							// task instead of stacking a new one on top.
							intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							startActivity(intent);
							finish();
						} catch (Exception e) {

						}
					}
				})
		);
	}

	@Override protected void onDestroy() {
		if (countDownTimer != null) {
			countDownTimer.cancel();
			countDownTimer = null;
		}
		if (subscriptions !=null) {
			// Unsubscribing stops a pending code request, register or login, so its callbacks do
			// not run after the activity is destroyed.
			subscriptions.unsubscribe();
		}
		super.onDestroy();
	}



}
