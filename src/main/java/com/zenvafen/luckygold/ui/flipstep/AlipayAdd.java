/*
 * Adds an Alipay account to the user's profile. The constructor keeps the confirm button enabled
 * only while both the account and the name fields hold text. A click posts the two values to the
 * server behind a loading dialog, after a one-second timer on the main thread. On success the step
 * stores the account on the user info, goes back, and asks the AlipayActivity to refresh its list.
 * All work is added to the activity's shared CompositeSubscription, so it ends whenever that
 * collection is unsubscribed.
 */
package com.zenvafen.luckygold.ui.flipstep;

import android.widget.EditText;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.zenvafen.luckygold.R;
import com.zenvafen.luckygold.http.ApiClient;
import com.zenvafen.luckygold.http.subscriber.JsonSubscriber;
import com.zenvafen.luckygold.ui.activity.AlipayActivity;
import com.zenvafen.luckygold.ui.dialog.LoadingDialog;
import com.zenvafen.luckygold.ui.views.UITextView;
import com.jakewharton.rxbinding.widget.RxTextView;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func2;
import rx.subscriptions.CompositeSubscription;

public class AlipayAdd extends BaseStep {
    private CompositeSubscription subscriptions;
    private LoadingDialog loadingDialog;

    @Bind(R.id.etAccount)
    EditText mEtAccount;
    @Bind(R.id.etName)
    EditText mEtName;
    @Bind(R.id.btnOk)
    UITextView mBtnOk;

    public AlipayAdd(AlipayActivity activity) {
        super(activity);
        // Shared with the activity rather than owned here, so this step never unsubscribes it
        // itself.
        subscriptions = activity.subscriptions;
        // This uses mEtAccount right after super(activity), so the fields must already be bound
        // when the constructor returns. RxTextView emits the current text on subscribe, so the
        // button state is set at once: an account "a" with an empty name gives false.
        subscriptions.add(Observable.combineLatest(
                RxTextView.textChanges(mEtAccount),RxTextView.textChanges(mEtName),
                (Func2<CharSequence, CharSequence, Boolean>) (iphone, name) -> iphone.length() > 0 && name.length() > 0)
                .subscribe(enabled -> mBtnOk.setEnabled(enabled))
        );
    }

    @OnClick(R.id.btnOk)
    public void onClick() {
        addAlipay();
    }

    private void addAlipay() {
        // The timer's tick is swapped by flatMap for the HTTP response. The dialog is dismissed
        // after either success or error.
        subscriptions.add(
                Observable.timer(1, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> {
                    // The dialog is created once and reused across clicks. The isAdded and
                    // isVisible check keeps a second click from showing it twice.
                    if (loadingDialog == null) {
                        loadingDialog = new LoadingDialog();
                    }
                    if (!loadingDialog.isAdded() && !loadingDialog.isVisible())
                        loadingDialog.show(activity.getSupportFragmentManager(), "loading");
                })
                .flatMap(this::requestAddAlipay)
                .doAfterTerminate(() -> loadingDialog.dismissAllowingStateLoss())
                .subscribe(new JsonSubscriber(activity) {
                    @Override
                    public void onSuccess(JSONObject json) {
                        Toast.makeText(activity, "添加成功", Toast.LENGTH_SHORT).show();
                        activity.onBackPressed();
                        // This stores the entered account as the user's Alipay account, which
                        // AlipayList compares with each listed account to mark the selected one.
                        activity.mApplication.userInfo.setAlipay(mEtAccount.getText().toString());
                        ((AlipayActivity)activity).refreshList();
                    }
                })
        );

    }

    /**
     * The timer tick is ignored. Both field texts are read when the request is built, one second
     * after the click, not at the click itself.
     */
    private Observable<String> requestAddAlipay(Long aLong) {
        return ApiClient.getInstance().addAlipay(activity,mEtAccount.getText().toString(),mEtName.getText().toString());
    }
}
