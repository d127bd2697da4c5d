/*
 * Built only through Builder, which sets the fields directly and adds customView as a child in
 * build. show attaches the guide to the activity's decor view at full size, and start fades it in.
 * A tap calls the dismiss listener if one is set, or else dismiss, which removes the guide. Each
 * draw paints backgroundColor over the whole view and clears a circle over target, and each layout
 * moves customView below the target. A target must be set, because onDraw reads it without a null
 * check, as does onLayout when there is a custom view.
 */
package com.zenvafen.luckygold2.views;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

/**
 * A guide over the whole screen: it shades the screen, leaves a hole over the target view and
 * puts the custom view beside it; a tap closes it through the dismiss listener.
 */
public class GuideView extends RelativeLayout {

    /**
     * LEFT_BOTTOM puts the custom view left of the target and offset lower; BOTTOM puts it at the
     * target's left edge with no offset.
     */
    public enum Position {LEFT_BOTTOM, BOTTOM}

    public enum Shape {CIRCULAR}

    public interface OnDismissListener {
        void onDismiss();
    }

    private final Activity activity;
    private View target;
    private View customView;
    private Position position = Position.BOTTOM;
    private int backgroundColor;
    private int offset;
    private OnDismissListener onDismissListener;
    private final Paint holePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * A buffer reused by getLocationInWindow, overwritten on every layout and draw.
     */
    private final int[] location = new int[2];

    private GuideView(Activity activity) {
        super(activity);
        this.activity = activity;
        // ViewGroups skip onDraw by default; this turns it back on for the shade and the hole.
        setWillNotDraw(false);
        // Draws into its own software layer, so the CLEAR hole erases only the shade this view
        // painted.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        holePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        // The whole overlay is clickable, so it takes taps meant for the views beneath it, the
        // target included.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A set listener replaces the default removal; the guide stays up unless the
                // listener removes it.
                if (onDismissListener != null) {
                    onDismissListener.onDismiss();
                } else {
                    dismiss();
                }
            }
        });
    }

    public void show() {
        // Adding a view that already has a parent throws, so a guide that is already attached is
        // left as it is.
        if (getParent() == null) {
            ((FrameLayout) activity.getWindow().getDecorView()).addView(this,
                    new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    /**
     * Fades the guide in.
     */
    public void start() {
        // Alpha is reset to 0 first, so calling start again replays the whole 300 ms fade.
        setAlpha(0f);
        animate().alpha(1f).setDuration(300).start();
    }

    public void dismiss() {
        // Does nothing when the guide is not attached, so repeated taps or calls have no effect.
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (customView != null) {
            // Window coordinates serve as this view's own coordinates, which holds because the
            // guide fills the decor view.
            target.getLocationInWindow(location);
            // Example: with a target at window y 200 that is 100 high and an offset of 20, the
            // custom view's top goes to 320 with LEFT_BOTTOM and to 300 with BOTTOM.
            customView.setY(location[1] + target.getHeight() + (position == Position.LEFT_BOTTOM ? offset : 0));
            // LEFT_BOTTOM ends the custom view at the target's left edge, clamped at 0: for a
            // target at x 50 and a view 120 wide, x is max(0, -70) = 0.
            customView.setX(position == Position.LEFT_BOTTOM ? Math.max(0, location[0] - customView.getWidth()) : location[0]);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Covers the whole view on every draw. backgroundColor stays 0, which is fully
        // transparent, if the builder never set it.
        canvas.drawColor(backgroundColor);
        target.getLocationInWindow(location);
        // The radius is half the longer side: a 100 by 60 target gets a circle of radius 50
        // centred on it, which reaches the ends of the long side while the corners stay shaded.
        float radius = Math.max(target.getWidth(), target.getHeight()) / 2f;
        canvas.drawCircle(location[0] + target.getWidth() / 2f, location[1] + target.getHeight() / 2f, radius, holePaint);
    }

    public static class Builder {
        private final GuideView guideView;

        private Builder(Activity activity) {
            guideView = new GuideView(activity);
        }

        public static Builder with(Activity activity) {
            return new Builder(activity);
        }

        public Builder target(View target) {
            guideView.target = target;
            return this;
        }

        public Builder customView(View customView) {
            guideView.customView = customView;
            return this;
        }

        public Builder position(Position position) {
            guideView.position = position;
            return this;
        }

        /**
         * Only a circular hole is drawn.
         */
        public Builder shape(Shape shape) {
            return this;
        }

        public Builder backgroundColor(int color) {
            guideView.backgroundColor = color;
            return this;
        }

        public Builder onDismissListener(OnDismissListener listener) {
            guideView.onDismissListener = listener;
            return this;
        }

        /**
         * Extra distance below the target for the custom view.
         */
        public Builder offset(int offset) {
            guideView.offset = offset;
            return this;
        }

        /**
         * customView is added only here, so one set after build is never shown; a second build
         * call adds the same view again and throws.
         */
        public GuideView build() {
            if (guideView.customView != null) {
                guideView.addView(guideView.customView);
            }
            return guideView;
        }
    }
}
