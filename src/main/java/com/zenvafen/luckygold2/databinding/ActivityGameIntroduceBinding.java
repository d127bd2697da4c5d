/*
 * Binds the activity_game_introduce layout: a LinearLayout root holding a RecyclerView and a
 * TextView. The constructor maps both views once through the two-entry slot table in the static
 * block. A locked dirty flag shared by invalidateAll, hasPendingBindings and executeBindings
 * records whether a pass is pending. Since nothing is bound by expression, a pass only clears that
 * flag.
 */
package com.zenvafen.luckygold2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvafen.luckygold2.R;

public class ActivityGameIntroduceBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds ;
    private  long dirtyFlags;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView tvIntroduce;
    public ActivityGameIntroduceBinding(@NonNull DataBindingComponent bindingComponent, @NonNull  View root) {
        super(bindingComponent, root, 0);
        this.dirtyFlags = -1;
        // There are three slots: root 0, recyclerView 1 and tvIntroduce 2, matching the static
        // table.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root's tag after mapping.
        this.rootLayout.setTag(null);
        this.recyclerView = (RecyclerView) bindings[1];
        this.tvIntroduce = (TextView) bindings[2];
        // Stores this binding on the root and then marks it dirty so the first pass is scheduled.
        setRootTag(root);
        invalidateAll();
    }
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 1;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
                // Any nonzero flag, whether the constructor's value or 1 from invalidateAll,
                // reports a pending pass.
                if (dirtyFlags != 0) {
                    return true;
                }
        }
        return false;
    }
    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flag is the whole pass, because the layout has no expressions.
            this.dirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityGameIntroduceBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only this layout's root tag is accepted. Any other tag throws.
        if (!"layout/activity_game_introduce_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityGameIntroduceBinding(bindingComponent, view);
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recyclerView, 1);
        sViewsWithIds.put(R.id.tvIntroduce, 2);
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
