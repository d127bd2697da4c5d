/*
 * Exposes the two image views of an inflated dialog layout, under a LinearLayout root, as typed
 * fields. bindView checks that the root's tag names this layout. The constructor has mapBindings
 * fill a three-slot array, casts slot 1 to a plain ImageView and slot 2 to a custom image view
 * type, then clears the root tag and marks a rebind pending. No data is bound, so executeBindings
 * only consumes the flag.
 */
package com.zenvafen.luckygold2.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.zenvafen.luckygold2.R;

/**
 * Data binding for the dialog_sign_reward_task layout.
 */
public class DialogSignRewardTaskBinding extends android.databinding.ViewDataBinding {
    
    private static final android.databinding.ViewDataBinding.IncludedLayouts includes = null;
    
    private static final SparseIntArray viewsWithIds;
    static {
        // iv_award maps to slot 1 and iv_ok_reward_task to slot 2, leaving slot 0 for the root.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.iv_award, 1);
        viewsWithIds.put(R.id.iv_ok_reward_task, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    /**
     * Field initializers set dirtyFlags to all ones right after super, and invalidateAll at the
     * end replaces that with 0x1.
     */
    public DialogSignRewardTaskBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, includes, viewsWithIds);
        this.awardImage = (android.widget.ImageView) bindings[1];
        // Throws ClassCastException if the layout's iv_ok_reward_task view is not of this custom
        // type.
        this.okRewardImage = (com.solrodex.view.AnimationImageView) bindings[2];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the same lock that invalidateAll and executeBindings use when writing.
            return dirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
    // dirty flag
    private long dirtyFlags = 0xffffffffffffffffL;

    ///
    /// @param view The inflated root view of the layout
    /// @return The binding for the view; throws if the view tag does not match the layout.
    ///
    @NonNull
    public static DialogSignRewardTaskBinding bindView(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The view tag does not match the expected layout.
        if (!"layout/dialog_sign_reward_task_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag() );
        }
        return new DialogSignRewardTaskBinding(bindingComponent, view);
    }
    @NonNull
    public final android.widget.ImageView awardImage;
    @NonNull
    public final com.solrodex.view.AnimationImageView okRewardImage;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // This layout has no variables, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
