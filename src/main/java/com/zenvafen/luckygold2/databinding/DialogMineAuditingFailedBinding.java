/*
 * Gives typed access to a small dialog layout: a RelativeLayout root, a content text view and a
 * second view of a custom text type, both found by id. bindView accepts the root only when its tag
 * names this layout. The constructor maps the tree into a three-slot array, casts slots 1 and 2
 * into the public fields and marks the binding dirty. No data flows into the views through this
 * binding.
 */
package com.zenvafen.luckygold2.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.zenvafen.luckygold2.R;

/**
 * Data binding for the dialog_mine_auditing_failed layout.
 */
public class DialogMineAuditingFailedBinding extends android.databinding.ViewDataBinding {
    
    private static final android.databinding.ViewDataBinding.IncludedLayouts includes = null;
    
    /**
     * The two child ids take slots 1 and 2; slot 0 belongs to the root, which is why mapBindings
     * is given a size of 3.
     */
    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.tv_content_auditing, 1);
        viewsWithIds.put(R.id.tv_ok_dialog_mine, 2);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    public DialogMineAuditingFailedBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, includes, viewsWithIds);
        this.contentText = (android.widget.TextView) bindings[1];
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Slot 2 is the view with id tv_ok_dialog_mine; if the layout declares another class
        // there, this cast throws ClassCastException.
        this.okButton = (com.solrodex.view.AnimationTextView) bindings[2];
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
            // Non-zero means invalidateAll has run since the last executeBindings.
            return dirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // This lock pairs with the one in invalidateAll, so a flag set on another thread is
            // neither lost nor read half-written.
            dirtyFlags = this.dirtyFlags;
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
    public static DialogMineAuditingFailedBinding bindView(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The view tag does not match the expected layout.
        if (!"layout/dialog_mine_auditing_failed_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag() );
        }
        return new DialogMineAuditingFailedBinding(bindingComponent, view);
    }
    @NonNull
    public final android.widget.TextView contentText;
    @NonNull
    public final com.solrodex.view.AnimationTextView okButton;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
