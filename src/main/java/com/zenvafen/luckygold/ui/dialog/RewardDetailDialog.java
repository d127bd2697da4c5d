/*
 * Builds an AlertDialog whose message is only assembled at show time from the lines collected so
 * far. The positive button has no listener, so the default AlertDialog behavior closes the dialog
 * on tap.
 */
package com.zenvafen.luckygold.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * A header over a list of lines, one added by addItem each, with a button that closes it.
 */
public class RewardDetailDialog extends AlertDialog {

    private final StringBuilder items = new StringBuilder();

    public RewardDetailDialog(Context context) {
        super(context);
        setButton(BUTTON_POSITIVE, "知道了", (DialogInterface.OnClickListener) null);
    }

    public void setHeader(String header) {
        setTitle(header);
    }

    public void addItem(String item) {
        // Lines are newline-joined with no leading break: adding "a" then "b" gives "a\nb".
        items.append(items.length() > 0 ? "\n" : "").append(item);
    }

    @Override
    public void show() {
        // The message is set here, so items added after show appear only on the next show.
        setMessage(items);
        super.show();
    }
}
