/*
 * Keeps references to the two views of the web link screen and binds no data to them. The
 * constructor gets a three-slot array from mapBindings, assigns slots 1 and 2 to c and d and slot
 * 0 to the root layout, then marks the binding dirty. The rebind cycle only clears that mark.
 * bind() is how callers wrap an inflated view, after a layout tag check.
 */
package com.zenvafen.luckygold2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.zenvafen.luckygold2.R;

/**
 * Binding for activity_weblink, with no variables.
 */
public class ActivityWeblinkBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot 1 is R.id.progressBar and slot 2 is R.id.webView, which must line up with the casts to
     * c and d in the constructor.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.progressBar, 1);
        sViewsWithIds.put(R.id.webView, 2);
    }

    @NonNull
    public final android.widget.ProgressBar c;
    @NonNull
    public final android.webkit.WebView d;
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    /**
     * The field begins at -1 and becomes 1 during construction, so hasPendingBindings reports true
     * until the first executeBindings.
     */
    private long dirtyFlags = -1;

    public ActivityWeblinkBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Three slots are needed: index 0 for the root and 1 and 2 for the id'd views.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.c = (android.widget.ProgressBar) bindings[1];
        this.d = (android.webkit.WebView) bindings[2];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // A second bind() call on this root fails once this tag is cleared.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist in this layout, so any id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields are tracked, so this never asks for a rebind.
        return false;
    }

    @NonNull
    public static ActivityWeblinkBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The literal is the receiver of equals, so a null tag is rejected without a
        // NullPointerException.
        if (!"layout/activity_weblink_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityWeblinkBinding(bindingComponent, view);
    }
}
