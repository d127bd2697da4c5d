/*
 * Binds a layout whose LinearLayout root holds a tab strip and a ViewPager, both found by id.
 * bindView checks that the root's tag names this layout before construction. The constructor fills
 * a three-slot array through mapBindings, casts slot 1 to a third-party tab layout type and slot 2
 * to a ViewPager, clears the root tag and requests a rebind. No data is bound, so a rebind only
 * clears the dirty flag.
 */
package com.zenvafen.luckygold2.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.zenvafen.luckygold2.R;

/**
 * Data binding for the fragment_app_details_task_branch layout.
 */
public class FragmentAppDetailsTaskBranchBinding extends android.databinding.ViewDataBinding {
    
    private static final android.databinding.ViewDataBinding.IncludedLayouts includes = null;
    
    private static final SparseIntArray viewsWithIds;
    static {
        // tabLayout goes to slot 1 and viewPager to slot 2, with slot 0 left for the root.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.tabLayout, 1);
        viewsWithIds.put(R.id.viewPager, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public FragmentAppDetailsTaskBranchBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // A size of 3 is one past the highest slot, so every mapped view has a place in the array.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, includes, viewsWithIds);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // The cast throws ClassCastException if the layout's tabLayout view is not of this tab
        // layout type.
        this.tabLayout = (com.flyco.tablayout.SlidingTabLayout) bindings[1];
        this.viewPager = (android.support.v4.view.ViewPager) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Sets exactly 0x1, replacing the all-ones value the field starts with.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Guarded by the same lock that invalidateAll and executeBindings take when writing.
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
    public static FragmentAppDetailsTaskBranchBinding bindView(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The view tag does not match the expected layout.
        if (!"layout/fragment_app_details_task_branch_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag() );
        }
        return new FragmentAppDetailsTaskBranchBinding(bindingComponent, view);
    }
    @NonNull
    public final com.flyco.tablayout.SlidingTabLayout tabLayout;
    @NonNull
    public final android.support.v4.view.ViewPager viewPager;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, as the layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
