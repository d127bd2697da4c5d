/*
 * Holds a RadioButton with its button drawable removed. It shifts the canvas so that its left icon
 * and text are centered as one block.
 */
package com.zenvafen.luckygold.ui.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.RadioButton;

/**
 * 左侧图标和文字一起居中的 RadioButton（没有单选圆点）：按图标、间距和文字的总宽度把内容移到中间
 */
public class CenterRadionButton extends RadioButton {

    public CenterRadionButton(Context context) {
        this(context, null);
    }

    public CenterRadionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Passing null removes the radio circle, so only the compound drawable and text are drawn.
        setButtonDrawable(null);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable left = getCompoundDrawables()[0];
        // Only one line of text is measured, so multi-line text is not centered by this.
        float contentWidth = getPaint().measureText(getText().toString());
        if (left != null) {
            // The drawable's bounds are used, so they must be set already, as
            // setCompoundDrawablesWithIntrinsicBounds does.
            contentWidth += left.getBounds().width() + getCompoundDrawablePadding();
        }
        // For example, width 200 with padding 10 on each side, text 60, icon 20 and gap 8 give
        // content 88 and an offset of (180-88)/2 = 46.
        float offset = (getWidth() - getPaddingLeft() - getPaddingRight() - contentWidth) / 2;
        canvas.save();
        // Clamped at 0, so content wider than the space is not pushed off to the left.
        canvas.translate(Math.max(0, offset), 0);
        super.onDraw(canvas);
        canvas.restore();
    }
}
