package com.zenvafen.luckygold2.views;

import android.content.Context;
import android.graphics.Canvas;
<<<<<<< HEAD
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A download button: its state (0 idle, 1 downloading, 3 finished), its label, and while
 * downloading a bar filled to the progress with the percentage as text.
=======
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * The download button of the app and game details screens: shows a label, and while a download
 * runs (state 1) the part done as a bar with its percentage. State 3: the download finished.
>>>>>>> main
 */
public class DownloadProgressButton extends TextView {
    private int state;
    private float progress;
<<<<<<< HEAD
    private final Paint paint = new Paint();

    public DownloadProgressButton(Context context) {
        super(context);
=======
    private final Paint progressPaint = new Paint();

    public DownloadProgressButton(Context context) {
        this(context, null);
>>>>>>> main
    }

    public DownloadProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
<<<<<<< HEAD
=======
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        progressPaint.setColor(Color.parseColor("#FF6C0F"));
>>>>>>> main
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
        invalidate();
    }

<<<<<<< HEAD
    public void setCurrentText(String text) {
=======
    public void setCurrentText(CharSequence text) {
>>>>>>> main
        setText(text);
    }

    /**
<<<<<<< HEAD
     * Shows text followed by the progress in percent.
=======
     * Shows text followed by the percentage done (0 to 100).
>>>>>>> main
     */
    public void setProgressText(String text, float progress) {
        this.progress = progress;
        setText(text + (int) progress + "%");
<<<<<<< HEAD
=======
        invalidate();
>>>>>>> main
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (state == 1) {
<<<<<<< HEAD
            paint.setColor(0x55ee472e);
            canvas.drawRect(0, 0, getWidth() * progress / 100f, getHeight(), paint);
=======
            canvas.drawRect(0, 0, getWidth() * progress / 100f, getHeight(), progressPaint);
>>>>>>> main
        }
        super.onDraw(canvas);
    }
}
