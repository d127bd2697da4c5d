/*
 * Shows a fixed layout with no click handlers, so the caller or the dialog's default cancel
 * behavior closes it.
 */
package com.zenvafen.luckygold.ui.dialog;

import android.app.Dialog;
import android.content.Context;

import com.zenvafen.luckygold.R;

/**
 * 红包扫雷本期已结束、等待下一期开始的提示
 */
public class RbSweepStartDialog extends Dialog {

    public RbSweepStartDialog(Context context) {
        super(context, R.style.custom_dialog_style);
        setContentView(R.layout.dialog_rb_sweep_start);
    }
}
