/*
 * A button with a 0–100 progress value. A translucent bar covers that share of its width, and the
 * text switches to the idle or complete text at the ends of the range. The text present at
 * construction is the idle text until setIdleText replaces it.
 */
package com.zenvafen.luckygold.ui.views.circularProgressButton;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

/**
 * 带进度的按钮：进度为 0 时显示空闲文字，100 时显示完成文字，其间在底色上画出已完成的部分
 */
public class CircularProgressButton extends AppCompatButton {

    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int progress;
    private CharSequence idleText;
    private CharSequence completeText;

    public CircularProgressButton(Context context) {
        this(context, null);
    }

    public CircularProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressPaint.setColor(0x5541BEF2);
        idleText = getText();
    }

    public void setIdleText(CharSequence text) {
        idleText = text;
        if (progress == 0) {
            setText(text);
        }
    }

    public void setCompleteText(CharSequence text) {
        completeText = text;
        if (progress == 100) {
            setText(text);
        }
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        // Out-of-range values are clamped: 150 becomes 100 and -5 becomes 0. Values from 1 to 99
        // leave the current text unchanged.
        this.progress = Math.max(0, Math.min(100, progress));
        if (this.progress == 0 && idleText != null) {
            setText(idleText);
        } else if (this.progress == 100 && completeText != null) {
            setText(completeText);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (progress > 0 && progress < 100) {
            // Only partial progress is painted, e.g. 40 on a 200 px button fills 80 px. It is
            // drawn before super, so the text lies on top.
            canvas.drawRect(0, 0, getWidth() * progress / 100f, getHeight(), progressPaint);
        }
        super.onDraw(canvas);
    }
}
