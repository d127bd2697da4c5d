/*
 * Shows the static rules layout with a single close control; the caller must call show. dismiss,
 * reached by the close tap and also by back-key cancellation, unbinds the dialog after closing it.
 */
package com.zenvafen.luckygold.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenvafen.luckygold.R;

public class SolitaireRuleDialog extends Dialog implements View.OnClickListener {
    public SolitaireRuleDialog(Context context) {
        super(context, R.style.custom_dialog_style);
        setContentView(R.layout.dialog_solitaire_rule);
        ButterKnife.bind(this);
    }

    @Override
    @OnClick(R.id.rlClose)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlClose:
                dismiss();
                break;
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        ButterKnife.unbind(this);
    }
}
