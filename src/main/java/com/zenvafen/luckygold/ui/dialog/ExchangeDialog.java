/*
 * Builds a confirmation dialog on the dialog_exchange layout. The constructor finds every part and
 * sends both buttons and the close icon to one onClick. Each setter writes its part through show,
 * which also makes it visible, so unset parts keep the layout's visibility. A button click reports
 * 1 for left or 2 for right without closing; the close icon dismisses.
 */
package com.zenvafen.luckygold.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.SpannableString;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvafen.luckygold.R;

/**
 * The confirmation of an exchange or a recharge: each part shows once it is set, but the right
 * button, 兑换 until set, always shows. A button click tells the listener which button it was: 1 the
 * left one, 2 the right one.
 */
public class ExchangeDialog extends Dialog implements View.OnClickListener {

    private final View llRoot;
    private final ImageView ivImage;
    private final TextView tvHeader;
    private final TextView tvTitle;
    private final TextView tvPrice;
    private final TextView tvContent;
    private final TextView tvContact;
    private final TextView tvRule;
    private final TextView tvTip;
    private final TextView btnLeft;
    private final TextView btnRight;
    /**
     * Optional; without it, button clicks are ignored and the dialog stays open.
     */
    private OnDialogClickListener listener;

    public ExchangeDialog(Context context) {
        super(context, R.style.custom_dialog_style);
        setContentView(R.layout.dialog_exchange);
        llRoot = findViewById(R.id.llRoot);
        ivImage = (ImageView) findViewById(R.id.ivImage);
        tvHeader = (TextView) findViewById(R.id.tvHeader);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvPrice = (TextView) findViewById(R.id.tvPrice);
        tvContent = (TextView) findViewById(R.id.tvContent);
        tvContact = (TextView) findViewById(R.id.tvContact);
        tvRule = (TextView) findViewById(R.id.tvRule);
        tvTip = (TextView) findViewById(R.id.tvTip);
        btnLeft = (TextView) findViewById(R.id.btnLeft);
        btnRight = (TextView) findViewById(R.id.btnRight);
        btnLeft.setOnClickListener(this);
        btnRight.setOnClickListener(this);
        // The close icon shares onClick, where any view other than the two buttons dismisses.
        findViewById(R.id.ivClose).setOnClickListener(this);
    }

    public void setBackgroundRes(int resId) {
        llRoot.setBackgroundResource(resId);
    }

    public void setImage(int resId, int visibility) {
        // resId 0 keeps the current image and changes only the visibility: setImage(0, View.GONE)
        // hides it.
        if (resId != 0) {
            ivImage.setImageResource(resId);
        }
        ivImage.setVisibility(visibility);
    }

    public void setHeader(String header) {
        show(tvHeader, header);
    }

    public void setTitle(String title, int color) {
        show(tvTitle, title).setTextColor(color);
    }

    /** bean: the price is in beans. */
    public void setPrice(boolean bean, String price, int color) {
        // setPrice(true, "100", c) shows "100 金豆", and setPrice(false, "100", c) shows "100".
        show(tvPrice, bean ? price + " 金豆" : price).setTextColor(color);
    }

    public void setContent(String content, int gravity) {
        show(tvContent, content).setGravity(gravity);
    }

    public void setContact(String text, int iconRes, String qq) {
        // qq is appended to text with nothing between them. iconRes goes on the left side, and 0
        // places no icon.
        show(tvContact, text + qq).setCompoundDrawablesWithIntrinsicBounds(iconRes, 0, 0, 0);
    }

    /** lineSpacing: the extra space between the rule's lines, in dp. */
    public void setRule(SpannableString rule, int lineSpacing) {
        // applyDimension turns dp into pixels for this screen: 4 dp at density 2 adds 8 px between
        // lines. Multiplier 1 keeps the normal line height.
        show(tvRule, rule).setLineSpacing(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, lineSpacing,
                getContext().getResources().getDisplayMetrics()), 1f);
    }

    public void setTip(String tip) {
        show(tvTip, tip);
    }

    /** bgRes 0 keeps the layout's background. */
    public void setLeftButton(String text, int bgRes) {
        setButton(btnLeft, text, bgRes);
    }

    public void setRightButton(String text, int bgRes) {
        setButton(btnRight, text, bgRes);
    }

    public void setOnDialogClickListener(OnDialogClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (v == btnLeft || v == btnRight) {
            // The buttons never dismiss the dialog; the listener has to do that if it should
            // close.
            if (listener != null) {
                listener.onDialogClick(v == btnLeft ? 1 : 2);
            }
        } else {
            dismiss();
        }
    }

    private static void setButton(TextView button, String text, int bgRes) {
        show(button, text);
        if (bgRes != 0) {
            button.setBackgroundResource(bgRes);
        }
    }

    /**
     * Makes the view visible and returns it, so a setter can chain a style call such as
     * setTextColor.
     */
    private static TextView show(TextView view, CharSequence text) {
        view.setText(text);
        view.setVisibility(View.VISIBLE);
        return view;
    }

    public interface OnDialogClickListener {
        void onDialogClick(int buttonId);
    }
}
