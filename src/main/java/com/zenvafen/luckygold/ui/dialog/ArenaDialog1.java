/*
 * Shows a rules layout in a dialog fragment whose close icon dismisses it; setupViews adds no
 * behaviour beyond the inflated layout.
 */
package com.zenvafen.luckygold.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.zenvafen.luckygold.R;
import com.zenvafen.luckygold.ui.BaseDialogFragment;

public class ArenaDialog1 extends BaseDialogFragment {

    @Bind(R.id.ivClose)
    ImageView mIvClose;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false, so the view is returned unattached to container.
        return inflater.inflate(R.layout.dialog_gamerule_1, container, false);
    }

    @Override
    protected void setupViews() {

    }

    @OnClick(R.id.ivClose)
    public void onClick() {
        dismiss();
    }
}
