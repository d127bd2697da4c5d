/*
 * Not a Dialog itself. setPhoneCheckListener builds and shows an AlertDialog listing two recharge
 * choices. It passes the dialog and the choice, as type 1 or 2, to the listener.
 */
package com.zenvafen.luckygold.ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Asks what the phone recharge is for: call credit (type 1) or mobile data (type 2). Setting the
 * listener shows it; the listener closes it.
 */
public class PhoneCheckDialog {

    private final Context context;

    public PhoneCheckDialog(Context context) {
        this.context = context;
    }

    public void setPhoneCheckListener(final PhoneCheckListener listener) {
        new AlertDialog.Builder(context)
                .setTitle("手机充值")
                .setItems(new String[]{"话费充值", "流量充值"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is the 0-based list index, so item 0 gives type 1 and item 1 gives
                        // type 2. The listener must be non-null.
                        listener.onCheck((Dialog) dialog, which + 1);
                    }
                })
                .show();
    }

    public interface PhoneCheckListener {
        void onCheck(Dialog dialog, int type);
    }
}
