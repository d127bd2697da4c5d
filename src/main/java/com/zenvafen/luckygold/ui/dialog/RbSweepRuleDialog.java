/*
 * Shows the red-envelope sweep rules as a styled dialog, closed only through its own close area or
 * the dialog's default cancel behavior.
 */
package com.zenvafen.luckygold.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.zenvafen.luckygold.R;

/**
 * 红包扫雷的规则
 */
public class RbSweepRuleDialog extends Dialog {

    public RbSweepRuleDialog(Context context) {
        super(context, R.style.custom_dialog_style);
        setContentView(R.layout.dialog_rb_sweep_rule);
        // Only this view closes the dialog explicitly; nothing else in the layout is wired.
        findViewById(R.id.rlClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
