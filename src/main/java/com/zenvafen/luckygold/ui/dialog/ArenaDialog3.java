/*
 * Shows the rules dialog built from the dialog_gamerule_3 layout. Its only control, the close
 * icon, dismisses it.
 */
package com.zenvafen.luckygold.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenvafen.luckygold.R;
import com.zenvafen.luckygold.ui.BaseDialogFragment;

/**
 * 比赛规则，只有一个关闭按钮
 */
public class ArenaDialog3 extends BaseDialogFragment {

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With attachToRoot false the container is used only for layout params, and createView
        // returns the layout's own root.
        View view = inflater.inflate(R.layout.dialog_gamerule_3, container, false);
        view.findViewById(R.id.ivClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return view;
    }
}
