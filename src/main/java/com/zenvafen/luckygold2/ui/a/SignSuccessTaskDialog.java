/*
 * Top-aligned dialog that shows a message over an undimmed background and has no buttons or
 * listener.
 */
package com.zenvafen.luckygold2.ui.a;

import android.content.Context;
import android.view.Gravity;

import com.zenvafen.luckygold2.R;
import com.zenvafen.luckygold2.databinding.DialogSignSuccessTaskBinding;
import com.solrodex.dialog.BaseDialog;

public class SignSuccessTaskDialog extends BaseDialog<DialogSignSuccessTaskBinding> {
    public SignSuccessTaskDialog(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_sign_success_task;
    }

    @Override
    protected void initViews() {
        // A dim amount of 0 leaves the content behind the dialog at full brightness.
        getWindow().setDimAmount(0);
        getWindow().setGravity(Gravity.TOP);
    }

    public void setMessage(String content) {
        binding.contentText.setText(content);
    }
}
