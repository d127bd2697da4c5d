/*
 * Dialog with a text field and two buttons, set up with chained setters. Unlike HintDialog, both
 * buttons are always visible, and they are wired in initViews, which runs on first show. A tap
 * passes the field's current text to the InputConfirmListener, with 0 for the left button or 1 for
 * the right, or dismisses when no listener is set.
 */
package com.solrodex.dialog;

import android.content.Context;
import android.view.View;

import com.solrodex.R;
import com.solrodex.binding.DialogInputBinding;
import com.solrodex.utils.SelectorUtils;

public class InputDialog extends BaseDialog<DialogInputBinding> {
    InputConfirmListener listener;

    public InputDialog(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_input;
    }

    @Override
    protected void initViews() {
        // Runs from onCreate, and it only touches listeners, backgrounds and visibility, so texts
        // and the hint set before show are kept.
        setupButtons();
    }

    public InputDialog setTitle(String title) {
        binding.tvTitle.setText(title);
        binding.tvTitle.setVisibility(View.VISIBLE);
        return this;
    }

    public InputDialog setHint(String hint) {
        binding.etInput.setHint(hint);
        return this;
    }

    public InputDialog setButtonTexts(String leftText, String rightText) {
        binding.tvLeft.setText(leftText);
        binding.tvRight.setText(rightText);
        return this;
    }

    public InputDialog setOnInputConfirmListener(InputConfirmListener listener) {
        this.listener = listener;
        return this;
    }

    private void setupButtons() {
        binding.tvLeft.setOnClickListener(this);
        binding.tvRight.setOnClickListener(this);
        binding.tvLeft.setBackgroundDrawable(SelectorUtils.createSelector(context, 0));
        binding.tvRight.setBackgroundDrawable(SelectorUtils.createSelector(context, 1));
        binding.divider.setVisibility(View.VISIBLE);
        binding.tvRight.setVisibility(View.VISIBLE);
        binding.tvLeft.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onViewClicked(View v) {
        int viewId = v.getId();
        if (viewId != R.id.tvLeft) {
            if (viewId == R.id.tvRight) {
                if (null != listener) {
                    // The text is read at click time. With a listener set, the dialog stays open
                    // until the listener dismisses it.
                    listener.onInputConfirm(InputDialog.this, binding.etInput.getText().toString(), 1);
                } else {
                    dismiss();
                }
            }
        } else if (null != listener)
            listener.onInputConfirm(InputDialog.this, binding.etInput.getText().toString(), 0);
        else {
            dismiss();
        }
    }

    public interface InputConfirmListener {
        void onInputConfirm(InputDialog dialog, String input, int which);
    }
}
