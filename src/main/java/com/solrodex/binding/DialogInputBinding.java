/*
 * Data-binding class for the dialog_input layout: a title, an input field, left and right texts
 * and a divider view between them, under a tagged root. It has no variables or included layouts,
 * so a binding pass does nothing beyond clearing the dirty flag.
 */
package com.solrodex.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solrodex.R;

public class DialogInputBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    public final EditText etInput;
    @NonNull
    public final TextView tvLeft;
    @NonNull
    public final TextView tvRight;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final View divider;
    private long mDirtyFlags;

    public DialogInputBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observable fields are tracked.
        super(bindingComponent, root, 0);
        // All bits dirty until invalidateAll sets the single bit.
        this.mDirtyFlags = -1L;
        // Six slots: root at 0, then the five views from the id map.
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.etInput = (EditText) bindings[2];
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the binding tag the root carried so it could be found.
        this.rootLayout.setTag(null);
        this.tvLeft = (TextView) bindings[3];
        this.tvRight = (TextView) bindings[5];
        this.tvTitle = (TextView) bindings[1];
        this.divider = (View) bindings[4];
        // Lets the binding be looked up later from its root view.
        setRootTag(root);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // One dirty bit, reported by hasPendingBindings until a pass clears it.
            this.mDirtyFlags = 1L;
        }

        // Queues the rebind rather than binding immediately.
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
            // Read and cleared under the lock so a later invalidation is kept.
            this.mDirtyFlags = 0L;
        }

    }

    @NonNull
    public static DialogInputBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws RuntimeException for any view not tagged as a dialog_input root.
        if (!"layout/dialog_input_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        } else {
            return new DialogInputBinding(bindingComponent, view);
        }
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // tvTitle fills slot 1, etInput 2, tvLeft 3, viewWire 4 as divider, tvRight 5.
        sViewsWithIds.put(R.id.tvTitle, 1);
        sViewsWithIds.put(R.id.etInput, 2);
        sViewsWithIds.put(com.zenvafen.luckygold2.R.id.tvLeft, 3);
        sViewsWithIds.put(R.id.viewWire, 4);
        sViewsWithIds.put(com.zenvafen.luckygold2.R.id.tvRight, 5);
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Always false: the layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
