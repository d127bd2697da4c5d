/*
 * Shows the chain red-envelope rules in a BaseDialogFragment and wires its close text to dismiss.
 */
package com.zenvafen.luckygold.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenvafen.luckygold.R;
import com.zenvafen.luckygold.ui.BaseDialogFragment;

/**
 * 红包接龙的活动规则
 */
public class RuleDialog extends BaseDialogFragment {

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_jielong_rule, container, false);
    }

    @Override
    protected void initView() {
        // This uses getView(), so it relies on initView being called after the view from
        // createContentView exists.
        getView().findViewById(R.id.tvClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
