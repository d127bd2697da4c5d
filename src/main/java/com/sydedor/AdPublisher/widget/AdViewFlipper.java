/*
 * A ViewFlipper whose content comes from a FlipperViewProvider one view at a time as the user
 * swipes. setOnViewFlipperListener stores the provider and attaches a GestureListener whose fling
 * callbacks call onSwipeLeft and onSwipeRight here. Each swipe keeps at most two children: the
 * incoming view is inserted at index 0 and shown with a 200 ms slide, and the older outgoing view
 * is removed on the next swipe.
 */
package com.sydedor.AdPublisher.widget;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ViewFlipper;

public class AdViewFlipper extends ViewFlipper implements GestureListener.SwipeListener {

	public interface FlipperViewProvider{
		abstract View nextView();
		abstract View previousView();
	}
	
	private GestureDetector gestureDetector = null;
	private FlipperViewProvider listener = null;
	
	public AdViewFlipper(Context context) {
		super(context);
	}
	
	@Override
	public void onSwipeLeft() {
		if(this.listener == null)
			return;
		int childCount = getChildCount();
		// With two children the one at index 1 is the view shown before the last swipe; removing
		// it keeps the flipper at two children at most.
		if(childCount == 2)
			removeViewAt(1);
		addView(listener.nextView(), 0);
		if(childCount == 0)
			return;
		Animation rInAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 1.0f,
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
		rInAnim.setDuration(200);
		Animation rOutAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
		rOutAnim.setDuration(200);
		// Left swipe: the new view enters from one width to the right and the current one leaves
		// one width to the left.
		setInAnimation(rInAnim); 
		setOutAnimation(rOutAnim);
		setDisplayedChild(0);
	}

	@Override
	public void onSwipeRight() {
		if(this.listener == null)
			return;
		int childCount = getChildCount();
		if(childCount == 2)
			removeViewAt(1);
		addView(listener.previousView(), 0);
		if(childCount == 0)
			return;
		Animation lInAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, -1.0f,
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
		lInAnim.setDuration(200);
		Animation lOutAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
		lOutAnim.setDuration(200);
		// Right swipe mirrors the left: the new view enters from the left and the current one
		// leaves to the right.
		setInAnimation(lInAnim); 
		setOutAnimation(lOutAnim);
		setDisplayedChild(0);
	}
	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		// Until a provider is set there is no detector, and touch handling is the default.
		if(gestureDetector == null)
			return super.onInterceptTouchEvent(event);
		// When the detector consumes a fling, the event is intercepted from the child views.
		return gestureDetector.onTouchEvent(event);
	}
	
	public void setOnViewFlipperListener(FlipperViewProvider listener) {
		this.listener = listener;
		GestureListener gListener = new GestureListener();
		gListener.setOwner(this);
		// A new detector and GestureListener are created on every call, and the listener's owner
		// is this flipper.
		gestureDetector = new GestureDetector(gListener);
	}
}
