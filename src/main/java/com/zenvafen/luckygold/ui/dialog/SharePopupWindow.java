/*
 * Holds a bottom popup of apprentice-invite options. Every tap, cancel included, is first handed
 * to the caller's listener with the tapped view, and then the popup closes, so the caller tells
 * the options apart by view id.
 */
package com.zenvafen.luckygold.ui.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.zenvafen.luckygold.R;

/**
 * 收徒方式：晒收入、收徒链接、收徒攻略。点哪一项都交给调用方的 listener，然后关闭。
 */
public class SharePopupWindow extends PopupWindow implements View.OnClickListener {

    private final View.OnClickListener listener;

    /**
     * The listener is required, since onClick calls it without a null check.
     */
    public SharePopupWindow(Activity activity, View.OnClickListener listener) {
        super(LayoutInflater.from(activity).inflate(R.layout.popup_apprentice_share, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        this.listener = listener;
        View view = getContentView();
        view.findViewById(R.id.bt_apprentice_word).setOnClickListener(this);
        view.findViewById(R.id.bt_apprentice_url).setOnClickListener(this);
        view.findViewById(R.id.bt_apprentice_gba).setOnClickListener(this);
        view.findViewById(R.id.tvCancel).setOnClickListener(this);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        setOutsideTouchable(true);
    }

    @Override
    public void onClick(View v) {
        // The listener runs before dismiss, so the popup is still showing while it handles the
        // tap.
        listener.onClick(v);
        dismiss();
    }
}
