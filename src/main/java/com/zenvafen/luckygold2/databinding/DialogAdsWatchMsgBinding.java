/*
 * Binds the content area and the left and right action texts of a dialog, with no data variables.
 * The constructor asks mapBindings for a four-slot array, casts slots 1 to 3 into the fields and
 * slot 0 into the root layout, clears the root's layout tag and marks the binding dirty.
 * executeBindings resets that flag and does nothing else, so the dialog's own code sets all text
 * and click handling through these fields. bind() guards construction with a layout tag check.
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
 * Binding for dialog_ads_watch_msg, with no variables.
 */
public class DialogAdsWatchMsgBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 3 in this order: content, left text, right text. The constructor reads them back
     * at the same indexes.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layoutContent, 1);
        sViewsWithIds.put(R.id.tvLeft, 2);
        sViewsWithIds.put(R.id.tvRight, 3);
    }

    @NonNull
    public final android.widget.LinearLayout layoutContent;
    @NonNull
    public final com.solrodex.view.AnimationTextView tvLeft;
    @NonNull
    public final com.solrodex.view.AnimationTextView tvRight;
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    /**
     * Begins with all bits set and drops to 1 when the constructor calls invalidateAll. It reads 0
     * once executeBindings has run.
     */
    private long dirtyFlags = -1;

    public DialogAdsWatchMsgBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The size is 4: the root plus three id'd views.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.layoutContent = (android.widget.LinearLayout) bindings[1];
        this.tvLeft = (com.solrodex.view.AnimationTextView) bindings[2];
        this.tvRight = (com.solrodex.view.AnimationTextView) bindings[3];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // After this line the root has no layout tag, so it cannot pass bind() a second time.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        // Because there are no expressions, the scheduled rebind only zeroes the flag.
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
        // Returns false for every id, because this layout has no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable objects are tracked, so a field change never triggers a rebind.
        return false;
    }

    @NonNull
    public static DialogAdsWatchMsgBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view with any other tag, or with none, makes bind() throw a RuntimeException.
        if (!"layout/dialog_ads_watch_msg_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogAdsWatchMsgBinding(bindingComponent, view);
    }
}
