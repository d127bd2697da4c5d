/*
 * Binds the activity_home_news layout, whose LinearLayout root holds one included include_list
 * layout. Unlike a plain layout, this binding owns a child IncludeListBinding. Invalidation is
 * forwarded to the child, a pending check asks the child too, and a pass runs the child's bindings
 * after clearing its own flag. The static block declares the include instead of an id table.
 */
package com.zenvafen.luckygold2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.zenvafen.luckygold2.R;

public class ActivityHomeNewsBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds ;
    private  long dirtyFlags;
    @Nullable
    public final IncludeListBinding includeList;
    @NonNull
    private final LinearLayout rootLayout;
    public ActivityHomeNewsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Passes 1 as the observed local field count, while onFieldChange still reports no handled
        // change.
        super(bindingComponent, root, 1);
        this.dirtyFlags = -1;
        // There are two slots: the root at 0 and the included binding at 1, as declared by
        // setIncludes in the static block.
        Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.includeList = (IncludeListBinding) bindings[1];
        // Registers the included binding as a child, so its rebinding is tied to this parent.
        setContainedBinding(this.includeList);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // includeList is assigned above before this call, which matters because invalidateAll
        // dereferences it.
        invalidateAll();
    }
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 2;
        }
        // The child is invalidated too, so a full refresh of this layout also refreshes the
        // included list.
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
        // Pending work in the child counts as pending for the parent, even when the parent's own
        // flag is 0.
        if (this.includeList.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
        // Runs the child's pending bindings after the parent's flag is cleared.
        executeBindingsOn(this.includeList);
    }

    @NonNull
    public static ActivityHomeNewsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/activity_home_news_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityHomeNewsBinding(bindingComponent, view);
    }

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(2);
        // For the view in slot 0, the include tagged include_list is bound into slot 1 using
        // R.layout.include_list.
        sIncludes.setIncludes(0, new String[]{"include_list"}, new int[]{1}, new int[]{R.layout.include_list});
        // No id table exists, because the include is the only view this binding exposes.
        sViewsWithIds = null;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
