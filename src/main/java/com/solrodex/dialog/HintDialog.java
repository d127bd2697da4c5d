/*
 * Confirmation dialog built with chained setters that return the dialog. Title and content fill
 * text views, setButtons picks one or two buttons, and setButtonColors can recolour them
 * afterwards. setButtons also wires both buttons to this dialog through initButtons. onViewClicked
 * reports the left button as 0 and the right as 1 to the HintClickListener, or dismisses when none
 * is set.
 */
package com.solrodex.dialog;

import android.content.Context;
import android.graphics.Color;
import android.text.method.ScrollingMovementMethod;
import android.view.View;

import com.solrodex.R;
import com.solrodex.binding.DialogHintBinding;
import com.solrodex.utils.SelectorUtils;

public class HintDialog extends BaseDialog<DialogHintBinding> {
    /**
     * These two values serve both as the layout modes and as the index passed to the listener.
     */
    final int leftButtonMode = 0;
    final int rightButtonMode = 1;
    HintClickListener listener;
    int buttonMode = leftButtonMode;

    public HintDialog(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_hint;
    }

    @Override
    protected void initViews() {

    }

    public HintDialog setOnHintClickListener(HintClickListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * setTitle makes the title visible, so hideHeader must come after it to hide the header.
     */
    public HintDialog setTitle(String title) {
        binding.tvTitle.setText(title);
        binding.tvTitle.setVisibility(View.VISIBLE);
        return this;
    }

    public HintDialog setContent(String content) {
        binding.tvContent.setText(content);
        return this;
    }

    public HintDialog setContentGravity(int id) {
        binding.tvContent.setGravity(id);
        return this;
    }

    public HintDialog hideHeader() {
        binding.tvTitle.setVisibility(View.GONE);
        return this;
    }

    public HintDialog setButtons(String... btnTexts) {
        // Any count outside one or two, including no arguments, throws before any view changes.
        if (btnTexts.length < 1 || btnTexts.length > 2) {
            throw new IllegalStateException(" range of param btnTexts length is [1,2]!");
        }
        // With one text, only the left button shows, in its own colour, and the divider and right
        // button are hidden. With two texts, each button gets its own colour and both are shown
        // with the divider between them.
        if (btnTexts.length == 1) {
            binding.tvLeft.setText(btnTexts[0]);
            binding.tvLeft.setTextColor(Color.parseColor("#FA5A4B"));
            buttonMode = leftButtonMode;
        } else if (btnTexts.length == 2) {
            binding.tvLeft.setText(btnTexts[0]);
            binding.tvRight.setText(btnTexts[1]);
            binding.tvLeft.setTextColor(Color.parseColor("#333333"));
            binding.tvRight.setTextColor(Color.parseColor("#999999"));
            buttonMode = rightButtonMode;
        }
        // initButtons is the only place here that attaches the click listeners, so taps on the
        // buttons do nothing until setButtons has run.
        initButtons();
        return this;
    }

    public HintDialog setButtonColors(String... btnColors) {
        // Call this after setButtons, which overwrites the button colours. Each string goes to
        // Color.parseColor, which throws IllegalArgumentException on an unknown format.
        if (btnColors.length < 1 || btnColors.length > 2) {
            throw new IllegalStateException(" range of param btnColors length is [1,2]!");
        }
        if (btnColors.length == 1) {
            binding.tvLeft.setTextColor(Color.parseColor(btnColors[0]));
        } else if (btnColors.length == 2) {
            binding.tvLeft.setTextColor(Color.parseColor(btnColors[0]));
            binding.tvRight.setTextColor(Color.parseColor(btnColors[1]));
        }
        return this;
    }

    @Override
    protected void onViewClicked(View v) {
        int viewId = v.getId();
        // Ids other than the two buttons fall through with no effect. When a listener is set the
        // dialog stays open, and closing it is up to the listener.
        if (viewId != R.id.tvLeft) {
            if (viewId == R.id.tvRight) {
                if (null != listener) {
                    listener.onButtonClick(this, rightButtonMode);
                } else {
                    dismiss();
                }
            }
        } else if (null != listener) {
            listener.onButtonClick(this, leftButtonMode);
        } else {
            dismiss();
        }
    }

    public interface HintClickListener {
        /**
         * @param which the left button index is 0,the right is 1
         */
        void onButtonClick(HintDialog dialog, int which);
    }

    private void initButtons() {
        binding.tvLeft.setOnClickListener(this);
        binding.tvRight.setOnClickListener(this);
        if (buttonMode == leftButtonMode) {
            // mode one
            binding.tvLeft.setBackgroundDrawable(SelectorUtils.createSelector(context, -1));
            binding.tvLeft.setVisibility(View.VISIBLE);
            binding.divider.setVisibility(View.GONE);
            binding.tvRight.setVisibility(View.GONE);
        } else if (buttonMode == rightButtonMode) {
            // mode two
            binding.tvLeft.setBackgroundDrawable(SelectorUtils.createSelector(context, 0));
            binding.tvRight.setBackgroundDrawable(SelectorUtils.createSelector(context, 1));
            binding.divider.setVisibility(View.VISIBLE);
            binding.tvRight.setVisibility(View.VISIBLE);
            binding.tvLeft.setVisibility(View.VISIBLE);
        }
        // Lets the content text view scroll its text with touch.
        binding.tvContent.setMovementMethod(ScrollingMovementMethod.getInstance());
    }
}
