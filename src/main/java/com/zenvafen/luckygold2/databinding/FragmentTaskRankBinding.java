/*
 * Wraps the fragment_task_rank layout: a private root linear layout and one RecyclerView. The
 * constructor maps a 2-slot array (root at 0, rvInvite at 1) and casts both slots. dirtyFlags is
 * set by invalidateAll, read by hasPendingBindings and cleared by executeBindings, though the pass
 * changes no view.
 */
package com.zenvafen.luckygold2.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.zenvafen.luckygold2.R;

public class FragmentTaskRankBinding extends android.databinding.ViewDataBinding {

    @android.support.annotation.Nullable
    private final static android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    @android.support.annotation.Nullable
    private final static SparseIntArray sViewsWithIds;

    // view ids and their slots in the mapped bindings
    static {
        // One mapped id; slot 0 is the tagged root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rvInvite, 1);
    }

    // views
    @android.support.annotation.NonNull
    public final android.support.v7.widget.RecyclerView rvInvite;
    /**
     * Private, so the root is reached through getRoot().
     */
    @android.support.annotation.NonNull
    private final LinearLayout rootLayout;

    public FragmentTaskRankBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        super(bindingComponent, root, 0);
        // 2 slots: root and list.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        // The tag is cleared after mapping, so binding this view again throws.
        this.rootLayout.setTag(null);
        this.rvInvite = (android.support.v7.widget.RecyclerView) bindings[1];
        setRootTag(root);
        // Sets the flag to 1 and asks for a pass.
        invalidateAll();
    }
    /**
     * Starts nonzero (-1), so the binding is pending from construction.
     */
    private long dirtyFlags = -1;

    /**
     * Flag first, under the lock; the rebind request follows outside it.
     */
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Reports true until a pass resets the flag to 0.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Read and clear happen inside one lock.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
    @android.support.annotation.NonNull
    public static FragmentTaskRankBinding bind(@android.support.annotation.NonNull View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Any tag other than "layout/fragment_task_rank_0", or no tag, throws a RuntimeException.
        if (!"layout/fragment_task_rank_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentTaskRankBinding(bindingComponent, view);
    }

    /**
     * No variables, so false for every id.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * Always false: no fields are observed.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
