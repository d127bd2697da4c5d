/*
 * Base for full-screen ad dialogs. onCreate stretches the window and registers the dialog as its
 * own show and dismiss listener, so subclasses get onShown and onDismissed, each followed by a
 * logged load or close message. handleAdClick sends jump URLs to a VIEW intent or the ADListener.
 * bindCloseView makes a CloseADView dismiss the dialog, which then reaches onDismiss.
 */
package com.raltedex.lib.ad.view.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.raltedex.lib.ad.R;
import com.raltedex.lib.ad.api2.AdApi;
import com.raltedex.lib.ad.callback.ADListener;
import com.raltedex.lib.ad.model.NewADMpdel;
import com.raltedex.lib.ad.view.widget.CloseADView;

public abstract class BaseADDialog extends Dialog implements DialogInterface.OnDismissListener, DialogInterface.OnShowListener, CloseADView.CloseListener {
    private ADListener adListener;
    private CloseADView closeView;

    public BaseADDialog(Context context) {
        super(context, R.style.full_screen_dialog);
    }

    protected abstract void onShown();

    /**
     * Jump type 0 starts a VIEW intent from the dialog's context and type 1 goes to the listener
     * if one is set; any other type opens nothing. The click is reported with code "2" in every
     * case, and the activity argument is used only for that report.
     */
    public void handleAdClick(Activity activity, NewADMpdel.AdItem adItem) {
        if (adItem.getJumpType() == 0) {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            intent.setData(Uri.parse(adItem.getJumpUrl()));
            getContext().startActivity(intent);
        } else if (adItem.getJumpType() == 1) {
            if (adListener != null) {
                adListener.onLoadUrlInBrowser(adItem.getJumpUrl());
            }
        }
        AdApi.reportEvent(activity, adItem.getAdCode(), adItem.getAdTitle(), "2");
        AdApi.logMessage("link");
    }

    /**
     * 设置广告回调
     */
    public void setADListener(ADListener adListener) {
        this.adListener = adListener;
    }

    public void bindCloseView(CloseADView closeADView) {
        closeView = closeADView;
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        this.closeView.setCloseListener(this);
    }

    protected abstract void onDismissed();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Forces the window to full width and height, in line with the full-screen style given in
        // the constructor.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        // A later outside call to setOnShowListener or setOnDismissListener replaces these, and
        // onShown or onDismissed would then stop firing.
        setOnShowListener(this);
        setOnDismissListener(this);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        onDismissed();
        AdApi.logMessage("close");
    }

    @Override
    public void onShow(DialogInterface dialog) {
        onShown();
        AdApi.logMessage("load");
    }
}
