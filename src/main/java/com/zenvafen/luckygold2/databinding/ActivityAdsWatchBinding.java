/*
 * Gives typed access to the views of the activity_ads_watch layout and keeps a flag for whether a
 * rebind is pending. The constructor has the library's mapBindings gather the root and three
 * id-mapped views into an array, then casts each slot to a field; bind() checks the root's layout
 * tag first. With no variables or observed fields, a rebind only clears the flag that
 * invalidateAll sets.
 */
package com.zenvafen.luckygold2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.zenvafen.luckygold2.R;

public class ActivityAdsWatchBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Each number is the array slot for that id: slot 1 becomes tvWatch, slot 2 flBanner and
        // slot 3 flAction, leaving slot 0 for the root.
        sViewsWithIds.put(R.id.tvOperation, 1);
        sViewsWithIds.put(R.id.layoutContent, 2);
        sViewsWithIds.put(R.id.fl_adBanner, 3);
    }

    // non-zero while bindings are pending
    private long mDirtyFlags = -1L;

    // views
    @NonNull
    public final android.widget.FrameLayout flAction;
    @NonNull
    public final android.widget.LinearLayout flBanner;
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    public final com.solrodex.view.AnimationTextView tvWatch;

    public ActivityAdsWatchBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The size 4 covers the three mapped ids plus the root.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.flAction = (android.widget.FrameLayout) bindings[3];
        this.flBanner = (android.widget.LinearLayout) bindings[2];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvWatch = (com.solrodex.view.AnimationTextView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
                // The field starts at -1L with every bit set, so a rebind counts as pending from
                // construction; here it becomes just bit 0x1 before requestRebind schedules
                // executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityAdsWatchBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged "layout/activity_ads_watch_0" is accepted; a null or other tag throws
        // with that tag in the message.
        if (!"layout/activity_ads_watch_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityAdsWatchBinding(bindingComponent, view);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
