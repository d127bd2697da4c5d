/*
 * Shows a fixed notice about the data-traffic exchange in an AlertDialog whose single button only
 * closes it.
 */
package com.zenvafen.luckygold.ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

/**
 * The notice of the data-traffic campaign, opened from its warning icon.
 */
public class CrazyDialog extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A null listener on the positive button still lets AlertDialog dismiss itself on the
        // click.
        return new AlertDialog.Builder(getActivity())
                .setTitle("流量说明")
                .setMessage("兑换的流量充入本机号码，到账以运营商短信为准")
                .setPositiveButton("知道了", null)
                .create();
    }
}
