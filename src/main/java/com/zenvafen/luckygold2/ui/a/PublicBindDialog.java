/*
 * Dialog for binding with a code: one button asks the listener to send a code, the right view
 * passes the typed code to the listener, and the left view closes the dialog. Confirming does not
 * dismiss, so the listener decides when to close.
 */
package com.zenvafen.luckygold2.ui.a;

import android.content.Context;
import android.view.View;

import com.zenvafen.luckygold2.R;
import com.zenvafen.luckygold2.databinding.DialogPublicBindBinding;
import com.solrodex.dialog.BaseDialog;

public class PublicBindDialog extends BaseDialog<DialogPublicBindBinding> {
    private BindListener listener;

    public PublicBindDialog(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_public_bind;
    }

    @Override
    protected void initViews() {
        binding.leftText.setOnClickListener(this);
        binding.rightText.setOnClickListener(this);
        binding.codeButton.setOnClickListener(this);
    }

    @Override
    protected void onViewClicked(View v) {
        // The code is passed exactly as typed, possibly empty, and a BindListener must be set
        // before the send or confirm views are tapped.
        switch (v.getId()) {
            case R.id.tvLeft:
                dismiss();
                break;
            case R.id.tvRight:
                listener.onBindConfirm(this, binding.codeEdit.getText().toString());
                break;
            case R.id.bt_code:
                listener.onSendCode(this);
                break;
        }
    }

    public PublicBindDialog setListener(BindListener listener) {
        this.listener = listener;
        return this;
    }

    public interface BindListener {
        void onSendCode(PublicBindDialog dialog);

        void onBindConfirm(PublicBindDialog dialog, String code);
    }
}
