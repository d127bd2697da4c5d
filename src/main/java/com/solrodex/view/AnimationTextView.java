/*
 * Makes an AppCompatTextView shrink while pressed and spring back when released, calling its
 * stored listener only if the finger lifts inside the visible bounds. onTouchEvent starts the
 * shrink on a down and sets the pressed flag. Moves outside the bounds, ups and any other action
 * go to onRelease, which clears the flag, plays the reverse scale and may send the click. Touch is
 * handled only while isEnabled and isClickable hold; otherwise the event is left unconsumed or
 * given to the base TextView.
 */
package com.solrodex.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

/**
 * 按下时带缩放动画的 TextView，抬起时在范围内则触发点击。
 */
public class AnimationTextView extends AppCompatTextView {

    /**
     * Set by setOnClickListener and not passed to super; only onRelease calls it.
     */
    private OnClickListener clickListener;

    /**
     * Press shrink in dp, which getPressScale turns into a fraction of the width.
     */
    private float pressInset = 10;
    /**
     * Guards the press/release pair: set on the first down, cleared by the first release, so
     * repeated releases are ignored.
     */
    private boolean pressed = false;
    private final Paint maskPaint = new Paint();
    private final Paint overlayPaint = new Paint();

    /**
     * When false, the pressed state still changes but no animation runs, and onRelease sends the
     * click directly.
     */
    private boolean animationEnabled = true;

    /**
     * 返回是否可以点击。
     * <p>
     * @return return true or false
     */
    @Override
    public boolean isEnabled() {
        // The field stays null until setEnabled is called, and null counts as enabled.
        return enabled == null || enabled;
    }

    /**
     * 为True 则可以点击，False 是无效点击。
     */
    Boolean enabled;

    @Override
    public void setEnabled(boolean enabled) {
        // Only the field is written; the base view's enabled flag is not touched.
        this.enabled = enabled;
    }

    public AnimationTextView(Context context) {
        super(context);
        initPaints();
    }

    public AnimationTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public AnimationTextView(Context context, AttributeSet attrs, int defStyle) {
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
        this.clickListener = listener;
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
     * 始终保持可点击，忽略传入的值。
     * <p>
     * @param value is true or false
     */
    @Override
    public void setClickable(boolean value) {
        // Because the value is ignored, callers using this setter cannot switch off the custom
        // touch path in onTouchEvent.
        super.setClickable(true);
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
        // Uses the override above, so an unset flag lets touches through.
        if (!isEnabled()) {
            return false;
        } else if (!isClickable()) {
            return super.onTouchEvent(event);
        } else {
            Rect r = new Rect();
            this.getLocalVisibleRect(r);
            // Edges count as outside because the comparisons are strict; the rect and the event
            // coordinates are both local to the view.
            boolean inside = event.getX() < r.right &&
                    event.getX() > r.left &&
                    event.getY() < r.bottom &&
                    event.getY() > r.top;
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    if (!pressed) {
                        // Centre-pivoted shrink from full size to getPressScale. For example, 300
                        // px wide with a 30 px inset gives 0.9.
                        ScaleAnimation animation = new ScaleAnimation((float) 1.0, getPressScale(), (float) 1.0, getPressScale(), Animation.RELATIVE_TO_SELF, (float) 0.5, Animation.RELATIVE_TO_SELF, (float) 0.5);
                        animation.setDuration(100);
                        // Keeps the view at its shrunken size until onRelease starts the restore
                        // animation.
                        animation.setFillAfter(true);
                        if (animationEnabled) {
                            this.startAnimation(animation);
                        }
                        pressed = true;
                        this.setPressed(true);
                    }
                    break;

                case MotionEvent.ACTION_MOVE:
                    // Dragging out of bounds ends the press without a click, so a later up finds
                    // pressed false and does nothing.
                    if (!inside) {
                        onRelease(null, inside, false);
                    }
                    break;

                case MotionEvent.ACTION_UP:
                    // Only an up can lead to a click, and only if it lands inside.
                    onRelease(null, inside, true);
                    break;

                default:
                    // Cancel and other actions restore the size without clicking.
                    onRelease(null, inside, false);
            }
            // Consuming the down keeps the rest of the gesture coming to this view.
            return true;
        }
    }

    /**
     * 按下时的缩放比例。
     * <p>
     * @return return Scale
     */
    public float getPressScale() {

        // dp converted to pixels and rounded, then divided by the width in float arithmetic; a
        // zero width gives an infinite quotient.
        return 1 - (float) Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, pressInset, this.getResources().getDisplayMetrics())) / this.getWidth();
    }

    private void onRelease(ScaleAnimation anim, final boolean inside, boolean invokeClick) {
        // Called before the pressed check, so the pressed state is cleared on every release path.
        this.setPressed(false);
        if (pressed == true) {
            pressed = false;
            // No fill-after here, so once it finishes the view is drawn at normal size.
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

                        if (clickListener != null) {
                            if (inside) {
                                // Runs after the 100 ms restore finishes, using the inside value
                                // captured at release.
                                clickListener.onClick(AnimationTextView.this);
                            }
                        }
                    }
                });
            }
            if (animationEnabled) {
                this.startAnimation(animation);
            } else {
                if (invokeClick && clickListener != null && inside) {
                    // Without animation there is no end callback, so the click is sent at once
                    // under the same checks.
                    clickListener.onClick(this);
                }
            }
        }
    }
}
