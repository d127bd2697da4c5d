/*
 * Drives the login step inside a host activity. It restores saved encrypted credentials into the
 * account and password fields, and enables the login button only while both hold at least six
 * characters. Login shows a loading dialog, waits one second and calls the login API; on success
 * it stores the token and the encrypted credentials, then opens MainActivity2. The step registers
 * with EventBus in its constructor and unregisters in onDestroy. initData creates the
 * CompositeSubscription that login, onClick and onEvent add to, so it must run before any of them.
 */
package com.zenvafen.luckygold.ui.flipstep;

import android.content.Intent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenvafen.luckygold.BaseApplication;
import com.zenvafen.luckygold.R;
import com.zenvafen.luckygold.event.LoginEvent;
import com.zenvafen.luckygold.http.ApiClient;
import com.zenvafen.luckygold.http.subscriber.JsonSubscriber;
import com.zenvafen.luckygold.http.subscriber.LoadingSubscriber;
import com.zenvafen.luckygold.model.PersonalInfo;
import com.zenvafen.luckygold.ui.BaseActivity;
import com.zenvafen.luckygold.ui.activity.MainActivity2;
import com.zenvafen.luckygold.ui.dialog.LoadingDialog;
import com.zenvafen.luckygold.ui.views.AnimationButton;
import com.zenvafen.luckygold.utils.AESEncryptor;
import com.zenvafen.luckygold.utils.JsonUtils;
import com.zenvafen.luckygold.utils.SharedPrefs;
import com.zenvafen.luckygold.utils.StatusBarUtils;
import com.jakewharton.rxbinding.widget.RxTextView;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.subscriptions.CompositeSubscription;

public class LoginStep extends BaseStep {

	@Bind(R.id.etAccount) EditText   mEtAccount ;
	@Bind(R.id.etPassword)EditText 	 mEtPassword;
	@Bind(R.id.tvLogin)                  AnimationButton mTvLogin;
	@Bind(R.id.tvRegist)                  AnimationButton mTvRegist;

	/**
	 * Holds the host activity when it implements LoginStepListener, and stays null otherwise.
	 */
	private LoginStepListener listener;
	/**
	 * Created on the first login and reused by later ones.
	 */
	private LoadingDialog loadingDialog;
	/**
	 * Created in initData and released in onDestroy; every stream this step starts is added here
	 * so onDestroy can cancel them all together.
	 */
	private CompositeSubscription subscriptions;
	public LoginStep(BaseActivity activity) {
		super(activity);
		if (activity instanceof LoginStepListener) {
			listener = (LoginStepListener) activity;
		}
		// Pairs with the unregister in onDestroy; from here on onEvent receives posted LoginEvent
		// objects.
		EventBus.getDefault().register(this);
	}
	
	@Override
	protected void initData() {
		String account  = SharedPrefs.getInstance(activity.getApplicationContext()).getString("currentUser");
		String pwd  = SharedPrefs.getInstance(activity.getApplicationContext()).getString("currentPwd");
		activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		// The stored values are ciphertexts written by onSuccess in login. If decrypting the
		// account throws, neither field is filled; a failure on the password leaves the account
		// already set.
		try {
			mEtAccount.setText(AESEncryptor.decrypt("YOUR_AES_KEY",account));
			mEtPassword.setText(AESEncryptor.decrypt("YOUR_AES_KEY",pwd));
		} catch (Exception ignored){

		}

		// textChanges emits the current text on subscribe, so combineLatest produces a first value
		// right away from the restored credentials.
		Observable<CharSequence> accountObservable = RxTextView.textChanges(mEtAccount);
		Observable<CharSequence> pwdObservable = RxTextView.textChanges(mEtPassword);
		subscriptions = new CompositeSubscription();
		subscriptions.add(Observable.combineLatest(accountObservable, pwdObservable, new Func2<CharSequence, CharSequence, Boolean>() {
			@Override
			public Boolean call(CharSequence account, CharSequence pwd) {
				// Both lengths must reach six: an account of six characters with a five-character
				// password still disables the button.
				if (account.length() >= 6 && pwd.length() >= 6) {
					mTvLogin.setEnabled(true, R.drawable.shape_round_white);
					return true;
				}
				mTvLogin.setEnabled(false, R.drawable.shape_round_white);
				return false;
			}
		}).subscribe(new Action1<Boolean>() {
			@Override
			public void call(Boolean enable) {
				mTvLogin.setEnabled(enable, R.drawable.shape_round_white);
			}
		}));
	}

	@Override
	public void onDestroy() {
		if (subscriptions != null) {
			subscriptions.unsubscribe();
			subscriptions = null;
		}
		if(loadingDialog != null) {
			loadingDialog = null;
		}
		EventBus.getDefault().unregister(this);
	}

	public void login(){
		final String account = mEtAccount.getText().toString();
		final String password = mEtPassword.getText().toString();
		// The dialog appears at subscribe time in doOnSubscribe, and the login request is made one
		// second later, on the main thread, through flatMap.
		subscriptions.add(Observable.timer(1, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
				.doOnSubscribe(new Action0() {
					@Override
					public void call() {
						if (loadingDialog == null) {
							loadingDialog = new LoadingDialog();
						}
						// The isAdded check stops a repeated login from showing the same fragment
						// again while it is still attached.
						if (!loadingDialog.isAdded() && !loadingDialog.isVisible()) {
							loadingDialog.show(activity.getSupportFragmentManager(), "loading");
						}

					}
				})
				.flatMap(new Func1<Long, Observable<String>>() {
					@Override
					public Observable<String> call(Long aLong) {
						return ApiClient.getInstance().login(activity, account, password);
					}

				})
				.doAfterTerminate(new Action0() {
					@Override
					public void call() {
						if(loadingDialog.isVisible()) {
							loadingDialog.dismissAllowingStateLoss();
						}
					}
				})
				.subscribe(new JsonSubscriber(activity) {
					@Override
					public void onSuccess(JSONObject value) {
						try {
							BaseApplication application = (BaseApplication) activity.getApplication();
							application.userInfo = JsonUtils.parseObject(value.toJSONString(), PersonalInfo.class);
							// initData decrypts currentUser and currentPwd with the same key on
							// the next start, so these three values must stay encrypted with it.
							String goodtoken = AESEncryptor.encrypt("YOUR_AES_KEY", application.userInfo.getToken());
							String encrypt_account  = AESEncryptor.encrypt("YOUR_AES_KEY", account);
							String encrypt_pwd  = AESEncryptor.encrypt("YOUR_AES_KEY", password);
							SharedPrefs.getInstance(activity.getApplicationContext()).putString("goodtoken", goodtoken);
							SharedPrefs.getInstance(activity.getApplicationContext()).putString("currentUser", encrypt_account);
							SharedPrefs.getInstance(activity.getApplicationContext()).putString("currentPwd", encrypt_pwd);
							// Reached only if parsing and all three encryptions succeed; an
							// exception skips every step after the failing one, including the
							// navigation.
							activity.showActivity(MainActivity2.class);
							activity.finish();
						} catch (Exception e) {

						}
					}
				})
		);
	}

	@OnClick({R.id.tvLogin,R.id.tvRegist,R.id.tvForget,R.id.tvOnekey})
	public void onClick(View view){
		switch (view.getId()) {
			case R.id.tvLogin:
				login();
				break;
			case R.id.tvRegist:
				Intent intent = new Intent(activity,NewUserActivity.class);
				// Request code 1000; NewUserActivity sets result 1001 after a successful
				// registration.
				activity.startActivityForResult(intent, 1000);
				break;
			case R.id.tvForget:
				StatusBarUtils.setStatusBarColor(activity,0xffeb413d);
				listener.onForgetPassword();
				break;
			case R.id.tvOnekey:
				// The response arrives as a raw JSON string, and MainActivity2 is opened before
				// the user info is parsed and stored.
				subscriptions.add(ApiClient.getInstance().oneKeyLogin(activity)
						.subscribe(new LoadingSubscriber(activity, true){
							@Override
							public void onNext(Object o) {
								final String value = (String) o;
								JSONObject object = JSON.parseObject(value);
								activity.skipActivity(MainActivity2.class);
								PersonalInfo personalInfo = JsonUtils.parseObject(object.toJSONString(), PersonalInfo.class);
								BaseApplication application = (BaseApplication) activity.getApplication();
								application.userInfo = personalInfo;
								String goodtoken = null;
								try {
									// If encryption throws, goodtoken stays null and null is what
									// gets stored under "goodtoken".
									goodtoken = AESEncryptor.encrypt("YOUR_AES_KEY", personalInfo.getToken());
								} catch (Exception e){

								}
								SharedPrefs.getInstance(activity.getApplicationContext()).putString("goodtoken", goodtoken);
							}
						}));
		}
	}
	// fills in the credentials from the event and logs in shortly after
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(LoginEvent event){
		mEtAccount.setText(event.account);
		mEtPassword.setText(event.pwd);
		// login runs 300 ms after the fields are filled and then adds its own one-second wait, so
		// the request starts about 1.3 s after the event.
		subscriptions.add(Observable.timer(300, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
				.subscribe(new Action1<Long>() {
					@Override
					public void call(Long aLong) {
						login();
					}
				}));
	}
	/**
	 * Implemented by the host activity; only onForgetPassword is called from this class.
	 */
	public interface LoginStepListener{
		void onForgetPassword();
		void onLogin();
	}
}
