/*
 * Loading dialog on the pager_loading layout, shown without a window animation and never closed by
 * outside taps; the constructor flag only decides whether the back key can cancel it.
 */
package com.solrodex.dialog;

import android.content.Context;

import com.solrodex.R;

public class LoadingDialog extends BaseDialog {

    public LoadingDialog(Context context, boolean outsideTouchable) {
        super(context);
        setCanceledOnTouchOutside(false);
        setCancelable(outsideTouchable);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pager_loading;
    }

    @Override
    protected void initViews() {

    }

    @Override
    public boolean isAnimated() {
        return false;
    }
}
