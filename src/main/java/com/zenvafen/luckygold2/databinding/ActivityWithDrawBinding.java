/*
 * Gives typed access to the balance text, two selectable payment rows, a first-time layout, an ad
 * image, an ad container and an action container on the withdraw screen. No data variables are
 * bound. The constructor requests an eight-slot array from mapBindings, casts slots 1 to 7 into
 * the public fields and slot 0 into the root, clears the root's layout tag and marks the binding
 * dirty. executeBindings only resets the dirty flag. Code outside this class fills these views.
 * bind() is the checked way to wrap an already inflated view.
 */
package com.zenvafen.luckygold2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.zenvafen.luckygold2.R;

/**
 * Binding for activity_with_draw, with no variables.
 */
public class ActivityWithDrawBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Seven ids take slots 1 to 7. For example, R.id.adLayout is slot 5, which the constructor
     * casts to ImageView, so the layout element with that id must be an ImageView.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvBalance, 1);
        sViewsWithIds.put(R.id.rl_ali_pay, 2);
        sViewsWithIds.put(R.id.rl_wechat_pay, 3);
        sViewsWithIds.put(R.id.wechatFirstLayout, 4);
        sViewsWithIds.put(R.id.adLayout, 5);
        sViewsWithIds.put(R.id.adContainer, 6);
        sViewsWithIds.put(R.id.actionView, 7);
    }

    @NonNull
    public final android.widget.TextView tvBalance;
    @NonNull
    public final android.widget.RelativeLayout rlAliPay;
    @NonNull
    public final android.widget.RelativeLayout rlWechatPay;
    @NonNull
    public final android.widget.LinearLayout wechatFirstLayout;
    @NonNull
    public final android.widget.ImageView adLayout;
    @NonNull
    public final android.widget.LinearLayout adContainer;
    @NonNull
    public final android.widget.LinearLayout actionView;
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    /**
     * Starts as -1, so every bit is set. The constructor's invalidateAll reduces it to 1, and
     * executeBindings brings it to 0.
     */
    private long dirtyFlags = -1;

    public ActivityWithDrawBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The size 8 is one more than the highest slot, 7, because index 0 holds the root.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.tvBalance = (android.widget.TextView) bindings[1];
        this.rlAliPay = (android.widget.RelativeLayout) bindings[2];
        this.rlWechatPay = (android.widget.RelativeLayout) bindings[3];
        this.wechatFirstLayout = (android.widget.LinearLayout) bindings[4];
        this.adLayout = (android.widget.ImageView) bindings[5];
        this.adContainer = (android.widget.LinearLayout) bindings[6];
        this.actionView = (android.widget.LinearLayout) bindings[7];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clearing this tag makes any repeated bind() on the same root throw.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        // The rebind that follows only clears the flag, because there are no expressions to run.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout has no variables, so the answer is false for every id.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so field changes never mark this binding dirty.
        return false;
    }

    @NonNull
    public static ActivityWithDrawBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view from another layout or with no tag makes this throw a RuntimeException that shows
        // the tag it found.
        if (!"layout/activity_with_draw_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityWithDrawBinding(bindingComponent, view);
    }
}
