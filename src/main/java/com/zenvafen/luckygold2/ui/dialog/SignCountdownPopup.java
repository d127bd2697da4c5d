/*
 * Builds its content in code: one large, centred, white text view on a fixed background colour,
 * spanning the screen width. The caller sets the count with setText, pulses it with showAnimator,
 * and stops a running pulse with dismissAnimator.
 */
package com.zenvafen.luckygold2.ui.dialog;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * The countdown before signing in: a bar at the bottom of the screen with the seconds left.
 */
public class SignCountdownPopup extends PopupWindow {
    private final TextView countView;
    /**
     * Holds only the latest pulse. Each showAnimator call replaces it, so dismissAnimator cancels
     * that one alone.
     */
    private ObjectAnimator animator;

    public SignCountdownPopup(Context context) {
        super(context);
        countView = new TextView(context);
        countView.setGravity(Gravity.CENTER);
        // 40 is in sp, the unit setTextSize(float) uses.
        countView.setTextSize(40);
        countView.setTextColor(Color.WHITE);
        countView.setBackgroundColor(0xccee472e);
        setContentView(countView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(true);
    }

    public void setText(String count) {
        countView.setText(count);
    }

    /**
     * Pulses the count and returns the count shown.
     */
    public String showAnimator() {
        // Scales only horizontally, from 1 to 1.3 and back to 1 over 500 ms, so the text widens
        // briefly without changing its height.
        animator = ObjectAnimator.ofFloat(countView, "scaleX", 1f, 1.3f, 1f);
        animator.setDuration(500);
        animator.start();
        // Returns the text as it stands when the pulse starts.
        return countView.getText().toString();
    }

    public void dismissAnimator() {
        // Null until the first showAnimator call, so dismissing before any pulse does nothing.
        if (animator != null) {
            animator.cancel();
        }
    }
}
