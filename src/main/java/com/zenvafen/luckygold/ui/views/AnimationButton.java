/*
 * Shrinks the button slightly toward its center while pressed and restores it on release,
 * delivering the click only after the restore animation ends and only if the finger lifted inside
 * the visible area. onTouchEvent starts the shrink on ACTION_DOWN and hands every ending to
 * clearAnimation, and the down flag links the two. Enabled state lives in its own Boolean and is
 * shown by swapping backgrounds.
 */
package com.zenvafen.luckygold.ui.views;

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

import com.zenvafen.luckygold.R;
import com.zenvafen.luckygold.utils.AppStateUtils;

public class AnimationButton extends AppCompatButton {
	private float scaleDp = 10f;
	/**
	 * Set by a handled ACTION_DOWN and cleared by clearAnimation, so a repeated DOWN doesn't
	 * restart the shrink and a second clear neither animates nor clicks.
	 */
	private boolean down = false;
	/**
	 * Held here rather than passed to super, so clicks come only from clearAnimation.
	 */
	private View.OnClickListener clickListener;

	private final Paint maskPaint = new Paint();

	private final Paint zonePaint = new Paint();

	private boolean isAnimationEffect = true;

	public AnimationButton(Context context) {
		super(context);
		init();
	}

	public AnimationButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public AnimationButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	@Override
	public void setOnClickListener(View.OnClickListener l) {
		this.clickListener = l;
	}
	
	private void init() {
		maskPaint.setAntiAlias(true);
		maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
	
		zonePaint.setAntiAlias(true);
		zonePaint.setColor(Color.WHITE);
	}

	/**
	 * Null until a setter runs, which isEnabled reads as enabled; neither setter calls super, so
	 * the View's own enabled flag is untouched.
	 */
	Boolean enabled;

	@Override
	public boolean isEnabled() {
		return enabled == null || enabled;
	}

	@Override
	public void setEnabled(boolean enable) {
		enabled = enable;
		if (enable){
			this.setBackgroundResource(R.drawable.shape_round_red);
		}else{
			this.setBackgroundResource(R.drawable.shape_round_grey);
		}
	}

	public void setEnabled(boolean enable,int background) {
		enabled = enable;
		// A zero drawable id stores the flag but keeps the current background.
		if (background==0){
			return;
		}
		if (enable){
			this.setBackgroundResource(background);
		}else{
			this.setBackgroundResource(background);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (!AppStateUtils.isAppActive(this.getContext()) || !isEnabled()) {
			return false;
		}
		if (!isClickable()) {
			return super.onTouchEvent(ev);
        }
		final Rect r = new Rect();
		getLocalVisibleRect(r);
		// Strict comparisons against the local visible rect count a touch exactly on an edge as
		// outside.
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
					// Fill-after holds the shrunk size until clearAnimation plays the reverse.
					sa.setFillAfter(true);
					if (isAnimationEffect){
						this.startAnimation(sa);
					}
					down = true;
					this.setPressed(true);
				}
				break;
			case MotionEvent.ACTION_MOVE:
				// Sliding out cancels the press, so the later ACTION_UP finds down false and sends
				// no click.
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
		// Example: 10 dp at density 3 is 30 px; on a 300 px wide view the factor is 1 - 30/300 =
		// 0.9, used for both axes.
		return 1- (float) Math.round(TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, scaleDp,this.getResources().getDisplayMetrics()))/(float)this.getWidth();
	}

	/**
	 * 清除动画
	 */
	private void clearAnimation(ScaleAnimation sa, final boolean isIn,
                                final boolean isRelease) {
		if (!AppStateUtils.isAppActive(this.getContext())) {
			return;
        }
		this.setPressed(false);
		if (down) {
			down = false;
			if (sa == null) {
				sa = new ScaleAnimation(getF(), 1f, getF(), 1f,
						Animation.RELATIVE_TO_SELF, 0.5f,
						Animation.RELATIVE_TO_SELF, 0.5f);
			}
			sa.setDuration(100L);

			// Only a release wires the click, run in onAnimationEnd once full size is back.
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
						if (AnimationButton.this != null && clickListener != null
								&& isIn) {
							clickListener.onClick(AnimationButton.this);
						}
					}
				});
			}
			
			if (isAnimationEffect){
				startAnimation(sa);
			}else{
				if (isRelease){
					if (clickListener != null && isIn){
						clickListener.onClick(AnimationButton.this);
					}
				}
			}
		}
	}
}
