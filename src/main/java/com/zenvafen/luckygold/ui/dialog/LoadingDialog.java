/*
 * Loading dialog that shows an indeterminate progress bar drawn by a MaterialProgressDrawable in
 * place of the default spinner.
 */
package com.zenvafen.luckygold.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import butterknife.Bind;

import com.zenvafen.luckygold.R;
import com.zenvafen.luckygold.ui.BaseDialogFragment;
import com.zenvafen.luckygold.ui.views.material.MaterialProgressDrawable;

public class LoadingDialog extends BaseDialogFragment {
    @Bind(R.id.pb) ProgressBar mPb;
    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_progress, container, false);
    }
    @Override
    protected void initView() {
       // mPb must already be bound here, because the drawable is created for this progress bar and
       // then set on it.
       MaterialProgressDrawable drawable = new MaterialProgressDrawable(getContext(), mPb);
        // Alpha 255 makes the drawable fully opaque.
        drawable.setAlpha(255);
        drawable.updateSizes(1);
        mPb.setIndeterminateDrawable(drawable);
    }
}
