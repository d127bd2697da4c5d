/*
 * Binds a layout whose LinearLayout root holds an included list layout, a content container, a
 * text entry field and a custom text view. The static block tells mapBindings that the root has
 * one include, tagged include_list, which goes into slot 1 as its own binding, while the plain
 * views take slots 2 to 4. The constructor adopts that child binding. Every invalidate, pending
 * check and execute pass on this binding is forwarded to the child, so the included views rebind
 * along with the parent.
 */
package com.zenvafen.luckygold2.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.zenvafen.luckygold2.R;

/**
 * Data binding for the fragment_app_details_task_img_push layout.
 */
public class FragmentAppDetailsTaskImgPushBinding extends android.databinding.ViewDataBinding {
    
    /**
     * Five entries, one for each of slots 0 to 4; only entry 0, the root, lists any includes.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts includes = new android.databinding.ViewDataBinding.IncludedLayouts(5);
    
    private static final SparseIntArray viewsWithIds;
    static {
        // Under slot 0, the include tagged include_list becomes slot 1 and is inflated from
        // R.layout.include_list; the three arrays line up by position.
        includes.setIncludes(0, new String[]{"include_list"},
            new int[]{1},
            new int[]{R.layout.include_list});
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.layoutContent, 2);
        viewsWithIds.put(R.id.etContent, 3);
        viewsWithIds.put(R.id.tvOperation, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public FragmentAppDetailsTaskImgPushBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Passes 1 as the local field count, where the bindings without an include pass 0.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, includes, viewsWithIds);
        this.contentEdit = (android.widget.EditText) bindings[3];
        // mapBindings has already built the child binding for slot 1, so it is only cast here.
        this.includeList = (IncludeListBinding) bindings[1];
        // Registers this binding as the child's container, so the child's rebind requests go
        // through this binding.
        setContainedBinding(this.includeList);
        this.contentLayout = (android.widget.LinearLayout) bindings[2];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.operationText = (com.solrodex.view.AnimationTextView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Uses bit 0x2 where the simpler bindings use 0x1; bit 0x1 is never set in this
                // class.
                dirtyFlags = 0x2L;
        }
        // Invalidating the child as well means a full rebind here also refreshes the included
        // views.
        this.includeList.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Checked after the lock is released, so this binding's monitor is not held while the
        // child takes its own.
        if (includeList.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Runs the child's pending bindings inside this pass, after this binding's own flags have
        // been cleared.
        executeBindingsOn(this.includeList);
    }
    // dirty flag
    private long dirtyFlags = 0xffffffffffffffffL;

    ///
    /// @param view The inflated root view of the layout
    /// @return The binding for the view; throws if the view tag does not match the layout.
    ///
    @NonNull
    public static FragmentAppDetailsTaskImgPushBinding bindView(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The view tag does not match the expected layout.
        if (!"layout/fragment_app_details_task_img_push_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag() );
        }
        return new FragmentAppDetailsTaskImgPushBinding(bindingComponent, view);
    }
    @NonNull
    public final android.widget.EditText contentEdit;
    @Nullable
    public final com.zenvafen.luckygold2.databinding.IncludeListBinding includeList;
    @NonNull
    public final android.widget.LinearLayout contentLayout;
    @NonNull
    public final com.solrodex.view.AnimationTextView operationText;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
