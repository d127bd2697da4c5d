/*
 * Wraps the fragment_new_task layout: a private root linear layout, a swipe refresh container and
 * a list. The constructor maps a 3-slot array (root at 0, srl_new_task at 1, rv_new_task at 2) and
 * casts each slot into its field. dirtyFlags tracks pending binding work, but with no variables no
 * view is ever changed by a pass.
 */
package com.zenvafen.luckygold2.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.zenvafen.luckygold2.R;

public class FragmentNewTaskBinding extends android.databinding.ViewDataBinding {

    @android.support.annotation.Nullable
    private final static android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    @android.support.annotation.Nullable
    private final static SparseIntArray sViewsWithIds;

    // view ids and their slots in the mapped bindings
    static {
        // Slots start at 1 because slot 0 is taken by the tagged root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.srl_new_task, 1);
        sViewsWithIds.put(R.id.rv_new_task, 2);
    }

    // views
    @android.support.annotation.NonNull
    public final android.support.v7.widget.RecyclerView rvNewTask;
    @android.support.annotation.NonNull
    public final android.support.v4.widget.SwipeRefreshLayout srlNewTask;
    /**
     * Private, so the root is reached through getRoot().
     */
    @android.support.annotation.NonNull
    private final LinearLayout rootLayout;

    public FragmentNewTaskBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        super(bindingComponent, root, 0);
        // 3 is the root plus the two ids in the table.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the consumed layout tag, so a repeat bind on this view fails.
        this.rootLayout.setTag(null);
        this.rvNewTask = (android.support.v7.widget.RecyclerView) bindings[2];
        this.srlNewTask = (android.support.v4.widget.SwipeRefreshLayout) bindings[1];
        setRootTag(root);
        // Leaves the flag at 1 and requests the first pass.
        invalidateAll();
    }
    /**
     * Begins as -1 so it is nonzero even before invalidateAll runs.
     */
    private long dirtyFlags = -1;

    /**
     * The lock covers only the write; requestRebind is called afterwards.
     */
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Stays true from construction until a pass clears the flag.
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
        // Swap to 0 under the lock so concurrent invalidations are not dropped.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
    @android.support.annotation.NonNull
    public static FragmentNewTaskBinding bind(@android.support.annotation.NonNull View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The tag must read exactly "layout/fragment_new_task_0"; any other tag, or none, throws a
        // RuntimeException.
        if (!"layout/fragment_new_task_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentNewTaskBinding(bindingComponent, view);
    }

    /**
     * Refuses every variable id, since none is declared.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * Always false: there is nothing observed to change.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
