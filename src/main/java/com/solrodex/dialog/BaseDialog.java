/*
 * Base for data-bound dialogs. The constructor inflates and binds the subclass layout, so binding
 * views can be used before the dialog is shown. Later, onCreate installs the view, makes the
 * window full width (pinned to the bottom when isBottomStyle says so) and then calls initViews.
 * Subclasses supply getLayoutId and initViews and may override isBottomStyle and isAnimated.
 * Clicks reach onViewClicked only after onClick's one-second filter for repeated taps on the same
 * view.
 */
package com.solrodex.dialog;

import android.app.Dialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.solrodex.R;
import com.solrodex.utils.ToastUtils;

import java.util.Calendar;

public abstract class BaseDialog<BV extends ViewDataBinding> extends Dialog implements View.OnClickListener {
    protected BV binding;
    Context context;
    View contentView;
    long lastClickTime = 0;
    int lastClickId = -1;

    public BaseDialog(Context context) {
        super(context);
        this.context = context;
        // getLayoutId runs from this super constructor, before subclass field initializers, so an
        // override must not depend on subclass fields.
        contentView = LayoutInflater.from(this.context).inflate(getLayoutId(), null, true);
        // The binding is created here rather than in onCreate, so builder-style setters on
        // subclasses can write to views before show.
        binding = DataBindingUtil.bind(contentView);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires requestWindowFeature to come before setContentView and throws
        // otherwise.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(contentView);

        // Both branches make the window background transparent and the width match the parent.
        // Only the bottom branch also sets bottom gravity and uses its own animation style.
        if (isBottomStyle()) {
            applyBottomLayout();
            if (isAnimated())
                getWindow().setWindowAnimations(R.style.base_bottom_dialog_anim);
        } else {
            applyTopLayout();
            if (isAnimated())
                getWindow().setWindowAnimations(R.style.base_dialog_anim);
        }
        // onCreate runs on the first show, so initViews runs after any setters the caller applied
        // to the binding beforehand.
        initViews();
    }

    protected abstract int getLayoutId();

    protected abstract void initViews();

    /**
     * 当前的对话框是否在底部显示
     *
     * @return 默认false
     */
    public boolean isBottomStyle() {
        return false;
    }

    /**
     * 是否使用动画,默认true
     *
     * @return
     */
    public boolean isAnimated() {
        return true;
    }

    public Context getContext2() {
        return context;
    }

    private void applyTopLayout() {
        Window win = getWindow();
        win.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams params = win.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        win.setAttributes(params);
    }

    private void applyBottomLayout() {
        /**
         * 1.设置窗口背景为透明
         * 2.设置宽度
         * 3.设置弹出位置
         * 4.应用
         */
        Window w = getWindow();
        w.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams lp = w.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.BOTTOM;
        if (lp.gravity == Gravity.BOTTOM) {
            // A zero vertical offset keeps the dialog flush with the bottom edge.
            lp.y = 0;
        }
        w.setAttributes(lp);
    }

    // repeated clicks on the same view within one second are ignored
    @Override
    public void onClick(View view) {
        // A tap on a view with a different id always passes and restarts the timer. For the same
        // id, a tap at 0 ms passes, one at 800 ms is dropped without moving the timer, and one at
        // 1001 ms passes. Exactly 1000 ms is dropped because the test is strict.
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

    public void showToast(String message) {
        ToastUtils.showShort(context, message);
    }
}
