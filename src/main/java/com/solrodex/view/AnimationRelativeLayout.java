/*
 * Makes a RelativeLayout shrink slightly while pressed and spring back on release, sending a click
 * to its own stored listener only when the finger lifts inside the visible bounds. onTouchEvent
 * handles the press: a down starts a 100 ms scale-down and sets the pressed flag. Leaving the
 * bounds, lifting, or any other action goes through onRelease, which clears the flag and plays the
 * reverse scale. The pressed flag links the two methods, so a release animates, and may click,
 * only after a matching press.
 */
package com.solrodex.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.RelativeLayout;

/**
 * 按下时带缩放动画的 RelativeLayout，抬起时在范围内则触发点击。
 */
public class AnimationRelativeLayout extends RelativeLayout {

    /**
     * Filled by setOnClickListener and called only from onRelease, either when the restore
     * animation ends or at once when animation is off.
     */
    private OnClickListener clickListener;

    /**
     * Shrink amount in dp, turned into a scale factor by getPressScale.
     */
    private float pressInset = 10;
    /**
     * True from a handled down until the next release. It stops a second press animation from
     * starting and makes later releases do nothing.
     */
    private boolean pressed = false;
    /**
     * When false, onTouchEvent passes every event to the base layout and none of the press or
     * click logic runs. It starts out true.
     */
    private boolean customTouch = true;
    private final Paint maskPaint = new Paint();
    private final Paint overlayPaint = new Paint();

    /**
     * When false, no scale animation runs, but the pressed state still toggles and the click is
     * sent synchronously from onRelease.
     */
    private boolean animationEnabled = true;

    /**
     * 为True 则可以点击，False 是无效点击。
     */
    Boolean enabled = true;

    /**
     * Stores the flag in the field read by onTouchEvent; super is not called, so the base view's
     * enabled state is left unchanged.
     */
    @Override
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public AnimationRelativeLayout(Context context) {
        super(context);
        initPaints();
    }

    public AnimationRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public AnimationRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaints();
    }

    /**
     * 设置监听。
     * <p>
     * @param listener 监听
     */
    @Override
    public void setOnClickListener(View.OnClickListener listener) {
        // Kept here instead of being passed to super, so clicks reach the listener only through
        // onRelease.
        this.clickListener = listener;
    }

    @Override
    public void setClickable(boolean value) {
        super.setClickable(value);
    }

    /**
     * 初始化画笔。
     */
    private void initPaints() {
        maskPaint.setAntiAlias(true);
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        overlayPaint.setAntiAlias(true);
        overlayPaint.setColor(Color.WHITE);
    }

    /**
     * 按下时缩放，抬起时恢复并在范围内触发点击。
     * <p>
     * @param event event
     * <p>
     * @return true or false
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false leaves the event unconsumed, so it goes on to the parent.
        if (!enabled) {
            return false;
        } else if (!customTouch) {
            return super.onTouchEvent(event);
        } else {
            // The local visible rect uses view coordinates, like getX and getY. The strict
            // comparisons count a touch exactly on an edge as outside.
            Rect r = new Rect();
            this.getLocalVisibleRect(r);
            boolean inside = event.getX() < r.right &&
                    event.getX() > r.left &&
                    event.getY() < r.bottom &&
                    event.getY() > r.top;
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    if (!pressed) {
                        // Scales from 1 to getPressScale on both axes around the centre (0.5
                        // relative to self). For a 200 px wide view on a density-2 screen, 10 dp
                        // is 20 px, so the scale is 1 - 20/200 = 0.9.
                        ScaleAnimation animation = new ScaleAnimation((float) 1.0, getPressScale(), (float) 1.0, getPressScale(), Animation.RELATIVE_TO_SELF, (float) 0.5, Animation.RELATIVE_TO_SELF, (float) 0.5);
                        animation.setDuration(100);
                        // Fill-after holds the shrunken frame after the 100 ms run, so the view
                        // stays small until the release animation replaces it.
                        animation.setFillAfter(true);
                        if (animationEnabled) {
                            this.startAnimation(animation);
                        }
                        pressed = true;
                        this.setPressed(true);
                    }
                    break;

                case MotionEvent.ACTION_MOVE:
                    // Moving out of bounds releases without a click. The later up then finds
                    // pressed false and does nothing.
                    if (!inside) {
                        onRelease(null, inside, false);
                    }
                    break;

                case MotionEvent.ACTION_UP:
                    // The up is the only action that can produce a click, and only when inside is
                    // true.
                    onRelease(null, inside, true);
                    break;

                default:
                    // Cancel and any other action restore the size without clicking.
                    onRelease(null, inside, false);
            }
            // Every event is consumed while enabled, so the moves and the up that follow a down
            // keep arriving here.
            return true;
        }
    }

    /**
     * 按下时的缩放比例。
     * <p>
     * @return return Scale
     */
    public float getPressScale() {

        // Converts pressInset from dp to pixels, rounds it, and divides by the current width as a
        // float. A zero width makes the quotient infinite, giving a scale of negative infinity.
        return 1 - (float) Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, pressInset, this.getResources().getDisplayMetrics())) / this.getWidth();
    }

    private void onRelease(ScaleAnimation anim, final boolean inside, boolean invokeClick) {
        // Runs before the pressed check, so the pressed state is cleared even when no press is
        // active.
        this.setPressed(false);
        if (pressed == true) {
            pressed = false;
            // Reverse of the press animation. It has no fill-after, so the view ends at its normal
            // size.
            ScaleAnimation animation = new ScaleAnimation(getPressScale(), (float) 1.0, getPressScale(), (float) 1.0, Animation.RELATIVE_TO_SELF, (float) 0.5, Animation.RELATIVE_TO_SELF, (float) 0.5);
            animation.setDuration(100);
            if (invokeClick) {
                animation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {

                        // The click is sent from onAnimationEnd, after the 100 ms restore; inside
                        // is the final value captured when the release happened.
                        if (clickListener != null) {
                            if (inside) {
                                clickListener.onClick(AnimationRelativeLayout.this);
                            }
                        }
                    }
                });
            }
            if (animationEnabled) {
                this.startAnimation(animation);
            } else {
                // With animation off there is no end callback, so the same three conditions are
                // checked and the click is sent immediately.
                if (invokeClick && clickListener != null && inside) {
                    clickListener.onClick(this);
                }
            }
        }
    }
}
