/*
 * Shows a full-screen, title-less dialog that collects a phone number and passes confirmation to a
 * caller-supplied ConfirmListener. The constructor configures the window, inflates and binds the
 * layout, stretches the window to its parent and then shows itself, so callers never call show().
 * Taps on the confirm button and the top area both reach onClick, which first drops clicks that
 * come within 500 ms of the last accepted one.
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
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenvafen.luckygold.R;

public class ActivationDialog extends Dialog implements View.OnClickListener {
    Context context;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.ed_phone)
    EditText edPhoen;
    private ConfirmListener confirmListener;
    /**
     * Milliseconds of the last accepted click; starting at 0 makes the first interval huge, so the
     * first click is never treated as rapid.
     */
    private long lastClickTime = 0;

    public ActivationDialog(Context context) {
        super(context);
        this.context = context;
        // Must run before setContentView, because Android only allows requestWindowFeature before
        // content is added.
        configureWindow();
        setContentView(R.layout.dialog_activation);
        setCanceledOnTouchOutside(false);
        setCancelable(true);
        // Binding has to follow setContentView so the views it looks up exist.
        ButterKnife.bind(this);

        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(lp);
        getWindow().setWindowAnimations(R.style.dialog_anim);
        this.show();
    }

    private void configureWindow() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        if (Build.VERSION.SDK_INT >= 21) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        window.getDecorView().setPadding(0, 0, 0, 0);
    }

    public void setDialogTitle(String title) {
        tvTitle.setText(title);
    }

    public void setConfirmListener(ConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    public String getPhone() {
        return edPhoen.getText().toString();
    }


    @OnClick({R.id.rlTop, R.id.btOk})
    @Override
    public void onClick(View v) {
        if (isRapidClick()) return;
        switch (v.getId()) {
            case R.id.rlTop:
                dismiss();
                break;
            // With a listener set the dialog stays open; the listener receives the dialog itself
            // and decides when to dismiss it.
            case R.id.btOk:
                if (confirmListener != null)
                    confirmListener.onConfirm(this, 1);
                else
                    dismiss();
                break;
        }
    }

    @Override
    public void dismiss() {
        // The isShowing guard makes repeated dismiss calls harmless.
        if (isShowing())
            super.dismiss();
    }

    /**
     * Rejected clicks leave lastClickTime unchanged, so the window counts from the last accepted
     * click: accepted at 1000, a click at 1300 gives 300 and is dropped, one at 1600 gives 600 and
     * is accepted and stored. An interval of zero or below, as after the clock moves back, is
     * accepted.
     */
    public boolean isRapidClick() {
        boolean flag;
        long curClickTime = System.currentTimeMillis();
        long interval = curClickTime - lastClickTime;
        if (0 < interval && interval < 500) {     //间隔
            flag = true;
        } else {
            flag = false;
        }
        if (flag) {
            return flag;
        }
        lastClickTime = curClickTime;
        return flag;
    }


    public interface ConfirmListener {
        void onConfirm(Dialog dialog, int position);
    }
}
