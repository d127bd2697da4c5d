/*
 * Binds the activity_special_invite layout: its LinearLayout root, an AnimationImageView, a
 * TextView and an AnimationTextView are taken from a 4-slot mapping into fields. No variables or
 * includes exist, so a rebind only clears the dirty flag that invalidateAll sets.
 */
package com.zenvafen.luckygold2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvafen.luckygold2.R;
import com.solrodex.view.AnimationImageView;
import com.solrodex.view.AnimationTextView;

public class ActivitySpecialInviteBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @NonNull
    public final AnimationImageView ivLeft;
    @NonNull
    private final LinearLayout rootLayout;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final AnimationTextView tvClickQQ;
    @NonNull
    public final TextView tvQQDes;
    /**
     * Starts as -1; invalidateAll in the constructor sets it to 1.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // ivLeft, tvQQDes and tvClickQQ get slots 1, 2 and 3, the same indices the constructor
        // casts.
        sViewsWithIds.put(R.id.ivLeft, 1);
        sViewsWithIds.put(R.id.tvQQDes, 2);
        sViewsWithIds.put(R.id.tvClickQQ, 3);
    }

    public ActivitySpecialInviteBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 4 slots: the root at index 0 and the three ids above.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.ivLeft = (AnimationImageView) bindings[1];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvClickQQ = (AnimationTextView) bindings[3];
        this.tvQQDes = (TextView) bindings[2];
        // The root is tagged with this binding only after its own tag was cleared.
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        // Schedules executeBindings to consume the flag just set.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Pending until executeBindings zeroes the flag.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivitySpecialInviteBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view lacking the tag layout/activity_special_invite_0, or with a null tag, throws
        // instead of binding.
        if ("layout/activity_special_invite_0".equals(view.getTag())) {
            return new ActivitySpecialInviteBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Always false, as there are no variables to accept.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
