/*
 * Activity base that feeds every touch event to a swipe detector from SlideAdActivity.closeOnSwipe
 * before normal dispatch.
 */
package com.belratix.newssdk.activity;

import android.support.v4.app.FragmentActivity;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.belratix.adagent.activitys.SlideAdActivity;

/**
 * A news screen that closes when swiped to the right, as the SDK's ad screens do.
 */
public class SlideActivity extends FragmentActivity {

	private GestureDetector gestureDetector;

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Created on the first touch, when the activity already exists.
		if (gestureDetector == null) {
			gestureDetector = SlideAdActivity.closeOnSwipe(this);
		}
		gestureDetector.onTouchEvent(ev);
		// Normal dispatch still runs, so child views get every event the detector sees.
		return super.dispatchTouchEvent(ev);
	}
}
