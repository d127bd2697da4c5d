/*
 * Binds a toolbar layout and exposes its parts as public fields, so callers can set titles, icons
 * and click handlers directly. A static table maps each view id to a fixed slot in the array that
 * mapBindings fills. The constructor reads each field from its slot, and slot 0 is kept for the
 * root Toolbar. There are no variables, so the dirty flag only records whether executeBindings has
 * run since the last invalidateAll. bind rejects any view not tagged for the include_toolbar
 * layout.
 */
package com.solrodex.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solrodex.R;
import com.solrodex.view.AnimationRelativeLayout;

public class ToolbarBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot numbers here must match the indexes the constructor reads. Changing one without the
        // other puts the wrong view in a field, which fails with a ClassCastException when the
        // view types differ.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layoutLeft, 1);
        sViewsWithIds.put(R.id.ivLeft, 2);
        // tvLeft and tvRight take their ids from the com.zenvafen.luckygold2 R class, not
        // com.solrodex.R. The layout must use those same ids, or these slots stay null.
        sViewsWithIds.put(com.zenvafen.luckygold2.R.id.tvLeft, 3);
        sViewsWithIds.put(R.id.layoutMiddle, 4);
        sViewsWithIds.put(R.id.tvTitle, 5);
        sViewsWithIds.put(R.id.layoutRight, 6);
        sViewsWithIds.put(R.id.ivRight, 7);
        sViewsWithIds.put(com.zenvafen.luckygold2.R.id.tvRight, 8);
    }

    // views
    @NonNull
    public final ImageView ivLeft;
    @NonNull
    public final ImageView ivRight;
    @NonNull
    public final AnimationRelativeLayout layoutLeft;
    @NonNull
    public final RelativeLayout layoutMiddle;
    @NonNull
    public final AnimationRelativeLayout layoutRight;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView tvLeft;
    @NonNull
    public final TextView tvRight;
    @NonNull
    public final TextView tvTitle;
    /**
     * Non-zero from the start, so hasPendingBindings is true until the first executeBindings
     * clears it.
     */
    private long dirtyFlags = -1;

    public ToolbarBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Nine slots: the root at index 0 plus the eight id-mapped views at 1 to 8.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.ivLeft = (ImageView) bindings[2];
        this.ivRight = (ImageView) bindings[7];
        this.layoutLeft = (AnimationRelativeLayout) bindings[1];
        this.layoutMiddle = (RelativeLayout) bindings[4];
        this.layoutRight = (AnimationRelativeLayout) bindings[6];
        this.toolbar = (Toolbar) bindings[0];
        // The root's layout tag has already served bind's check, so it is cleared; setRootTag then
        // records this binding on the root.
        this.toolbar.setTag(null);
        this.tvLeft = (TextView) bindings[3];
        this.tvRight = (TextView) bindings[8];
        this.tvTitle = (TextView) bindings[5];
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
            // Taking and resetting the flags in one locked step keeps a concurrent invalidateAll
            // from being lost.
            this.dirtyFlags = 0;
        }
    }

    @NonNull
    public static ToolbarBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/include_toolbar_0".equals(view.getTag())) {
            // A view tagged for another layout, for example pager_loading, fails here, and its
            // actual tag is printed in the message.
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ToolbarBinding(bindingComponent, view);
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
