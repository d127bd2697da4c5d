/*
 * Closes an ad screen on a rightward swipe. closeOnSwipe builds a detector bound to any activity.
 * dispatchTouchEvent creates that detector on first use and feeds it every touch before the normal
 * dispatch.
 */
package com.belratix.adagent.activitys;

import android.app.Activity;
import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * An ad screen that closes when swiped to the right.
 */
public class SlideAdActivity extends Activity {

	private GestureDetector gestureDetector;

	/** A detector that finishes the activity on a mostly horizontal fling of at least 200 px to the right. */
	public static GestureDetector closeOnSwipe(final Activity activity) {
		return new GestureDetector(activity, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
				// Example: a fling from x=100 to x=350 with a 40 px vertical move passes, since
				// 250 > 200 and 250 > 40; a null start event is ignored.
				if (e1 != null && e2 != null && e2.getX() - e1.getX() > 200
						&& Math.abs(e2.getX() - e1.getX()) > Math.abs(e2.getY() - e1.getY())) {
					activity.finish();
					return true;
				}
				return false;
			}
		});
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (gestureDetector == null) {
			gestureDetector = closeOnSwipe(this);
		}
		gestureDetector.onTouchEvent(ev);
		// The detector only watches; every event still reaches the views, so taps keep working.
		return super.dispatchTouchEvent(ev);
	}
}
