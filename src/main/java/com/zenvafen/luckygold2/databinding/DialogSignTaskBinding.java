/*
 * Wraps a dialog layout whose RelativeLayout root holds a title text view, a content text view and
 * a custom text view, all found by id. bindView checks the root's layout tag and then constructs
 * the binding. The constructor fills a four-slot array via mapBindings, casts slots 1 to 3 into
 * the public fields, releases the root tag and schedules a rebind. No expressions are bound, so
 * executeBindings only clears the flag.
 */
package com.zenvafen.luckygold2.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.zenvafen.luckygold2.R;

/**
 * Data binding for the dialog_sign_task layout.
 */
public class DialogSignTaskBinding extends android.databinding.ViewDataBinding {
    
    private static final android.databinding.ViewDataBinding.IncludedLayouts includes = null;
    
    private static final SparseIntArray viewsWithIds;
    static {
        // tv_title_dialog_task, tv_content and tv_ok_dialog_task take slots 1, 2 and 3 in that
        // order.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.tv_title_dialog_task, 1);
        viewsWithIds.put(R.id.tv_content, 2);
        viewsWithIds.put(R.id.tv_ok_dialog_task, 3);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    public DialogSignTaskBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Size 4 covers slots 0 to 3; mapBindings puts the root itself at slot 0.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, includes, viewsWithIds);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentText = (android.widget.TextView) bindings[2];
        // Slot 3 must be the custom text view type in the layout, or this cast throws
        // ClassCastException when the binding is built.
        this.okText = (com.solrodex.view.AnimationTextView) bindings[3];
        this.titleText = (android.widget.TextView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the flags with 0x1 instead of ORing, so repeated calls leave the same
                // single pending bit.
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
            // Copying and zeroing happen under one lock, so an invalidateAll racing with this pass
            // is not lost between the read and the reset.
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
    public static DialogSignTaskBinding bindView(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The view tag does not match the expected layout.
        if (!"layout/dialog_sign_task_0".equals(view.getTag())) {
            // A null tag also lands here, since equals is called on the literal.
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag() );
        }
        return new DialogSignTaskBinding(bindingComponent, view);
    }
    @NonNull
    public final android.widget.TextView contentText;
    @NonNull
    public final com.solrodex.view.AnimationTextView okText;
    @NonNull
    public final android.widget.TextView titleText;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
