/*
 * Shows a prompt whose text and two button labels come from the "content", "left" and "right"
 * arguments. initView reads them once the view exists. It sends the left button to the listener's
 * onConfirm and the right one to onCancel; neither button dismisses the dialog here.
 */
package com.zenvafen.luckygold.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenvafen.luckygold.R;
import com.zenvafen.luckygold.listener.DialogListener;
import com.zenvafen.luckygold.ui.BaseDialogFragment;

/**
 * 红包接龙的提示：content 一段文字，left / right 两个按钮的文字；左边按钮 onConfirm，右边 onCancel
 */
public class JieLongDialog1 extends BaseDialogFragment {

    /**
     * Optional; without it both buttons do nothing.
     */
    private DialogListener listener;

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_jielong1, container, false);
    }

    @Override
    protected void initView() {
        // getView is null until the fragment's view exists, so initView must run after the content
        // view is created.
        View view = getView();
        ((TextView) view.findViewById(R.id.tvContent)).setText(getArguments().getString("content"));
        TextView tvLeft = (TextView) view.findViewById(R.id.tvLeft);
        TextView tvRight = (TextView) view.findViewById(R.id.tvRight);
        // A missing argument yields null, which shows as an empty label.
        tvLeft.setText(getArguments().getString("left"));
        tvRight.setText(getArguments().getString("right"));
        tvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onConfirm();
                }
            }
        });
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });
    }

    public void setListener(DialogListener listener) {
        this.listener = listener;
    }
}
