/*
 * Turns long, fast, mostly horizontal flings into swipe-left or swipe-right calls on its
 * SwipeListener owner. Without an owner it falls back to the default fling handling.
 */
package com.sydedor.AdPublisher.widget;

import android.view.GestureDetector;
import android.view.MotionEvent;

public class GestureListener extends GestureDetector.SimpleOnGestureListener {

	public interface SwipeListener{
		void onSwipeLeft();
		void onSwipeRight();
	}
	
	private SwipeListener owner;
	
	public void setOwner(SwipeListener owner) {
		this.owner = owner;
	}
	
	@Override
	public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		boolean result;
		if(owner == null) {
			result = super.onFling(e1, e2, velocityX, velocityY);
		}else {
			float x = e1.getX();
			float x2 = e2.getX();
			float y = e1.getY();
			float y2 = e2.getY();
			// A fling counts only if it covers more than 100 px horizontally and moves faster than
			// 100 px/s horizontally. Example: from x 300 to x 120 with y moving 50 px is a left
			// swipe, since 180 > 100 and 180 >= 50.
			if(Math.abs(x - x2) > 100 && Math.abs(velocityX) > 100) {
				// Only mostly horizontal flings switch views, but every long fast fling is consumed
				if(Math.abs(x - x2) >= Math.abs(y - y2)) {
					if(x > x2) {
						//left
						owner.onSwipeLeft();
					}else {
						//right
						owner.onSwipeRight();
					}
				}
				result = true;
			}else {
				result = false;
			}
		}
		return result;
	}
}
