/*
 * Base for data-bound popup windows that dim the hosting Activity while shown. The constructor
 * sets wrap-content size, focus and outside-touch dismissal. It then inflates and binds the
 * subclass layout and calls initViews, so the popup is fully built before any show call. Each show
 * override starts a ValueAnimator that moves the Activity window's alpha from 1.0 to targetAlpha,
 * dismiss animates it back, and the back key on the content view dismisses. The background
 * drawable and the outside-touch flag are kept in step, and clicks pass the same one-second repeat
 * filter as the dialogs.
 */
package com.solrodex.dialog;

import android.animation.ValueAnimator;
import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

import java.util.Calendar;

public abstract class BasePopup<BV extends ViewDataBinding> extends PopupWindow implements View.OnClickListener {
    protected BV binding;
    long lastClickTime = 0;
    int lastClickId = -1;
    /**
     * The alpha the Activity window reaches once shown; 0.5 dims it to half.
     */
    float targetAlpha = .5f;
    Context context;
    /**
     * Kept so that turning outside touch off and on again restores the drawable last given to
     * setBackgroundDrawable.
     */
    Drawable background;

    public BasePopup(Context context) {
        this.context = context;
        // Runs before content is set; its setOutsideTouchable(true) goes through the override
        // below and so installs the transparent default background.
        initPopup();
        // getLayoutId and initViews are called from this constructor, so subclass overrides run
        // before the subclass's own field initializers.
        View contentView = LayoutInflater.from(this.context).inflate(getLayoutId(), null, true);
        binding = DataBindingUtil.bind(contentView);
        setContentView(contentView);
        initViews();
    }

    /**
     * override and init layout
     */
    protected abstract void initViews();

    protected abstract int getLayoutId();

    public Context getContext() {
        return context;
    }

    /**
     * init popup
     */
    private void initPopup() {
        setAnimationStyle(android.R.style.Animation_Dialog);
        setHeight(ActionBar.LayoutParams.WRAP_CONTENT);
        setWidth(ActionBar.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(true);
        setFocusable(true);
    }

    @Override
    public void setContentView(View contentView) {
        if (null != contentView) {
            // Measuring with both specs 0 (unspecified) fills in the measured width and height.
            // Callers can read them to compute show offsets before the popup is on screen.
            contentView.measure(0, 0);
            super.setContentView(contentView);
            setupKeyListener(contentView);
        }
    }

    @Override
    public void showAsDropDown(View anchor) {
        super.showAsDropDown(anchor);
        showAnimator().start();
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        showAnimator().start();
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        super.showAsDropDown(anchor, xoff, yoff);
        showAnimator().start();
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        super.showAsDropDown(anchor, xoff, yoff, gravity);
        showAnimator().start();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Runs after the window is gone, and only brings the Activity's alpha from 0.5 back to 1.0
        // over 320 ms.
        dismissAnimator().start();
    }

    private ValueAnimator showAnimator() {
        // Each animation frame writes the current value, between 1.0 and 0.5, to the Activity
        // window over 360 ms.
        ValueAnimator animator = ValueAnimator.ofFloat(1.0f, targetAlpha);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float alpha = (Float) animation.getAnimatedValue();
                setWindowAlpha(alpha);
            }
        });
        animator.setDuration(360);
        return animator;
    }

    private ValueAnimator dismissAnimator() {
        ValueAnimator animator = ValueAnimator.ofFloat(targetAlpha, 1.0f);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float alpha = (Float) animation.getAnimatedValue();
                setWindowAlpha(alpha);
            }
        });
        animator.setDuration(320);
        return animator;
    }

    private void setupKeyListener(View contentView) {
        if (null != contentView) {
            contentView.setFocusable(true);
            contentView.setFocusableInTouchMode(true);
            contentView.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    boolean consumed = false;
                    // Only the back key is consumed; all other keys return false and are handled
                    // elsewhere.
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_BACK:
                            dismiss();
                            consumed = true;
                            break;
                        default:
                            break;
                    }
                    return consumed;
                }
            });
        }
    }

    /**
     * set alpha of background
     *
     * @param alpha
     */
    private void setWindowAlpha(float alpha) {
        // The context given to the constructor must be an Activity, or this cast throws
        // ClassCastException on the first animation frame.
        Window window = ((Activity) getContext()).getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = alpha;
        window.setAttributes(lp);
    }


    @Override
    public void setOutsideTouchable(boolean touchable) {
        super.setOutsideTouchable(touchable);

        // With outside touch on and no stored drawable, a transparent ColorDrawable is created and
        // kept. Turning it off sets a null background but keeps the stored drawable for the next
        // time it is turned on.
        if (touchable) {
            if (null == background) {
                background = new ColorDrawable(Color.TRANSPARENT);
            }
            super.setBackgroundDrawable(background);
        } else {
            super.setBackgroundDrawable(null);
        }
    }

    @Override
    public void setBackgroundDrawable(Drawable background) {
        // The drawable is only stored; the setOutsideTouchable override decides whether it is
        // applied. A drawable set while outside touch is off stays unused, and passing null while
        // on gives the transparent default.
        this.background = background;
        setOutsideTouchable(isOutsideTouchable());
    }

    // repeated clicks on the same view within one second are ignored
    @Override
    public void onClick(View view) {
        // Same filter as in BaseDialog: the same id within 1000 ms is dropped without resetting
        // the timer, and a different id always passes.
        long currentTime = Calendar.getInstance().getTimeInMillis();
        int currentClickId = view.getId();
        if (lastClickId != currentClickId) {
            lastClickId = currentClickId;
            lastClickTime = currentTime;
            onViewClicked(view);
        } else {
            if (currentTime - lastClickTime > 1000) {
                lastClickTime = currentTime;
                onViewClicked(view);
            }
        }
    }

    /**
     * child should override
     *
     * @param v
     */
    protected void onViewClicked(View v) {

    }
}
