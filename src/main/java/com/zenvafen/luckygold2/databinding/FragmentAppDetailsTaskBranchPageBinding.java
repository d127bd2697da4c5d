/*
 * Wraps a layout whose LinearLayout root holds a RecyclerView and an inner LinearLayout that
 * contains a text view, each found by id. bindView checks the root's layout tag before
 * construction. The constructor fills four slots through mapBindings, assigns slots 1 to 3 to the
 * public fields, clears the root tag and marks a rebind pending. Nothing is data-bound, so
 * executeBindings just consumes the pending flag.
 */
package com.zenvafen.luckygold2.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.zenvafen.luckygold2.R;

/**
 * Data binding for the fragment_app_details_task_branch_page layout.
 */
public class FragmentAppDetailsTaskBranchPageBinding extends android.databinding.ViewDataBinding {
    
    private static final android.databinding.ViewDataBinding.IncludedLayouts includes = null;
    
    private static final SparseIntArray viewsWithIds;
    static {
        // recyclerView takes slot 1, layoutPush slot 2 and tvBranchPush slot 3; mapBindings finds
        // views by id anywhere under the root, so nesting does not change these slots.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.recyclerView, 1);
        viewsWithIds.put(R.id.layoutPush, 2);
        viewsWithIds.put(R.id.tvBranchPush, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public FragmentAppDetailsTaskBranchPageBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Size 4 covers the root at slot 0 plus slots 1 to 3.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, includes, viewsWithIds);
        // Slot 2 is the layoutPush view and must be a LinearLayout in the layout for this cast to
        // succeed.
        this.pushLayout = (android.widget.LinearLayout) bindings[2];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recyclerView = (android.support.v7.widget.RecyclerView) bindings[1];
        // Slot 3 is the tvBranchPush text view, stored in branchPushText.
        this.branchPushText = (android.widget.TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x1 outright, so calling this twice still leaves one pending rebind.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing under one lock keeps an invalidateAll on another thread from
            // being lost between the two steps.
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
    public static FragmentAppDetailsTaskBranchPageBinding bindView(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The view tag does not match the expected layout.
        if (!"layout/fragment_app_details_task_branch_page_0".equals(view.getTag())) {
            // Reached for a null tag too, because equals is called on the literal.
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag() );
        }
        return new FragmentAppDetailsTaskBranchPageBinding(bindingComponent, view);
    }
    @NonNull
    public final android.widget.LinearLayout pushLayout;
    @NonNull
    public final android.support.v7.widget.RecyclerView recyclerView;
    @NonNull
    public final android.widget.TextView branchPushText;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
