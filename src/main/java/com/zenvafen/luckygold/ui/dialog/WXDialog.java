/*
 * Full-screen dialog that collects a code typed by the user. The get-code link opens a prompt
 * whose confirm copies a fixed text to the clipboard and opens another app by package name. OK
 * passes the dialog to a confirm listener when the code is not empty, and tapping the top area
 * closes it. Every click first passes a 500 ms double-click check that shares one timestamp across
 * all three views. The caller shows the dialog; the constructor does not.
 */
package com.zenvafen.luckygold.ui.dialog;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenvafen.luckygold.R;
import com.zenvafen.luckygold.utils.LoginUtils;

public class WXDialog extends Dialog implements View.OnClickListener {
    @Bind(R.id.etCode)
    EditText etInput;
    Context mContext;
    /**
     * Optional: without a listener, OK with a non-empty code just dismisses.
     */
    private OnCodeConfirmListener listener;

    public WXDialog(Context context) {
        super(context);
        mContext = context;
        setupWindow();
        setContentView(R.layout.dialog_wx);
        // Touches outside do not close it, but the back key still does.
        setCanceledOnTouchOutside(false);
        setCancelable(true);
        ButterKnife.bind(this);
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(layoutParams);
        // Applies the dialog_anim style to the window's enter and exit animations.
        getWindow().setWindowAnimations(R.style.dialog_anim);
    }

    private void setupWindow() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        // The transparent status bar colour is only set from Lollipop on; earlier versions get
        // only the dim flag and background.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setBackgroundDrawable(new ColorDrawable(0x000000));
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.getDecorView().setPadding(0,0,0,0);
    }

    /**
     * @return code
     */

    public String getCode() {
        // Returns the raw text, so whitespace alone counts as non-empty in the OK check.
        return etInput.getText().toString();
    }


    public void setListener(OnCodeConfirmListener listener) {
        this.listener = listener;
    }

    @OnClick({R.id.tvGetCode, R.id.btOk, R.id.rlTop})
    @Override
    public void onClick(View v) {
        if(!isDoubleClick()) {
            switch (v.getId()) {
                case R.id.tvGetCode:
                    final PromptDialog dialog = new PromptDialog(mContext);
                    dialog.setMessage(mContext.getResources().getString(R.string.msg5));
                    // The prompt's confirm callback receives its own dialog as dialog1 and
                    // dismisses that one; this dialog stays open.
                    dialog.setPositiveButton("确定", new PromptDialog.PromptDialogListener() {
                        @Override
                        public void onConfirm(Dialog dialog1, int whichDialog) {
                            ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                            cmb.setPrimaryClip(ClipData.newPlainText("msg", "样例服务号"));
                            LoginUtils.openApp(mContext, "com.tencent.mm");
                            dialog1.dismiss();
                        }
                    });
                    break;
                case R.id.btOk:
                    if (!getCode().isEmpty()) {
                        if (listener != null) {
                            // Passes 1 as the id and leaves dismissing to the listener.
                            listener.onConfirm(this, 1);
                        } else {
                            dismiss();
                        }
                    } else {
                        Toast.makeText(mContext, "微信唯一码不能为空", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case R.id.rlTop:
                    dismiss();
                    break;
            }
        }
    }

    @Override
    public void dismiss() {
        // Guarded, so dismissing twice or before showing does nothing.
        if (isShowing()) {
            super.dismiss();
        }
    }

    private long lastClickTime;

    public boolean isDoubleClick(){
        boolean flag = true;
        long currentTime = System.currentTimeMillis();
        // A click within 500 ms of the last accepted one is rejected without moving lastClickTime.
        // Example: accepted at 1000, a click at 1300 is rejected and one at 1600 is accepted. A
        // zero or negative difference is accepted.
        if(0 < (currentTime - lastClickTime) && (currentTime - lastClickTime) < 500){
            flag = true;
        } else {
            lastClickTime = currentTime;
            flag = false;
        }
        return flag;
    }
    public interface OnCodeConfirmListener {
        void onConfirm(Dialog dialog, int id);
    }
}
