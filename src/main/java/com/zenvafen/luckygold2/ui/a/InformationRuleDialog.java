/*
 * Dialog that fills three views from an InformationDetailsBean passed at construction and closes
 * when the operation view is tapped.
 */
package com.zenvafen.luckygold2.ui.a;

import android.content.Context;
import android.view.View;

import com.zenvafen.luckygold2.R;
import com.zenvafen.luckygold2.bean.InformationDetailsBean;
import com.zenvafen.luckygold2.databinding.DialogInformationRuleBinding;
import com.solrodex.dialog.BaseDialog;

public class InformationRuleDialog extends BaseDialog<DialogInformationRuleBinding> {
    InformationDetailsBean details;

    public InformationRuleDialog(Context context, InformationDetailsBean details) {
        super(context);
        this.details = details;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_information_rule;
    }

    @Override
    protected void initViews() {
        // The reward goes into tvTime and the length time into tvAward, each with a unit suffix;
        // e.g. reward 20 shows as "20金币". details must be non-null when the views are built.
        binding.tvTime.setText(details.getReward() + "金币");
        binding.tvRule.setText(details.getRule());
        binding.tvAward.setText(details.getLength_time() + "秒");
        binding.tvOperation.setOnClickListener(this);
    }

    @Override
    protected void onViewClicked(View v) {
        dismiss();
    }
}
