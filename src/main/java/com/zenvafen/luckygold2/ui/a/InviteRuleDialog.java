/*
 * Dialog that shows a rule text given at construction, with a title that can be replaced, and
 * closes when the operation view is tapped.
 */
package com.zenvafen.luckygold2.ui.a;

import android.content.Context;
import android.view.View;

import com.zenvafen.luckygold2.R;
import com.zenvafen.luckygold2.databinding.DialogInviteRuleBinding;
import com.solrodex.dialog.BaseDialog;

public class InviteRuleDialog extends BaseDialog<DialogInviteRuleBinding> {

    String rule;

    public InviteRuleDialog(Context context, String rule) {
        super(context);
        this.rule = rule;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_invite_rule;
    }

    @Override
    protected void initViews() {
        binding.operationText.setOnClickListener(this);
        binding.contentText.setText(rule);
    }

    /**
     * Writes straight through binding, so call it only after the views exist; returns this for
     * chaining.
     */
    public InviteRuleDialog setRuleText(String text) {
        binding.titleText.setText(text);
        return this;
    }

    @Override
    protected void onViewClicked(View v) {
        dismiss();
    }
}
