/*
 * Shrinks a button slightly while it is pressed and springs it back on release, calling its own
 * click listener only when the finger lifts inside the visible area. onTouchEvent starts a shrink
 * on down; up, a move outside the bounds and any other action go through releaseAnimation. The
 * pressed flag links the two so each gesture is released once, and with animation the click runs
 * when the restore ends.
 */
package com.solrodex.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

public class AnimationButton extends AppCompatButton {
    private float pressDistance = 10;
    private boolean pressed = false;
    private View.OnClickListener clickListener;
    private final Paint maskPaint = new Paint();
    private final Paint whitePaint = new Paint();
    private boolean animateEnabled = true;
    /**
     * A boxed field kept apart from View's own enabled state. While it is null, isEnabled falls
     * back to View's own state.
     */
    Boolean enabled;

    public AnimationButton(Context context) {
        super(context);
        initPaints();
    }

    public AnimationButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public AnimationButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaints();
    }

    @Override
    public void setOnClickListener(View.OnClickListener listener) {
        // Held here instead of given to View, so only releaseAnimation calls the listener.
        this.clickListener = listener;
    }

    private void initPaints() {
        maskPaint.setAntiAlias(true);
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

        whitePaint.setAntiAlias(true);
        whitePaint.setColor(Color.WHITE);
    }

    @Override
    public boolean isEnabled() {
        return enabled != null ? enabled : super.isEnabled();
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Sets only the field; from then on isEnabled ignores View's own state.
        this.enabled = enabled;
    }


    @Override
    public void setClickable(boolean clickable) {
        // Every call passes true whatever the argument, which keeps onTouchEvent on the custom
        // path.
        super.setClickable(true);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) return false;
        if (!isClickable()) {
            return super.onTouchEvent(event);
        }

        final Rect rect = new Rect();
        this.getLocalVisibleRect(rect);

        boolean isInFrame;
        // The visible rect and the event coordinates are both local to this view; strict
        // comparisons treat a touch exactly on an edge as outside.
        if (event.getX() < rect.right && event.getX() > rect.left &&
                event.getY() < rect.bottom && event.getY() > rect.top) {
            isInFrame = true;
        } else {
            isInFrame = false;
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (!pressed) {
                    ScaleAnimation scale = new ScaleAnimation(1, getF(), 1, getF(), Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                    scale.setDuration(100);
                    // Keeps the shrunk size after the 100 ms run until the reverse animation
                    // replaces it.
                    scale.setFillAfter(true);
                    if (animateEnabled) this.startAnimation(scale);

                    pressed = true;
                    this.setPressed(true);
                }
                break;

            case MotionEvent.ACTION_UP:
                releaseAnimation(null, isInFrame, true);
                break;
            case MotionEvent.ACTION_MOVE:
                // Leaving the bounds releases without a click and clears pressed, so the later up
                // does nothing.
                if (!isInFrame) {
                    releaseAnimation(null, isInFrame, false);
                }
                break;
            default:
                releaseAnimation(null, isInFrame, false);
        }

        // Consuming every event keeps the rest of the gesture coming here.
        return true;
    }

    /**
     * Factor that narrows the width by pressDistance dp, rounded to whole pixels: 10 dp at density
     * 3 is 30 px, and on a 300 px wide view this gives 1 - 30/300 = 0.9, also used for height.
     */
    public float getF() {
        float p = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, pressDistance, getResources().getDisplayMetrics()));
        float ps = 1 - (p / getWidth());
        return ps;
    }

    /**
     * The enabled parameter receives the in-frame flag, not the view's state, and gates the click.
     * setPressed(false) runs even if no press was recorded.
     */
    private void releaseAnimation(ScaleAnimation scale, final boolean enabled, boolean click) {

        this.setPressed(false);

        if (pressed) {
            pressed = false;
            scale = new ScaleAnimation(getF(), 1, getF(), 1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            scale.setDuration(100);
            if (click) {
                scale.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }


                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }


                    @Override
                    public void onAnimationEnd(Animation animation) {
                        if (clickListener != null && enabled)
                            clickListener.onClick(AnimationButton.this);

                    }
                });
            }
            if (animateEnabled) {
                this.startAnimation(scale);
            } else if (click) {
                if (clickListener != null && enabled) clickListener.onClick(AnimationButton.this);
            }
        }

    }

}
