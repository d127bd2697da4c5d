/*
 * Data-binding class for the dialog_bottom layout, giving access to an image, a list and an
 * animated exit text under a tagged root. With no variables or included layouts, its binding pass
 * only resets the dirty flag.
 */
package com.solrodex.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.solrodex.R;
import com.solrodex.view.AnimationTextView;

public class DialogBottomBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final ImageView nullImage;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final AnimationTextView exitText;
    private long mDirtyFlags;

    public DialogBottomBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // No observable fields are tracked.
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // Four slots: the tagged root at 0 plus the three views named in the id map.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.nullImage = (ImageView) bindings[1];
        this.rootLayout = (LinearLayout) bindings[0];
        // The root's binding tag is cleared once the view has been found.
        this.rootLayout.setTag(null);
        this.recyclerView = (RecyclerView) bindings[2];
        this.exitText = (AnimationTextView) bindings[3];
        // Links this binding to the root so it can be retrieved from the view.
        setRootTag(root);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // One dirty bit, cleared by the next binding pass.
            this.mDirtyFlags = 1L;
        }

        // The rebind is scheduled rather than run at once.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            // Taken and reset under the lock so a concurrent invalidation sets it again
            // afterwards.
            this.mDirtyFlags = 0L;
        }

    }

    @NonNull
    public static DialogBottomBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws RuntimeException unless the view is the root of a dialog_bottom inflation, whose
        // tag matches this string.
        if (!"layout/dialog_bottom_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        } else {
            return new DialogBottomBinding(bindingComponent, view);
        }
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // ivNull maps to slot 1 (nullImage), recyclerView to slot 2, tvExit to slot 3 (exitText).
        sViewsWithIds.put(R.id.ivNull, 1);
        sViewsWithIds.put(R.id.recyclerView, 2);
        sViewsWithIds.put(R.id.tvExit, 3);
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Rejects every variable id, as the layout declares none.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
