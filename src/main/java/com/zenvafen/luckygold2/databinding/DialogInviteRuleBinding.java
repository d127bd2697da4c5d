/*
 * Wraps an inflated dialog layout whose RelativeLayout root holds three text views, each reached
 * by id. The constructor fills a four-slot array from the view tree, assigns slots 1 to 3 to the
 * public fields, releases the root's layout tag and requests a rebind. Nothing is bound to data,
 * so a rebind only resets the pending flag.
 */
package com.zenvafen.luckygold2.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.zenvafen.luckygold2.R;

/**
 * Data binding for the dialog_invite_rule layout.
 */
public class DialogInviteRuleBinding extends android.databinding.ViewDataBinding {
    
    private static final android.databinding.ViewDataBinding.IncludedLayouts includes = null;
    
    /**
     * Slot numbers here must match the casts in the constructor: tvTitle goes to titleText,
     * tvContent to contentText and tvOperation to operationText.
     */
    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.tvTitle, 1);
        viewsWithIds.put(R.id.tvContent, 2);
        viewsWithIds.put(R.id.tvOperation, 3);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    public DialogInviteRuleBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // mapBindings fills the array from the root down; the size 4 is one past the highest slot
        // used, 3.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, includes, viewsWithIds);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentText = (android.widget.TextView) bindings[2];
        // The cast fails while the binding is being built if the tvOperation view in the layout is
        // a different class.
        this.operationText = (com.solrodex.view.UITextView) bindings[3];
        this.titleText = (android.widget.TextView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any earlier value, including the initial all ones,
                // becomes exactly 0x1.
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
    public static DialogInviteRuleBinding bindView(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The view tag does not match the expected layout.
        if (!"layout/dialog_invite_rule_0".equals(view.getTag())) {
            // Also reached for a null tag, because equals is called on the literal rather than on
            // the tag.
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag() );
        }
        return new DialogInviteRuleBinding(bindingComponent, view);
    }
    @NonNull
    public final android.widget.TextView contentText;
    @NonNull
    public final com.solrodex.view.UITextView operationText;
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
