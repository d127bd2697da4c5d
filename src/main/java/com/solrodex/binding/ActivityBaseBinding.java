/*
 * Data-binding class for the activity_base layout: it finds the root, two tagged side layouts and
 * the content area, and holds the bindings of two included layouts, include_toolbar and
 * pager_loading. The layout declares no variables, so its own binding work is only clearing its
 * dirty flag. Invalidation, pending checks and binding passes are also passed on to the two
 * included bindings.
 */
package com.solrodex.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.solrodex.R;

public class ActivityBaseBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout rootLayout;
    /**
     * Holds the LoadingBinding built from pager_loading in slot 4.
     */
    @Nullable
    private final LoadingBinding toolbarInclude;
    /**
     * Holds the ToolbarBinding built from include_toolbar in slot 3.
     */
    @Nullable
    public final ToolbarBinding pagerLoadingInclude;
    @NonNull
    public final RelativeLayout layoutContent;
    @NonNull
    public final LinearLayout leftLayout;
    @NonNull
    public final LinearLayout rightLayout;
    private long mDirtyFlags;

    public ActivityBaseBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Declares one local observable field slot; onFieldChange below never reports a change.
        super(bindingComponent, root, 1);
        this.mDirtyFlags = -1L;
        // Fills six slots from the view tree: tagged views and include roots are found by tag,
        // layoutContent by its id.
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.layoutContent = (RelativeLayout) bindings[5];
        this.leftLayout = (LinearLayout) bindings[1];
        // Clearing the tag removes the binding marker that was used to locate this view.
        this.leftLayout.setTag(null);
        this.rightLayout = (LinearLayout) bindings[2];
        this.rightLayout.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.toolbarInclude = (LoadingBinding) bindings[4];
        // Marks this binding as the container of the included one.
        setContainedBinding(this.toolbarInclude);
        this.pagerLoadingInclude = (ToolbarBinding) bindings[3];
        setContainedBinding(this.pagerLoadingInclude);
        setRootTag(root);
        // Marks everything dirty and schedules the first binding pass.
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }

        // The included bindings keep their own dirty state, so each has to be invalidated as well.
        this.pagerLoadingInclude.invalidateAll();
        this.toolbarInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        // Pending if either included binding still has work, even when this one is clean.
        return this.pagerLoadingInclude.hasPendingBindings() || this.toolbarInclude.hasPendingBindings();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            // Read and cleared under the lock, so an invalidation that arrives after this point
            // sets the flag again and is not lost.
            this.mDirtyFlags = 0L;
        }

        // Runs the included bindings' pending work as part of this pass.
        executeBindingsOn(this.pagerLoadingInclude);
        executeBindingsOn(this.toolbarInclude);
    }

    @NonNull
    public static ActivityBaseBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root inflated from activity_base carries this tag; any other view, or one with no
        // tag, throws.
        if (!"layout/activity_base_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        } else {
            return new ActivityBaseBinding(bindingComponent, view);
        }
    }

    static {
        sIncludes = new IncludedLayouts(6);
        // include_toolbar sits inside the view in slot 0 and its binding goes to slot 3;
        // pager_loading sits inside slot 2 and its binding goes to slot 4.
        sIncludes.setIncludes(0, new String[]{"include_toolbar"}, new int[]{3}, new int[]{R.layout.include_toolbar});
        sIncludes.setIncludes(2, new String[]{"pager_loading"}, new int[]{4}, new int[]{com.zenvafen.luckygold2.R.layout.pager_loading});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.zenvafen.luckygold2.R.id.layoutContent, 5);
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // No variables are declared, so every id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
