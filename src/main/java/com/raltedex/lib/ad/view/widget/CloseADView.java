/*
 * ImageView used as the ad close button, able to draw a countdown. While progress is strictly
 * between 0 and 1 it paints a grey disc, a red arc from the top sweeping progress × 360 degrees,
 * and the countdown number centred on it; otherwise it draws its image normally. All three paint
 * getters set up and return one shared Paint. CloseListener declares no methods; ad views and
 * dialogs register themselves with it.
 */
package com.raltedex.lib.ad.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * 关闭广告的view
 */
public class CloseADView extends AppCompatImageView {
    /**
     * 当前倒计时剩余时间
     */
    private int countdown;
    private CloseListener closeListener;
    /**
     * 当前进度
     */
    private float progress = 0f;
    private Paint paint;

    public CloseADView(Context context) {
        super(context);
        init();
    }

    private Paint getTextPaint(int size) {
        Paint p = getPaint();
        p.setColor(getResources().getColor(android.R.color.white));
        p.setStyle(Paint.Style.FILL);
        p.setTextSize(size);
        p.setTextAlign(Paint.Align.CENTER);
        return p;
    }

    public CloseADView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CloseADView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
    }

    private Paint getArcPaint() {
        Paint arcPaint = getPaint();
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(10);
        arcPaint.setColor(getResources().getColor(android.R.color.holo_red_dark));
        return arcPaint;
    }

    private Paint getCirclePaint() {
        Paint bgPaint = getPaint();
        bgPaint.setColor(getResources().getColor(android.R.color.darker_gray));
        bgPaint.setStyle(Paint.Style.FILL);
        return bgPaint;
    }

    /**
     * Creates the single shared Paint on first use; each getter overwrites its colour and style,
     * so a paint must be used before the next getter is called.
     */
    private Paint getPaint() {
        if (paint == null) {
            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        }
        return paint;
    }

    public void setCloseListener(CloseListener closeListener) {
        this.closeListener = closeListener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (progress == 0 || progress == 1) {
            super.onDraw(canvas);
            return;
        }
        int height = getHeight();
        int width = getWidth();
        canvas.drawCircle(width / 2, height / 2, width / 2 - 10, getCirclePaint());
        // The arc starts at -90 degrees, the top, e.g. progress 0.25 sweeps 90 degrees clockwise;
        // the 10 px inset equals the stroke width.
        canvas.drawArc(new RectF(10, 10, width - 10, height - 10), -90f, progress * 360, false, getArcPaint());
        // The baseline centres the text vertically: half the height plus half of the ascent minus
        // the descent. paint is non-null here because the getters above created it.
        float baseline = height / 2 + (Math.abs(paint.ascent()) - paint.descent()) / 2;
        // Text size is half the width, e.g. 40 px for an 80 px button.
        canvas.drawText(String.valueOf(countdown), width / 2, baseline, getTextPaint(width / 2));
    }

    public interface CloseListener {
    }

}
