/*
 * A spinner drawable that paints a 270° arc whose start angle follows elapsed uptime. While
 * running, it invalidates itself after each draw to request the next frame. start records the
 * start time and triggers the first redraw; stop only clears the flag, so no further frames are
 * requested. invalidateSelf causes redraws only while a Callback, usually the hosting view, is
 * attached.
 */
package com.zenvafen.luckygold.ui.views.material;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.view.View;

/**
 * The loading spinner: a red arc turning around the centre of its view while it runs.
 */
public class MaterialProgressDrawable extends Drawable implements Animatable {

    /**
     * Used only to read the display density when sizing the stroke.
     */
    private final View parent;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arc = new RectF();
    private float strokeWidth;
    private long startTime;
    private boolean running;

    public MaterialProgressDrawable(Context context, View parent) {
        this.parent = parent;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(0xffeb413d);
        updateSizes(1);
    }

    /**
     * @param size 0 for the large spinner, 1 for the default one
     */
    public void updateSizes(int size) {
        float density = parent.getResources().getDisplayMetrics().density;
        // Example: size 1 at density 3 gives a 7.5 px stroke.
        strokeWidth = (size == 0 ? 3f : 2.5f) * density;
        paint.setStrokeWidth(strokeWidth);
    }

    @Override
    public void draw(Canvas canvas) {
        arc.set(getBounds());
        // The stroke is centred on the arc's path, so insetting by the full stroke width keeps it
        // inside the bounds.
        arc.inset(strokeWidth, strokeWidth);
        // One full turn every 1333 ms; 333 ms after start gives about 90°.
        float turn = ((SystemClock.uptimeMillis() - startTime) % 1333) * 360f / 1333;
        canvas.drawArc(arc, turn, 270, false, paint);
        if (running) {
            invalidateSelf();
        }
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void start() {
        startTime = SystemClock.uptimeMillis();
        running = true;
        invalidateSelf();
    }

    @Override
    public void stop() {
        running = false;
    }

    @Override
    public boolean isRunning() {
        return running;
    }
}
