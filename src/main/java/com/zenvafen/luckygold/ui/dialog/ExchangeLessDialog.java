/*
 * Builds a dialog on dialog_exchange_less with a title, content and a container of rows. addItem
 * inflates each row from item_exchange_less with its own text, button label and listener. Rows
 * only accumulate, since nothing removes them. The close icon dismisses.
 */
package com.zenvafen.luckygold.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvafen.luckygold.R;

/**
 * Tells that the beans or the balance are short, with one row for each way to get more: a text
 * and a button that goes there.
 */
public class ExchangeLessDialog extends Dialog {

    private final TextView tvTitle;
    private final TextView tvContent;
    private final LinearLayout llItems;

    public ExchangeLessDialog(Context context) {
        super(context, R.style.custom_dialog_style);
        setContentView(R.layout.dialog_exchange_less);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvContent = (TextView) findViewById(R.id.tvContent);
        llItems = (LinearLayout) findViewById(R.id.llItems);
        findViewById(R.id.ivClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /** color 0 keeps the layout's colour. */
    public void setTitle(String title, int color) {
        setText(tvTitle, title, color);
    }

    public void setContent(String content, int color) {
        setText(tvContent, content, color);
    }

    public void addItem(String text, String buttonText, View.OnClickListener listener) {
        // Inflated with llItems as parent but not attached, so the row gets llItems' layout
        // params. It is then added at the end, so rows keep call order.
        View item = LayoutInflater.from(getContext()).inflate(R.layout.item_exchange_less, llItems, false);
        ((TextView) item.findViewById(R.id.tvItem)).setText(text);
        TextView button = (TextView) item.findViewById(R.id.tvGo);
        button.setText(buttonText);
        // The row's listener runs without closing the dialog.
        button.setOnClickListener(listener);
        llItems.addView(item);
    }

    private static void setText(TextView view, String text, int color) {
        view.setText(text);
        if (color != 0) {
            view.setTextColor(color);
        }
    }
}
