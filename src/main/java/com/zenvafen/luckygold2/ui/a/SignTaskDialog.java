/*
 * Dialog with one OK view whose tap is forwarded, with the dialog, to a SignTaskListener; nothing
 * here closes it, so the listener must.
 */
package com.zenvafen.luckygold2.ui.a;

import android.content.Context;
import android.view.View;

import com.zenvafen.luckygold2.R;
import com.zenvafen.luckygold2.databinding.DialogSignTaskBinding;
import com.solrodex.dialog.BaseDialog;

public class SignTaskDialog extends BaseDialog<DialogSignTaskBinding> {
    private SignTaskListener listener;

    public SignTaskDialog(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_sign_task;
    }

    @Override
    protected void initViews() {
        binding.okText.setOnClickListener(this);
    }

    @Override
    protected void onViewClicked(View v) {
        // Only the OK id is handled; the listener must be set before that view is tapped.
        switch (v.getId()) {
            case R.id.tv_ok_dialog_task:
                listener.onOkClick(this);
                break;
        }
    }

    /**
     * Returns this for chaining after the constructor.
     */
    public SignTaskDialog setListener(SignTaskListener listener) {
        this.listener = listener;
        return this;
    }

    public interface SignTaskListener {
        void onOkClick(SignTaskDialog dialog);
    }
}
