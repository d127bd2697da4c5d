/*
 * A TextView drawn as a round badge: a filled inner circle whose color follows the view's drawable
 * state, an outline ring, centered text, and a progress arc sweeping 360*progress/progressMax
 * degrees. A Runnable posted on the view steps progress by one each second, up or down by
 * ProgressType, and reports each step to a ProgressListener. It stops once progress would leave
 * 0..progressMax, and resume, pause and reset drive it. The view can also be dragged within screen
 * bounds, and a short tap goes to its own click listener.
 */
package com.zenvafen.luckygold2.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.support.annotation.ColorInt;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.zenvafen.luckygold2.R;
import com.solrodex.utils.ScreenUtils;

/**
 * 描述： 带进度条的文字 自定义View
 */

public class CircleTextProgressbar extends AppCompatTextView {

    public enum ProgressType {
        COUNT, // 增时
        COUNT_BACK // 减时
    }

    public interface ProgressListener {
        void onProgress(int tag, int progress, int max);
    }

    /**
     * Caches the state-resolved color from inCircleColorList. onDraw resolves the list again on
     * its own.
     */
    private int inCircleColor;
    private int outLineColor = Color.BLACK;
    private int outLineWidth = 1;
    private ColorStateList inCircleColorList = ColorStateList.valueOf(Color.TRANSPARENT);

    private int progressColor = Color.BLUE;
    private int progressLineWidth = 8;
    private Paint paint = new Paint();
    private RectF arcRect = new RectF();

    private int progress = 100;
    private int progressMax = 100;
    private ProgressType progressType = ProgressType.COUNT_BACK;
    private long timeMillis = 3000L;
    private int progressTag = 0;
    private ProgressListener progressListener;

    /**
     * lastX and lastY hold the raw screen coordinates of the previous touch event, so each MOVE
     * shifts the view by the delta since then. downX is kept to tell a tap from a drag on UP.
     */
    int lastX, lastY; // 记录移动的最后的位置
    int downX; // 记录点下的最初位置

    int screenWidth;
    int screenHeight;

    /**
     * Each run first removes any queued copy of itself, so only one step is ever pending. Example:
     * COUNT_BACK with max 3 reports 2, 1 and 0 a second apart. The next step gives -1, which is
     * clamped back to 0, and nothing is re-posted, so no callback reports the end.
     */
    private Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            removeCallbacks(this);

            switch (progressType) {
                case COUNT:
                    progress++;
                    break;
                case COUNT_BACK:
                    progress--;
                    break;
            }
            if (progress < 0 || progress > progressMax) {
                progress = clampProgress(progress);
            } else {
                if (progressListener != null) {
                    progressListener.onProgress(progressTag, progress, progressMax);
                }
                invalidate();
                postDelayed(progressRunnable, 1000);
            }
        }
    };

    boolean started = false;
    View.OnClickListener clickListener;


    public CircleTextProgressbar(Context context) {
        this(context, null);
    }

    public CircleTextProgressbar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleTextProgressbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    @TargetApi(value = 21)
    public CircleTextProgressbar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        paint.setAntiAlias(true);// 设置画笔为抗锯齿

        // Only c_color is read from XML, and without it the inner circle stays transparent. The
        // screen size cached below bounds dragging.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CircleTextProgressbar);
        if (ta.hasValue(R.styleable.CircleTextProgressbar_c_color))
            inCircleColorList = ta.getColorStateList(R.styleable.CircleTextProgressbar_c_color);
        else
            inCircleColorList = ColorStateList.valueOf(Color.TRANSPARENT);
        inCircleColor = inCircleColorList.getColorForState(getDrawableState(), Color.TRANSPARENT);
        ta.recycle();

        screenWidth = ScreenUtils.getScreenWidth(context);
        screenHeight = ScreenUtils.getScreenHeight(context);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            lastX = (int) event.getRawX();
            lastY = (int) event.getRawY();

            downX = (int) event.getRawX();
        }
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            //移动中动态设置位置
            int dx = (int) event.getRawX() - lastX;
            int dy = (int) event.getRawY() - lastY;

            // right and bottom hold the new left and top positions: the current position plus the
            // finger's delta, clamped so the view stays within the cached screen size. Example:
            // with screenWidth 1080 and width 200, the left edge is kept within 0..880.
            int right = dx + getLeft();
            int bottom = dy + getTop();

            if(bottom <= 0) bottom = 0;
            if(bottom >= screenHeight - getHeight()) bottom = screenHeight - getHeight();
            if(right >= screenWidth - getWidth()) right = screenWidth - getWidth();
            if(right <= 0) right = 0;

            // layout() moves the view directly without changing its layout params, so a later
            // layout pass by the parent can put it back at its laid-out position.
            layout(right, bottom, right + getWidth(), bottom + getHeight());
            lastX = (int) event.getRawX();
            lastY = (int) event.getRawY();
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // Less than 6 px of horizontal travel since the down point counts as a tap; vertical
            // travel is not checked. Every other event returns true and is consumed.
            if (Math.abs((int) event.getRawX() - downX) < 6){
                if (clickListener != null)
                    clickListener.onClick(this);
                return false;
            }
        }

        return true;
    }


    @Override
    public void setOnClickListener(View.OnClickListener l) {
        this.clickListener = l;
    }

    public void setOutLineColor(@ColorInt int outLineColor) {
        this.outLineColor = outLineColor;
        invalidate();
    }

    public void setOutLineWidth( @ColorInt int outLineWidth) {
        this.outLineWidth = outLineWidth;
        invalidate();
    }

    public void setInCircleColor(@ColorInt int inCircleColor) {
        this.inCircleColorList = ColorStateList.valueOf(inCircleColor);
        invalidate();
    }

    /**
     * Called from drawableStateChanged. It redraws only when the resolved color actually changes.
     */
    private void updateInCircleColor() {
        int color = inCircleColorList.getColorForState(getDrawableState(), Color.TRANSPARENT);
        if (inCircleColor != color) {
            inCircleColor = color;
            invalidate();
        }
    }

    public void setProgressColor(@ColorInt int progressColor) {
        this.progressColor = progressColor;
        invalidate();
    }

    public void setProgressLineWidth(int progressLineWidth) {
        this.progressLineWidth = progressLineWidth;
        invalidate();
    }


    /**
     * Clamps into 0..progressMax, so 150 with a max of 100 becomes 100.
     */
    public void setProgress(int progress) {
        this.progress = clampProgress(progress);
        invalidate();
    }

    /**
     * Set the max before setProgressType or reset, since those read progressMax to choose the
     * starting value.
     */
    public void setProgressMax(int progressMax) {
        this.timeMillis = progressMax * 1000;
        this.progressMax = progressMax;
        invalidate();
    }

    private int clampProgress(int progress) {
        if (progress > this.progressMax) {
            progress = this.progressMax;
        } else if (progress < 0) {
            progress = 0;
        }
        return progress;
    }

    public int getProgress() {
        return progress;
    }

    public void setTimeMillis(long timeMillis) {
        this.timeMillis = timeMillis;
        invalidate();
    }

    public long getTimeMillis() {
        return timeMillis;
    }

    /**
     * Changing the type moves progress to that type's start: 0 for COUNT, progressMax for
     * COUNT_BACK.
     */
    public void setProgressType(ProgressType type) {
        this.progressType = type;
        resetProgress();
        invalidate();
    }

    private void resetProgress() {
        switch (progressType) {
            case COUNT:
                progress = 0;
                break;
            case COUNT_BACK:
                progress = progressMax;
                break;
        }
    }

    public ProgressType getProgressType() {
        return progressType;
    }

    public void setProgressListener(int tag, ProgressListener progressListener) {
        this.progressTag = tag;
        this.progressListener = progressListener;
    }

    /**
     * Posts the step immediately, so the first change happens on the next message-loop turn, not
     * after a second. Removing first keeps a single chain even if resume is called repeatedly.
     */
    public void resume() {
        started = true;
        removeCallbacks(progressRunnable);
        post(progressRunnable);
    }

    public void reset() {
        resetProgress();
        resume();
    }

    /**
     * Progress is kept, so a later resume continues from the same value.
     */
    public void pause() {
        started = false;
        removeCallbacks(progressRunnable);
    }

    final Rect drawingRect = new Rect();

    @Override
    protected void onDraw(Canvas canvas) {

        // 取得布局的范围
        getDrawingRect(drawingRect);

        // The radius is half the shorter side, and the integer division happens before the cast,
        // so a 101 px side gives 50.
        float radius = (float) (drawingRect.height() > drawingRect.width() ? drawingRect.width() / 2 : drawingRect.height() / 2);

        int colorState = inCircleColorList.getColorForState(getDrawableState(), Color.TRANSPARENT);
        // draw in circle
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(colorState);

        // The fill is shrunk by the full outline width. The outline sits at radius minus half its
        // width, so the stroke, which is centered on its path, ends at the view edge.
        canvas.drawCircle(drawingRect.centerX(), drawingRect.centerY(), radius - outLineWidth, paint); // 减去边线宽度，留出边线位置

        // draw out lineWidth
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(outLineWidth);
        paint.setColor(outLineColor);
        canvas.drawCircle(drawingRect.centerX(), drawingRect.centerY(), radius - outLineWidth / 2, paint);

        TextPaint paint2 = getPaint();
        paint2.setColor(getCurrentTextColor());
        paint2.setAntiAlias(true);
        paint2.setTextAlign(Paint.Align.CENTER);
        // ascent is negative, so subtracting half of (descent+ascent) from the center lowers the
        // baseline until the glyphs are vertically centered.
        float baseline = drawingRect.centerY() - (paint2.descent() + paint2.ascent()) / 2;//获取baseline
        // super.onDraw is never called, so TextView's own text rendering, gravity and padding do
        // not apply, and only this centered text appears.
        canvas.drawText(getText().toString(), drawingRect.centerX(), baseline, paint2);

        paint.setColor(progressColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(progressLineWidth);
        paint.setStrokeCap(Paint.Cap.ROUND);

        int lineWidth = progressLineWidth + outLineWidth;
        // The arc's box is inset by half the combined progress and outline widths, so the
        // round-capped stroke stays inside the drawing rect.
        arcRect.set(drawingRect.left + lineWidth / 2,
                drawingRect.top + lineWidth / 2,
                drawingRect.right - lineWidth / 2,
                drawingRect.bottom - lineWidth / 2);

        // Integer sweep starting at 0 degrees (three o'clock). Progress 25 of 100 gives 90
        // degrees. progressMax must be nonzero here.
        canvas.drawArc(arcRect, 0, 360 * progress / progressMax, false, paint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // extra space so that the border is not drawn beyond the bounds of the view
        int offset = (outLineWidth + progressLineWidth) * 4;
        final int width = getMeasuredWidth();
        final int height = getMeasuredHeight();
        int size = width > height ? width : height;
        setMeasuredDimension(size + offset, size + offset);
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        updateInCircleColor();
    }

    /**
     * Reports the flag set by resume, pause and setStart, not whether a step is actually queued.
     */
    public boolean isRunning() {
        return started;
    }

    public void setStart(boolean started) {
        this.started = started;
    }

    public int getProgressMax(){
        return progressMax;
    }
}
