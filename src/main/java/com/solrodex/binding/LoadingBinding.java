/*
 * Binds a layout whose root is a LinearLayout and which declares no variables, so the binding only
 * tracks a dirty flag. The constructor maps the view tree, clears the root's tag and calls
 * invalidateAll. Later, executeBindings takes the flag under the object's lock, and after that
 * hasPendingBindings reports false. bind is the checked entry point: it accepts only a view tagged
 * for the pager_loading layout.
 */
package com.solrodex.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

public class LoadingBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    // views
    @NonNull
    private final LinearLayout root;
    /**
     * Starts at -1, which is non-zero, so the binding counts as pending from construction until
     * the first executeBindings.
     */
    private long dirtyFlags = -1;

    public LoadingBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // One slot is enough because only the root is kept; with no ids mapped, slot 0 holds the
        // root.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    // marks all bindings dirty and requests a rebind
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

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
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // The flag is read and cleared under one lock, so an invalidateAll that arrives after
            // this point sets it again and is not lost.
            this.dirtyFlags = 0;
        }
    }

    @NonNull
    public static LoadingBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view inflated from any other layout carries a different tag and is rejected here
        // instead of being cast wrongly.
        if (!"layout/pager_loading_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LoadingBinding(bindingComponent, view);
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // No variables exist, so every id is reported as not handled.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
