/*
 * Presents labelled rows, each with its own tap target, which the caller appends with addGotoItem.
 * The constructor only binds the views, and rlClose dismisses. dismiss is not overridden here, so
 * the views stay bound after the dialog closes.
 */
package com.zenvafen.luckygold.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenvafen.luckygold.R;

public class SolitaireGoldDialog extends Dialog implements View.OnClickListener {
    @Bind(R.id.llContent)
    LinearLayout llContent;

    public SolitaireGoldDialog(Context context) {
        super(context, R.style.custom_dialog_style);
        setContentView(R.layout.dialog_solitaire_gold);
        ButterKnife.bind(this);
    }

    public void addGotoItem(String label, View.OnClickListener onClickListener) {
        // The row is inflated without a parent, so its root's XML layout params are dropped and it
        // takes llContent's default params when added.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_solitaire_gold_item, null);
        TextView tvGotoHint = (TextView) view.findViewById(R.id.tvGotoHint);
        ImageView ivGoto = (ImageView) view.findViewById(R.id.ivGoto);
        if (!TextUtils.isEmpty(label)) {
            tvGotoHint.setText(label);
        }
        // Only the arrow image takes the click, not the whole row. Rows are appended in call order
        // with no duplicate check.
        if (onClickListener != null) {
            ivGoto.setOnClickListener(onClickListener);
        }
        llContent.addView(view);
    }

    @Override
    @OnClick(R.id.rlClose)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlClose:
                dismiss();
                break;
        }
    }
}
