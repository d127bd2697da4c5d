/*
 * Presents a full-screen alert with a message, up to two configurable buttons and a list of native
 * ads. The constructor sets up the window, inflates and binds the layout, starts an ad request and
 * shows itself; ads arrive later through the AdViewNativeListener callbacks, and onAdRecieved
 * feeds them to the adapter that loadAds attached to the list. Each of the three tappable views
 * closes the dialog, and the two buttons then report onConfirm or onCancel to an optional
 * DialogListener.
 */
package com.zenvafen.luckygold.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alldk.juhe_sdk.SDKConfiguration;
import com.alldk.juhe_sdk.interfaces.AdViewNativeListener;
import com.alldk.juhe_sdk.manager.AdViewNativeManager;
import com.zenvafen.luckygold.R;
import com.zenvafen.luckygold.listener.DialogListener;
import com.zenvafen.luckygold.ui.adapter.AdListAdapter;
import com.zenvafen.luckygold.ui.views.AnimationButton;
import com.zenvafen.luckygold.utils.LogUtils;
import com.zenvafen.luckygold.utils.StringUtils;

import java.util.ArrayList;

public class AdAlertDialog extends Dialog implements AdViewNativeListener {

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
     * May stay null; every use in onClick checks it first.
     */
    DialogListener callback;
    private AdListAdapter adapter;

    public AdAlertDialog(Context context) {
        super(context);
        configureWindow();
        setContentView(R.layout.dialog_ad_alert);
        setCanceledOnTouchOutside(false);
        setCancelable(true);
        ButterKnife.bind(this);

        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(lp);
        getWindow().setWindowAnimations(R.style.dialog_anim);
        // loadAds creates and attaches the adapter before issuing the request, which onAdRecieved
        // depends on since it has no null check.
        loadAds();
        this.show();
    }

    private void loadAds() {
        // Only the first entry of ad_alert is read, as the key for both init and requestAd; an
        // empty array would throw ArrayIndexOutOfBoundsException.
        String adAlert[] = getContext().getResources().getStringArray(R.array.ad_alert);
        SDKConfiguration config = new SDKConfiguration.Builder(getContext())
                .setInstlControlMode(SDKConfiguration.InstlControlMode.USERCONTROL).build();
        AdViewNativeManager.getInstance(getContext()).init(config, adAlert[0]);
        adapter = new AdListAdapter(getContext());
        llAdv.setAdapter(adapter);
        AdViewNativeManager.getInstance(getContext()).requestAd(getContext(), adAlert[0], 10, this);
    }

    private void configureWindow() {
        // Runs before setContentView, as Android requires for requestWindowFeature.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        // setStatusBarColor exists only from API 21, hence the version check.
        if(Build.VERSION.SDK_INT >= 21){
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        window.getDecorView().setPadding(0, 0, 0, 0);
    }

    public void setContent(String content) {
        mTvContent.setText(content);
    }

    /**
     * @param okBtn     如果为null隐藏确定按钮
     * @param cancelBtn 如果为null隐藏取消按钮
     */
    public void setButtonTexts(String okBtn, String cancelBtn) {
        // Each button is handled on its own: text the helper judges empty hides it with GONE so it
        // takes no layout space, while a later non-empty text makes it visible again.
        if (StringUtils.isEmpty(okBtn)) {
            mBtOK.setVisibility(View.GONE);
        } else {
            mBtOK.setVisibility(View.VISIBLE);
            mBtOK.setText(okBtn);
        }

        if (StringUtils.isEmpty(cancelBtn)) {
            mBtCancel.setVisibility(View.GONE);
        } else {
            mBtCancel.setVisibility(View.VISIBLE);
            mBtCancel.setText(cancelBtn);
        }
    }

    public void setCallback(DialogListener callback) {
        this.callback = callback;
    }

    @OnClick({R.id.ivClose, R.id.btOK, R.id.btCancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivClose:
                dismiss();
                break;

            case R.id.btOK:
                // The dialog closes before the callback runs, so the callback sees it already
                // dismissed.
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

    /**
     * Failures and status changes are only logged; no retry is made.
     */
    @Override
    public void onAdFailed(String s) {
        LogUtils.log(s);
    }

    @Override
    public void onAdRecieved(String s, ArrayList arrayList) {
        // The delivered raw ArrayList is passed straight to the adapter.
        adapter.setData(arrayList);
    }

    @Override
    public void onAdStatusChanged(String s, int i) {
        LogUtils.log(s);
    }
}
