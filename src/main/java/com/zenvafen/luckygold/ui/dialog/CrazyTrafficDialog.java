/*
 * Asks for a claim password in a masked field. When the claim button is pressed, it passes the
 * text with this fragment to the OnConfirmListener. Cancel only closes.
 */
package com.zenvafen.luckygold.ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.InputType;
import android.widget.EditText;

/**
 * Asks for the password that claims one row of the data-traffic campaign and hands it to the
 * confirm listener.
 */
public class CrazyTrafficDialog extends DialogFragment {

    /**
     * Optional; when it is unset, the claim button just closes the dialog.
     */
    private OnConfirmListener confirmListener;

    public void setConfirmListener(OnConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final EditText etPassword = new EditText(getActivity());
        etPassword.setHint("请输入领取密码");
        // TYPE_TEXT_VARIATION_PASSWORD masks input only when combined with TYPE_CLASS_TEXT as
        // here.
        etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        return new AlertDialog.Builder(getActivity())
                .setTitle("领取流量")
                .setView(etPassword)
                .setPositiveButton("领取", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // AlertDialog closes after this click whatever the listener does. The
                        // password is passed as typed and can be empty.
                        if (confirmListener != null) {
                            confirmListener.onConfirm(CrazyTrafficDialog.this, etPassword.getText().toString());
                        }
                    }
                })
                .setNegativeButton("取消", null)
                .create();
    }

    public interface OnConfirmListener {
        void onConfirm(DialogFragment dialogFragment, String password);
    }
}
