/*
 * Layout that scales itself and its children down toward the center while pressed and back on
 * release. It fires the stored click listener after the restore animation only if the touch ended
 * inside its visible area. The touch handler keeps a down flag between ACTION_DOWN and
 * clearAnimation, which is the single path that restores scale and decides on the click.
 */
package com.zenvafen.luckygold.ui.views;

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
import android.widget.LinearLayout;

import com.zenvafen.luckygold.utils.AppStateUtils;

public class AnimationLinearLayout extends LinearLayout {
	private float scaleDp = 10f;
	private boolean down = false;
	/**
	 * When false, touches go to LinearLayout's own handling and none of the scaling runs.
	 */
	private boolean isClickEvent = true;
	private View.OnClickListener clickListener;

	private final Paint maskPaint = new Paint();

	private final Paint zonePaint = new Paint();

	private boolean isAnimationEffect = true;

	public AnimationLinearLayout(Context context) {
		super(context);
		init();
	}

	public AnimationLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public AnimationLinearLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	@Override
	public void setOnClickListener(View.OnClickListener l) {
		// Not passed to super, so the layout's standard click handling never sees this listener.
		this.clickListener = l;
	}

	private void init() {
		maskPaint.setAntiAlias(true);
		maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

		zonePaint.setAntiAlias(true);
		zonePaint.setColor(Color.WHITE);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Uses View's own enabled state, unlike the button's separate flag.
		if (!AppStateUtils.isAppActive(this.getContext()) || !isEnabled()) {
			return false;
        }
		if (!isClickEvent) {
			return super.onTouchEvent(ev);
        }
		final Rect r = new Rect();
		getLocalVisibleRect(r);
		// Strict bounds: a touch exactly on the visible edge is outside.
		boolean isIn = (ev.getX() < r.right && ev.getX() > r.left
                && ev.getY() < r.bottom && ev.getY() > r.top);

		switch (ev.getAction()) {
			case MotionEvent.ACTION_UP:
				clearAnimation(null, isIn, true);
				break;
			case MotionEvent.ACTION_DOWN:
				if (!down) {
					ScaleAnimation sa = new ScaleAnimation(1f,
							getF(), 1f, getF(),
							Animation.RELATIVE_TO_SELF, 0.5f,
							Animation.RELATIVE_TO_SELF, 0.5f);
					sa.setDuration(100L);
					// Keeps the layout shrunk after the 100 ms animation until the reverse starts.
					sa.setFillAfter(true);
					if (isAnimationEffect){
						this.startAnimation(sa);
					}
					down = true;
					this.setPressed(true);
				}
				break;
			case MotionEvent.ACTION_MOVE:
				// Dragging out restores the size early; the following UP then finds down false and
				// sends no click.
				if (!isIn) {
					clearAnimation(null, isIn, false);
				}
				break;
			default:
				clearAnimation(null, isIn, false);
				break;
		}
		return true;
	}

	public float getF() {
		if (!AppStateUtils.isAppActive(this.getContext())) {
			return 0f;
        }
		// The width term makes the shrink a fixed pixel amount: 10 dp at density 1.5 is 15 px, so
		// a 600 px layout scales to 0.975.
		return 1- (float) Math.round(TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, scaleDp,this.getResources().getDisplayMetrics()))/(float)this.getWidth();
	}

	/**
	 * 清除动画
	 */
	private void clearAnimation(ScaleAnimation sa, final boolean isIn,
                                final boolean isRelease) {
		if (!AppStateUtils.isAppActive(this.getContext())) {
			return ;
        }
		this.setPressed(false);
		if (down) {
			down = false;
			if (sa == null) {
				// Reverse animation from the pressed factor back to full size; getF is recomputed
				// here, so a width change since DOWN shifts the start.
				sa = new ScaleAnimation(getF(), 1f, getF(), 1f,
						Animation.RELATIVE_TO_SELF, 0.5f,
						Animation.RELATIVE_TO_SELF, 0.5f);
			}
			sa.setDuration(100L);

			// A release attaches the click to onAnimationEnd; a MOVE or cancel only restores.
			if (isRelease){
				sa.setAnimationListener(new Animation.AnimationListener() {

					@Override
					public void onAnimationStart(Animation animation) {
					}

					@Override
					public void onAnimationRepeat(Animation animation) {

					}

					@Override
					public void onAnimationEnd(Animation animation) {
						if (AnimationLinearLayout.this != null && clickListener != null
								&& isIn) {
							clickListener.onClick(AnimationLinearLayout.this);
						}
					}
				});
			}

			if (isAnimationEffect){
				startAnimation(sa);
			}else{
				if (isRelease){
					if (clickListener != null && isIn){
						clickListener.onClick(AnimationLinearLayout.this);
					}
				}
			}
		}
	}

}
