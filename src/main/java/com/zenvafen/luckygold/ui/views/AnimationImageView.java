/*
 * Image view that shrinks toward its center while pressed and restores its size on release,
 * calling the stored click listener after the 100 ms restore only when the finger lifted inside.
 * ACTION_DOWN starts the shrink and sets down. UP, an outside MOVE or any other action goes
 * through clearAnimation, which clears down, plays the reverse and decides on the click.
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
import android.widget.ImageView;

import com.zenvafen.luckygold.utils.AppStateUtils;

public class AnimationImageView extends ImageView {
	private float scaleDp = 10f;
	private boolean down = false;
	private View.OnClickListener clickListener;

	private final Paint maskPaint = new Paint();

	private final Paint zonePaint = new Paint();

	private boolean isAnimationEffect = true;

	public AnimationImageView(Context context) {
		super(context);
		init();
	}

	public AnimationImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public AnimationImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	@Override
	public void setOnClickListener(View.OnClickListener l) {
		this.clickListener = l;
		// Makes the isClickable check in onTouchEvent pass, so the scaling path runs once a
		// listener is set.
		setClickable(true);
	}
	
	private void init() {
		maskPaint.setAntiAlias(true);
		maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
	
		zonePaint.setAntiAlias(true);
		zonePaint.setColor(Color.WHITE);
	}

	/**
	 * Starts true; setEnabled only updates this field, not the View's state, and onTouchEvent
	 * reads it directly.
	 */
	Boolean enabled = true;

	@Override
	public void setEnabled(boolean enable) {
		enabled = enable;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (!AppStateUtils.isAppActive(this.getContext()) || !enabled) {
			return false;
		}
		if (!isClickable()) {
			return super.onTouchEvent(ev);
        }
		final Rect r = new Rect();
		// Visible part in local coordinates; touches on its edges count as outside.
		getLocalVisibleRect(r);
		boolean isIn = (ev.getX() < r.right && ev.getX() > r.left
                && ev.getY() < r.bottom && ev.getY() > r.top);

		switch (ev.getAction()) {
			case MotionEvent.ACTION_UP:
				clearAnimation(null, isIn, true);
				break;
			case MotionEvent.ACTION_DOWN:
				// down stops a repeated DOWN from restarting the shrink.
				if (!down) {
					ScaleAnimation sa = new ScaleAnimation(1f,
							getF(), 1f, getF(),
							Animation.RELATIVE_TO_SELF, 0.5f,
							Animation.RELATIVE_TO_SELF, 0.5f);
					sa.setDuration(100L);
					sa.setFillAfter(true);
					if (isAnimationEffect){
						this.startAnimation(sa);
					}
					down = true;
					this.setPressed(true);
				}
				break;
			case MotionEvent.ACTION_MOVE:
				if (!isIn) {
					clearAnimation(null, isIn, false);
				}
				break;
			default:
				// ACTION_CANCEL and other actions restore the size without a click.
				clearAnimation(null, isIn, false);
				break;
		}
		// Consuming every event keeps the rest of the gesture coming here.
		return true;
	}

	public float getF() {
		if (!AppStateUtils.isAppActive(this.getContext())) {
			return 0f;
        }
		// Pixel inset over width: 10 dp at density 2 is 20 px, so a 200 px wide view scales to
		// 0.9; returns 0 when the app check fails.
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
		// Pressed state clears on every call, even when down was already false.
		this.setPressed(false);
		if (down) {
			down = false;
			if (sa == null) {
				sa = new ScaleAnimation(getF(), 1f, getF(), 1f,
						Animation.RELATIVE_TO_SELF, 0.5f,
						Animation.RELATIVE_TO_SELF, 0.5f);
			}
			sa.setDuration(100L);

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
						if (clickListener != null
								&& isIn) {
							clickListener.onClick(AnimationImageView.this);
						}
					}
				});
			}
			
			// With the effect off, the release click fires immediately instead of from
			// onAnimationEnd.
			if (isAnimationEffect){
				startAnimation(sa);
			}else{
				if (isRelease){
					if (clickListener != null && isIn){
						clickListener.onClick(AnimationImageView.this);
					}
				}
			}
		}
	}
}
