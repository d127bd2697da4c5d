/*
 * Binds the activity_share_image layout, whose FrameLayout root holds a CustomViewPager, a
 * CommonTabLayout and two AnimationImageViews, all read from a 5-slot mapping into fields. No
 * variables or includes exist, so rebinding just clears the one dirty flag.
 */
package com.zenvafen.luckygold2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.flyco.tablayout.CommonTabLayout;
import com.zenvafen.luckygold2.R;
import com.solrodex.view.AnimationImageView;
import com.solrodex.view.CustomViewPager;

public class ActivityShareImageBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final AnimationImageView ivLeft;
    @NonNull
    public final AnimationImageView ivRight;
    @NonNull
    private final FrameLayout rootLayout;
    @NonNull
    public final CommonTabLayout tabLayout;
    @NonNull
    public final CustomViewPager viewPager;
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // viewPager, ivLeft, tabLayout and ivRight take slots 1 to 4 in that order, matching the
        // constructor's casts.
        sViewsWithIds.put(R.id.viewPager, 1);
        sViewsWithIds.put(R.id.ivLeft, 2);
        sViewsWithIds.put(R.id.tabLayout, 3);
        sViewsWithIds.put(R.id.ivRight, 4);
    }

    public ActivityShareImageBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 5 slots: root plus four ids; a view of another type in the layout would fail at the
        // casts below with ClassCastException.
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.ivLeft = (AnimationImageView) bindings[2];
        this.ivRight = (AnimationImageView) bindings[4];
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tabLayout = (CommonTabLayout) bindings[3];
        this.viewPager = (CustomViewPager) bindings[1];
        // After the root's tag is cleared, setRootTag ties the root to this binding.
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 1 marks the whole binding dirty; requestRebind then schedules executeBindings.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Non-zero only until the scheduled executeBindings resets the flag.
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
    public static ActivityShareImageBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Views not tagged layout/activity_share_image_0, null tag included, throw rather than
        // bind.
        if ("layout/activity_share_image_0".equals(view.getTag())) {
            return new ActivityShareImageBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist, so false is returned for each id.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched, so no change causes a rebind.
        return false;
    }
}
