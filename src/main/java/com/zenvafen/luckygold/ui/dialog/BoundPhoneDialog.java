/*
 * Lets the user bind a phone number. The get-code button asks for an SMS code for the typed
 * number. The confirm button sends the number and the code, and on success calls the host
 * activity's positive-button listener with 999. Both requests go into one CompositeSubscription,
 * which is unsubscribed when the view is destroyed so that no callback reaches a dialog without
 * views.
 */
package com.zenvafen.luckygold.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.avast.android.dialogs.iface.IPositiveButtonDialogListener;
import com.zenvafen.luckygold.R;
import com.zenvafen.luckygold.http.ApiClient;
import com.zenvafen.luckygold.http.subscriber.JsonSubscriber;
import com.zenvafen.luckygold.ui.BaseDialogFragment;
import com.zenvafen.luckygold.ui.views.HeadBar;

import rx.subscriptions.CompositeSubscription;

/**
 * Asks an account without a phone to bind one (phone and SMS code). Once bound, the host screen's
 * positive button listener is called with request code 999.
 */
public class BoundPhoneDialog extends BaseDialogFragment {

    /**
     * Filled by the generated view binder; null before it binds and after it unbinds.
     */
    @Bind(R.id.headbar)
    HeadBar mHeadbar;
    @Bind(R.id.etPhone)
    EditText mEtPhone;
    @Bind(R.id.etCode)
    EditText mEtCode;
    /**
     * Holds every request started by onClick. Once unsubscribed, any request added to it later is
     * unsubscribed at once.
     */
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_bind_phone, container, false);
    }

    @Override
    protected void initView() {
        // Not cancelable, so the back key and touches outside do not close it.
        setCancelable(false);
        mHeadbar.initTitle("绑定手机领红包");
    }

    @OnClick({R.id.tvGetCode, R.id.tvOk})
    public void onClick(View view) {
        // Any id other than get-code is treated as confirm; only these two ids are routed here.
        if (view.getId() == R.id.tvGetCode) {
            subscriptions.add(ApiClient.getInstance().sendSmsCode(getActivity(), mEtPhone.getText().toString())
                    .subscribe(new JsonSubscriber(getActivity())));
        } else {
            // On success the host activity is cast to IPositiveButtonDialogListener, so the host
            // must implement it or the cast throws ClassCastException.
            subscriptions.add(ApiClient.getInstance().bindPhone(getActivity(), mEtPhone.getText().toString(), mEtCode.getText().toString())
                    .subscribe(new JsonSubscriber(getActivity()) {
                        @Override
                        public void onSuccess(JSONObject data) {
                            ((IPositiveButtonDialogListener) getActivity()).onPositiveButtonClicked(999);
                        }
                    }));
        }
    }

    @Override
    public void onDestroyView() {
        // Unsubscribed before the views go away, so a late response never touches the fields.
        subscriptions.unsubscribe();
        super.onDestroyView();
    }
}
