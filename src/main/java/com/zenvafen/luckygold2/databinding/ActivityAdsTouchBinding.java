/*
 * Holds typed references to one inflated layout's views: a LinearLayout root plus three children
 * found by id. bindView checks the root's layout tag and then calls the constructor. The
 * constructor has mapBindings walk the view tree into a four-slot array, casts each slot into a
 * field, clears the root tag and schedules a first rebind. No variables or observed fields are
 * bound, so the dirty flag only marks whether a rebind is pending.
 */
package com.zenvafen.luckygold2.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.zenvafen.luckygold2.R;

/**
 * Data binding for the activity_ads_touch layout.
 */
public class ActivityAdsTouchBinding extends android.databinding.ViewDataBinding {
    
    private static final android.databinding.ViewDataBinding.IncludedLayouts includes = null;
    
    /**
     * Slot 0 is kept for the root, so these three ids fill slots 1 to 3 of the bindings array.
     */
    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.layoutContent, 1);
        viewsWithIds.put(R.id.fl_adBanner, 2);
        viewsWithIds.put(R.id.recyclerView, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    /**
     * Field initializers run once super returns, so dirtyFlags starts as all ones and
     * invalidateAll below then narrows it to 0x1.
     */
    public ActivityAdsTouchBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, includes, viewsWithIds);
        // Slot 2 holds the view with id fl_adBanner; the cast throws ClassCastException unless the
        // layout declares that view a FrameLayout.
        this.flAction = (android.widget.FrameLayout) bindings[2];
        this.flBanner = (android.widget.LinearLayout) bindings[1];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // The tag is cleared only after mapping, so a later bindView on this same root finds no
        // matching tag and throws.
        this.rootLayout.setTag(null);
        this.recyclerView = (android.support.v7.widget.RecyclerView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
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
            dirtyFlags = this.dirtyFlags;
            // Taking and zeroing the flags in one locked step makes hasPendingBindings report
            // false afterwards.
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
    public static ActivityAdsTouchBinding bindView(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The view tag does not match the expected layout.
        if (!"layout/activity_ads_touch_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag() );
        }
        return new ActivityAdsTouchBinding(bindingComponent, view);
    }
    @NonNull
    public final android.widget.FrameLayout flAction;
    @NonNull
    public final android.widget.LinearLayout flBanner;
    @NonNull
    public final android.support.v7.widget.RecyclerView recyclerView;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Rejects every id, as the layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
