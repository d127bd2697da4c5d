/*
 * Dialog with a settable message and one OK button whose tap is forwarded to an OkListener.
 * Nothing here dismisses the dialog on that tap, so the listener must close it.
 */
package com.zenvafen.luckygold2.ui.a;

import android.content.Context;
import android.view.View;

import com.zenvafen.luckygold2.R;
import com.zenvafen.luckygold2.databinding.DialogMineAuditingFailedBinding;
import com.solrodex.dialog.BaseDialog;

public class MineAuditingFailedDialog extends BaseDialog<DialogMineAuditingFailedBinding> {

    private OkListener listener;


    public MineAuditingFailedDialog(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_mine_auditing_failed;
    }

    @Override
    protected void initViews() {
        binding.okButton.setOnClickListener(this);
    }

    public MineAuditingFailedDialog setMessage(String message) {
        binding.contentText.setText(message);
        return this;
    }

    /**
     * Overrides onClick itself rather than onViewClicked, and only the OK id is handled; the
     * listener must be set before the button is tapped.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_ok_dialog_mine:
                listener.onOkClick(this);
                break;
        }
    }

    public MineAuditingFailedDialog setListener(OkListener okListener) {
        this.listener = okListener;
        return this;
    }

    public interface OkListener {
        void onOkClick(MineAuditingFailedDialog dialog);
    }
}
