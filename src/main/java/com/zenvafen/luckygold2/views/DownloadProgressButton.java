/*
 * A TextView that paints a progress bar under its own text: onDraw fills a rectangle from the left
 * edge before the text is drawn, but only while state is 1. setProgressText keeps the percentage
 * for that bar and shows it in the label. setState and setProgressText both invalidate the view so
 * it repaints.
 */
package com.zenvafen.luckygold2.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * The download button of the app and game details screens: shows a label, and while a download
 * runs (state 1) the part done as a bar with its percentage. State 3: the download finished.
 */
public class DownloadProgressButton extends TextView {
    /**
     * Any int is accepted; onDraw only tests for 1.
     */
    private int state;
    /**
     * Read by onDraw as a percentage of the view's width.
     */
    private float progress;
    private final Paint progressPaint = new Paint();

    public DownloadProgressButton(Context context) {
        this(context, null);
    }

    public DownloadProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        progressPaint.setColor(Color.parseColor("#FF6C0F"));
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
        invalidate();
    }

    public void setCurrentText(CharSequence text) {
        setText(text);
    }

    /**
     * Shows text followed by the percentage done (0 to 100).
     */
    public void setProgressText(String text, float progress) {
        this.progress = progress;
        // The cast drops the fraction: text "Downloading " with 42.7 shows "Downloading 42%".
        setText(text + (int) progress + "%");
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (state == 1) {
            // Example: a width of 300 with progress 40 fills x from 0 to 120. It is drawn before
            // super.onDraw so that the label stays on top.
            canvas.drawRect(0, 0, getWidth() * progress / 100f, getHeight(), progressPaint);
        }
        super.onDraw(canvas);
    }
}
