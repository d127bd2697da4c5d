/*
 * Shows a full-window alert with a message, up to two labelled buttons and a close icon, and
 * reports the user's choice to an optional DialogListener. The constructor sets up the window,
 * binds the views and calls show, so the dialog is already visible when it returns; setMessage,
 * setSpannedMessage, setButtonLabels and setListener then update it live. onClick dismisses first
 * and then calls onConfirm or onCancel. The close icon and the back key dismiss without telling
 * the listener.
 */
package com.zenvafen.luckygold.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenvafen.luckygold.R;
import com.zenvafen.luckygold.listener.DialogListener;
import com.zenvafen.luckygold.ui.views.AnimationButton;
import com.zenvafen.luckygold.utils.StringUtils;

/**
 * Desction: 通用的弹窗dialog
 */

public class SimpleAlertDialog extends Dialog {
    @Bind(R.id.ivClose)
    ImageView mIvClose;
    @Bind(R.id.tvContent)
    TextView mTvContent;
    @Bind(R.id.btOK)
    AnimationButton mBtOK;
    @Bind(R.id.btCancel)
    AnimationButton mBtCancel;
    /**
     * Optional; if it stays null, button taps still dismiss but report nothing.
     */
    DialogListener listener;

    public SimpleAlertDialog(Context context) {
        super(context);
        // setupWindow calls requestWindowFeature, which Android only allows before content is
        // added, so it must stay ahead of setContentView.
        setupWindow();
        setContentView(R.layout.dialog_simple_alert);
        // Touches outside the dialog are ignored, while the back key still cancels it.
        setCanceledOnTouchOutside(false);
        setCancelable(true);
        ButterKnife.bind(this);
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // MATCH_PARENT in both dimensions lets the layout cover the whole screen; the transparent
        // background and zero decor padding keep the window itself invisible around it.
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(layoutParams);
        getWindow().setWindowAnimations(R.style.dialog_anim); // 设置窗口弹出动画
        show();
    }

    private void setupWindow() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window dialogWindow = getWindow();
        // setStatusBarColor exists only from API 21, so older devices skip the transparent status
        // bar.
        if (Build.VERSION.SDK_INT >= 21) {
            dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            dialogWindow.setStatusBarColor(Color.TRANSPARENT);
        }
        dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND); // 用于控制背景是否变暗
        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
    }

    public void setMessage(String msg) {
        mTvContent.setText(msg);
    }

    public void setSpannedMessage(SpannableStringBuilder spannableStringBuilder) {
        mTvContent.setText(spannableStringBuilder);
    }


    /**
     * A label that StringUtils.isEmpty reports as empty hides its button with GONE, so the button
     * takes no layout space; for example, setButtonLabels("OK", "") leaves only the OK button
     * visible.
     */
    public void setButtonLabels(String ok, String cancel) {
        if (StringUtils.isEmpty(ok)) {
            mBtOK.setVisibility(View.GONE);
        } else {
            mBtOK.setVisibility(View.VISIBLE);
            mBtOK.setText(ok);
        }

        if (StringUtils.isEmpty(cancel)) {
            mBtCancel.setVisibility(View.GONE);
        } else {
            mBtCancel.setVisibility(View.VISIBLE);
            mBtCancel.setText(cancel);
        }
    }

    public void setListener(DialogListener listener) {
        this.listener = listener;
    }

    @OnClick({R.id.ivClose, R.id.btOK, R.id.btCancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btOK:
                dismiss();
                if (listener != null) {
                    listener.onConfirm();
                }
                break;
            case R.id.btCancel:
                dismiss();
                if (listener != null) {
                    listener.onCancel();
                }
                break;
            case R.id.ivClose:
                dismiss();
                break;
        }
    }


}
