/*
 * Holds the same bound views and optional DialogListener as AdAlertDialog and handles the close,
 * OK and cancel taps identically: each closes the dialog, and the two buttons then notify the
 * listener.
 */
package com.zenvafen.luckygold.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.zenvafen.luckygold.R;
import com.zenvafen.luckygold.listener.DialogListener;
import com.zenvafen.luckygold.ui.adapter.AdListAdapter;
import com.zenvafen.luckygold.ui.views.AnimationButton;
import com.zenvafen.luckygold.utils.LogUtils;
import com.galribex.interfaces.AdViewNativeListener;

import java.util.ArrayList;

/**
 * Same click and ad handling as AdAlertDialog, but it uses the com.galribex listener, has no window
 * setup, and never creates its adapter.
 */
public class AdAlertDialog2 extends Dialog implements AdViewNativeListener {
    @Bind(R.id.ivClose)
    ImageView mIvClose;
    @Bind(R.id.tvContent)
    TextView mTvContent;
    @Bind(R.id.btOK)
    AnimationButton mBtOK;
    @Bind(R.id.btCancel)
    AnimationButton mBtCancel;
    @Bind(R.id.llAdv)
    ListView llAdv;

    /**
     * Package-private with no setter here, so it is assigned only from this package or a subclass;
     * null is allowed.
     */
    DialogListener callback;
    private AdListAdapter adapter;


    @OnClick({R.id.ivClose, R.id.btOK, R.id.btCancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivClose:
                dismiss();
                break;

            case R.id.btOK:
                dismiss();
                if (callback != null) {
                    callback.onConfirm();
                }
                break;

            case R.id.btCancel:
                dismiss();
                if (callback != null) {
                    callback.onCancel();
                }
                break;
        }
    }

    @Override
    public void onAdFailed(String s) {
        LogUtils.log(s);
    }

    @Override
    public void onAdRecieved(String s, ArrayList arrayList) {
        // While adapter is null, received ads are discarded rather than causing a
        // NullPointerException.
        if (adapter != null) {
            adapter.setData(arrayList);
        }
    }

    @Override
    public void onAdStatusChanged(String s, int i) {
        LogUtils.log(s);
    }

    /**
     * Only calls the Dialog constructor: no layout, binding or show happens, so the bound fields
     * stay null until a subclass or same-package caller sets content and binds. Protected access
     * limits creation to those same callers.
     */
    protected AdAlertDialog2(Context context) {
        super(context);
    }
}
