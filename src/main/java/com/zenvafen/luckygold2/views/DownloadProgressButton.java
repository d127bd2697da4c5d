package com.zenvafen.luckygold2.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A download button: its state (0 idle, 1 downloading, 3 finished), its label, and while
 * downloading a bar filled to the progress with the percentage as text.
 */
public class DownloadProgressButton extends TextView {
    private int state;
    private float progress;
    private final Paint paint = new Paint();

    public DownloadProgressButton(Context context) {
        super(context);
    }

    public DownloadProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
        invalidate();
    }

    public void setCurrentText(String text) {
        setText(text);
    }

    /**
     * Shows text followed by the progress in percent.
     */
    public void setProgressText(String text, float progress) {
        this.progress = progress;
        setText(text + (int) progress + "%");
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (state == 1) {
            paint.setColor(0x55ee472e);
            canvas.drawRect(0, 0, getWidth() * progress / 100f, getHeight(), paint);
        }
        super.onDraw(canvas);
    }
}
