/*
 * Dialog with one text field and two buttons: the right button hands non-empty input to a
 * SubmitListener, and any other tapped view just closes the dialog. The hint passed in is shown
 * after a fixed prefix.
 */
package com.zenvafen.luckygold2.ui.a;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.zenvafen.luckygold2.R;
import com.zenvafen.luckygold2.databinding.DialogAppPushMsgBinding;
import com.solrodex.dialog.BaseDialog;

public class InputDialog extends BaseDialog<DialogAppPushMsgBinding> {
    SubmitListener listener;
    String hint;

    public interface SubmitListener{
        void onSubmit(String content);
    }

    public InputDialog(Context context, String hint) {
        super(context);
        this.hint = hint;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_app_push_msg;
    }

    @Override
    protected void initViews() {
        binding.etContent.setHint("请填写"+hint);
        binding.tvLeft.setOnClickListener(this);
        binding.tvRight.setOnClickListener(this);
    }


    @Override
    protected void onViewClicked(View v) {
        // With a listener, empty input shows a toast and keeps the dialog open; otherwise the
        // dialog closes first and then the text is passed on as typed, so a single space counts as
        // non-empty.
        switch (v.getId()) {
            case R.id.tvRight:
                if (listener != null) {
                    if (TextUtils.isEmpty(binding.etContent.getText().toString())) {
                        showToast("请填写审核内容");
                        break;
                    }
                    dismiss();
                    listener.onSubmit(binding.etContent.getText().toString());
                }else {
                    dismiss();
                }
                break;
            default:
                dismiss();
                break;
        }
    }

    /**
     * Optional: without a listener the right button only dismisses.
     */
    public InputDialog setListener(SubmitListener listener) {
        this.listener = listener;
        return this;
    }
}
