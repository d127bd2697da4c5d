/*
 * An AlertDialog whose message and title setters all forward to AlertDialog's own. Every button
 * setter goes through setButtons, which installs one shared click handler, records that buttons
 * exist and shows the dialog. show adds a default closing button only when no buttons were set.
 */
package com.zenvafen.luckygold.ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * A message with one or two buttons. Setting the buttons shows the dialog; a click closes it and
 * tells the listener which button it was: 1 for the first (positive) one, 0 for the second. Shown
 * with no buttons set, it has one that closes it; buttons set while it shows appear at once.
 */
public class PromptDialog extends AlertDialog {

    /**
     * Set by setButtons; once it is true, show no longer adds the default button.
     */
    private boolean hasButtons;

    public PromptDialog(Context context) {
        super(context);
        // Back and touches outside do not close it, so only a button does.
        setCancelable(false);
    }

    public void setMessage(CharSequence message, int... colors) {
        setMessage(message);
    }

    public void setMessageText(CharSequence message, int... colors) {
        setMessage(message);
    }

    public void setTitleText(CharSequence title) {
        setTitle(title);
    }

    public void setHeader(CharSequence title) {
        setTitle(title);
    }

    /**
     * Shows the message at once.
     */
    public void show(CharSequence message) {
        setMessage(message);
        show();
    }

    public void showMessage(CharSequence message, int... colors) {
        show(message);
    }

    @Override
    public void show() {
        if (!hasButtons) {
            // With a null listener the click only closes the dialog.
            setButton(BUTTON_POSITIVE, "知道了", (DialogInterface.OnClickListener) null);
        }
        super.show();
    }

    public void setButton(String text, PromptDialogListener listener) {
        setButtons(text, null, listener);
    }

    public void setPositiveButton(String text, PromptDialogListener listener) {
        setButtons(text, null, listener);
    }

    public void setSingleButton(String text, PromptDialogListener listener) {
        setButtons(text, null, listener);
    }

    public void setButtons(String positive, String negative, final PromptDialogListener listener) {
        DialogInterface.OnClickListener click = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Positive gives 1 and negative gives 0: with buttons "OK" and "Cancel", Cancel
                // reports 0. The listener must be non-null when a button is clicked.
                listener.onClick(PromptDialog.this, which == BUTTON_POSITIVE ? 1 : 0);
            }
        };
        hasButtons = true;
        // A later call replaces the positive button, but a call without a negative one leaves an
        // earlier negative button in place.
        setButton(BUTTON_POSITIVE, positive, click);
        if (negative != null) {
            setButton(BUTTON_NEGATIVE, negative, click);
        }
        if (isShowing()) {
            // the window already holds the content laid out without them
            onCreate(null);
        }
        show();
    }

    /**
     * Told of the button clicked; a caller overrides onClick, onResult or onConfirm.
     */
    public static abstract class PromptDialogListener {

        /**
         * By default onClick calls onResult, which calls onConfirm; overriding an earlier step
         * cuts off the later ones.
         */
        public void onClick(Dialog dialog, int which) {
            onResult(dialog, which);
        }

        public void onResult(Dialog dialog, int which) {
            onConfirm(dialog, which);
        }

        public void onConfirm(Dialog dialog, int which) {
        }
    }
}
