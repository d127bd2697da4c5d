/*
 * Asks the user for text and passes it to a host that implements SubmitListener. onAttach finds
 * the host. setupViews replaces the layout's hint and title and keeps the OK button enabled only
 * while the field has text, and onDestroyView ends that text subscription. Close and rlTop taps
 * dismiss; OK submits the text and then dismisses.
 */
package com.zenvafen.luckygold.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.zenvafen.luckygold.R;
import com.zenvafen.luckygold.ui.BaseDialogFragment;
import com.jakewharton.rxbinding.widget.RxTextView;

import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

/**
 * Desction: 用于提交审批的对话框
 */

public class SubmitDialog extends BaseDialogFragment {
    @Bind(R.id.etName)
    EditText mEtName;
    @Bind(R.id.tvOk)
    TextView mTvOk;
    @Bind(R.id.tvTitle)
    TextView tvTitle;

    private CompositeSubscription subscriptions;
    private SubmitListener listener;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_rename, container);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // If the host context does not implement SubmitListener, listener stays null, and an OK
        // tap then neither submits nor dismisses.
        if (context instanceof SubmitListener) {
            listener = (SubmitListener) context;
        }
    }

    @Override
    protected void setupViews() {
        mEtName.setHint("请输入提交内容");
        tvTitle.setText("提交审核");
        // A fresh CompositeSubscription is made on each setup, because one that is already
        // unsubscribed would at once unsubscribe anything added to it later.
        subscriptions = new CompositeSubscription();
        // textChanges emits the current text on subscribe, so an empty field starts with OK
        // disabled. For example, "" has length 0 and disables OK, while " " has length 1 and
        // enables it.
        subscriptions.add(RxTextView.textChanges(mEtName).subscribe(new Action1<CharSequence>() {
            @Override
            public void call(CharSequence charSequence) {
                updateButtonState(charSequence);
            }

            public void updateButtonState(CharSequence charSequence) {
                if (charSequence.length() >= 1) {
                    mTvOk.setEnabled(true);
                } else {
                    mTvOk.setEnabled(false);
                }
            }
        }));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // subscriptions stays null if setupViews never ran.
        if (subscriptions != null) {
            subscriptions.unsubscribe();
        }
    }

    @OnClick({R.id.ivClose, R.id.rlTop, R.id.tvOk})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivClose:
            case R.id.rlTop:
                dismiss();
                break;
            case R.id.tvOk:
                if (listener != null) {
                    // The raw field text is passed on, untrimmed.
                    listener.onSubmit(mEtName.getText().toString());
                    dismiss();
                }
                break;
        }
    }

    public interface SubmitListener {
        void onSubmit(String name);
    }
}
