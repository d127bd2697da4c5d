/*
 * Data-binding class for the fragment_base layout: a root with tagged top and bottom layouts, and
 * a pager_loading include inside the bottom layout whose binding it holds. With no variables of
 * its own, invalidation, pending checks and binding passes are relayed to the included loading
 * binding.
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

import com.zenvafen.luckygold2.R;

public class FragmentBaseBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final LinearLayout topLayout;
    @NonNull
    public final LinearLayout bottomLayout;
    @Nullable
    private final LoadingBinding pagerLoadingInclude;
    private long mDirtyFlags;

    public FragmentBaseBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // No local observable fields.
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // Four slots: root 0, top 1, bottom 2, included loading binding 3; all are found by tag,
        // as there is no id map.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.rootLayout = (RelativeLayout) bindings[0];
        // Each tagged view has its binding tag cleared once found.
        this.rootLayout.setTag(null);
        this.topLayout = (LinearLayout) bindings[1];
        this.topLayout.setTag(null);
        this.bottomLayout = (LinearLayout) bindings[2];
        this.bottomLayout.setTag(null);
        this.pagerLoadingInclude = (LoadingBinding) bindings[3];
        // Marks this binding as the include's container.
        setContainedBinding(this.pagerLoadingInclude);
        setRootTag(root);
        // Starts dirty with a first pass scheduled.
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }

        // The include keeps its own dirty state, so it has to be invalidated here too.
        this.pagerLoadingInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        // With this binding's own flag clear, the answer comes from the included binding.
        return this.pagerLoadingInclude.hasPendingBindings();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            // Read and cleared under the lock so a later invalidation is not lost.
            this.mDirtyFlags = 0L;
        }

        // Runs the included loading binding's pending work.
        executeBindingsOn(this.pagerLoadingInclude);
    }

    @NonNull
    public static FragmentBaseBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the fragment_base root carries this tag; any other view throws RuntimeException.
        if (!"layout/fragment_base_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        } else {
            return new FragmentBaseBinding(bindingComponent, view);
        }
    }

    static {
        sIncludes = new IncludedLayouts(4);
        // pager_loading sits inside the view in slot 2, bottomLayout, and its binding goes to slot
        // 3.
        sIncludes.setIncludes(2, new String[]{"pager_loading"}, new int[]{3}, new int[]{R.layout.pager_loading});
        // No view here is located by id alone.
        sViewsWithIds = null;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Every variable id is rejected, since none is declared.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
