/*
 * Shows a shake result from its arguments ("type", "content", optional "right" label). At attach
 * time the host context becomes the Callback if it implements it. Every dismissal, by the button
 * or otherwise, calls resumeShaking. The button also calls openTaskApprentice when type is 1.
 */
package com.zenvafen.luckygold.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenvafen.luckygold.R;
import com.zenvafen.luckygold.ui.BaseDialogFragment;

/**
 * 摇一摇的结果：type 0 中奖（content 为 html），type 1 机会用完、按钮去邀请好友；
 * 关闭后告诉页面可以继续摇（Callback 由所在的页面实现）
 */
public class ShakeDialog extends BaseDialogFragment {

    private Callback callback;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement Callback leaves this null, so the dialog works but
        // nothing is told on close.
        callback = context instanceof Callback ? (Callback) context : null;
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_shake, container, false);
    }

    @Override
    protected void initView() {
        // getArguments() must be non-null; a missing "type" reads as 0.
        final int type = getArguments().getInt("type");
        View view = getView();
        ((TextView) view.findViewById(R.id.tvContent)).setText(Html.fromHtml(getArguments().getString("content", "").replace("\n", "<br/>")));
        TextView tvRight = (TextView) view.findViewById(R.id.tvRight);
        // Without a "right" argument the button keeps the label from the layout.
        if (getArguments().getString("right") != null) {
            tvRight.setText(getArguments().getString("right"));
        }
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // Only type 1 leads to inviting friends; every other type just closes.
                if (type == 1 && callback != null) {
                    callback.openTaskApprentice();
                }
            }
        });
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // This also runs on back press or an outside tap, not only on the button, so shaking
        // always resumes.
        if (callback != null) {
            callback.resumeShaking();
        }
    }

    public interface Callback {
        void openTaskApprentice();

        void resumeShaking();
    }
}
