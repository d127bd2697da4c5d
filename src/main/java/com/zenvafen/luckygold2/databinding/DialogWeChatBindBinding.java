/*
 * Gives typed access to a dialog layout holding two custom text views under a RelativeLayout root.
 * bindView accepts the root only when its tag names this layout. The constructor maps the tree
 * into three slots, stores slots 1 and 2 as the public fields, clears the root tag and marks a
 * rebind pending. Nothing is data-bound, so a rebind only clears that mark.
 */
package com.zenvafen.luckygold2.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.zenvafen.luckygold2.R;

/**
 * Data binding for the dialog_we_chat_bind layout.
 */
public class DialogWeChatBindBinding extends android.databinding.ViewDataBinding {
    
    private static final android.databinding.ViewDataBinding.IncludedLayouts includes = null;
    
    private static final SparseIntArray viewsWithIds;
    static {
        // tvLeft is mapped to slot 1 and tvRight to slot 2; slot 0 is the root.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.tvLeft, 1);
        viewsWithIds.put(R.id.tvRight, 2);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    public DialogWeChatBindBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The length 3 must stay one above the highest slot in viewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, includes, viewsWithIds);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Both text views share one custom type; a layout that declares either as another class
        // makes these casts throw.
        this.leftText = (com.solrodex.view.UITextView) bindings[1];
        this.rightText = (com.solrodex.view.UITextView) bindings[2];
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
            // Pending from construction until executeBindings runs, then again after each
            // invalidateAll.
            return dirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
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
    public static DialogWeChatBindBinding bindView(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The view tag does not match the expected layout.
        if (!"layout/dialog_we_chat_bind_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag() );
        }
        return new DialogWeChatBindBinding(bindingComponent, view);
    }
    @NonNull
    public final com.solrodex.view.UITextView leftText;
    @NonNull
    public final com.solrodex.view.UITextView rightText;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every id is refused, since the layout defines no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
