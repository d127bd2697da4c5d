/*
 * Two-button confirmation dialog: the left view closes it, and the right view hands the dialog to
 * a WeChatBindListener without closing it.
 */
package com.zenvafen.luckygold2.ui.a;

import android.content.Context;
import android.view.View;

import com.zenvafen.luckygold2.R;
import com.zenvafen.luckygold2.databinding.DialogWeChatBindBinding;
import com.solrodex.dialog.BaseDialog;

public class WeChatBindDialog extends BaseDialog<DialogWeChatBindBinding> {
    private WeChatBindListener listener;

    public WeChatBindDialog(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_we_chat_bind;
    }

    @Override
    protected void initViews() {
        binding.leftText.setOnClickListener(this);
        binding.rightText.setOnClickListener(this);
    }

    @Override
    protected void onViewClicked(View v) {
        // Ids other than the two views are ignored; the listener is called only for the right view
        // and must be set before it is tapped.
        switch (v.getId()) {
            case R.id.tvLeft:
                dismiss();
                break;
            case R.id.tvRight:
                listener.onBindClick(this);
                break;
        }
    }

    /**
     * Returns this so it can be chained after the constructor.
     */
    public WeChatBindDialog setListener(WeChatBindListener listener) {
        this.listener = listener;
        return this;
    }

    public interface WeChatBindListener {
        void onBindClick(WeChatBindDialog dialog);
    }
}
