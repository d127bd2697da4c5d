/*
 * Shows a styled dialog with a settable message and one confirm button. The dialog never dismisses
 * itself: a tap on the button only reports click 0 to the listener, so without a listener the
 * button does nothing.
 */
package com.zenvafen.luckygold.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.zenvafen.luckygold.R;

/**
 * 抢到红包的提示：一段文字和"确定"按钮（click 0）
 */
public class RedBagDialog extends Dialog {

    private final TextView tvMessage;
    private OnButtonClickListener listener;

    public RedBagDialog(Context context) {
        super(context, R.style.custom_dialog_style);
        setContentView(R.layout.dialog_redbag);
        tvMessage = (TextView) findViewById(R.id.tvMessage);
        // The listener gets the dialog itself, so it can dismiss it or keep it open.
        findViewById(R.id.tvOk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onButtonClick(RedBagDialog.this, 0);
                }
            }
        });
    }

    /**
     * Can be called before or after show, since it writes straight into the inflated text view.
     */
    public void setMessage(CharSequence message) {
        tvMessage.setText(message);
    }

    public void setOnButtonClickListener(OnButtonClickListener listener) {
        this.listener = listener;
    }

    public interface OnButtonClickListener {
        void onButtonClick(Dialog dialog, int click);
    }
}
