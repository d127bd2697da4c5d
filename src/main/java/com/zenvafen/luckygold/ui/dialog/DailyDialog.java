/*
 * Shows the text of the "content" argument as a daily tip, with one button that closes it.
 */
package com.zenvafen.luckygold.ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

/**
 * The tip of the day, shown once a day on the main screen; its text comes in the "content"
 * argument.
 */
public class DailyDialog extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // getArguments() returns null when no Bundle was set, and this line then throws, so
        // callers must supply one holding "content".
        return new AlertDialog.Builder(getActivity())
                .setTitle("每日提示")
                .setMessage(getArguments().getString("content"))
                .setPositiveButton("知道了", null)
                .create();
    }
}
