/*
 * Binds an inflated dialog layout with a title, a text entry field, a custom button and two
 * further text views, all found by id under a RelativeLayout root. The constructor fills a
 * six-slot array through mapBindings and casts each slot to its field, so the layout must keep
 * those view types. A rebind has no bound expressions to run; it only clears the pending flag that
 * invalidateAll sets.
 */
package com.zenvafen.luckygold2.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.zenvafen.luckygold2.R;

/**
 * Data binding for the dialog_public_bind layout.
 */
public class DialogPublicBindBinding extends android.databinding.ViewDataBinding {
    
    private static final android.databinding.ViewDataBinding.IncludedLayouts includes = null;
    
    private static final SparseIntArray viewsWithIds;
    static {
        // Five ids in slots 1 to 5, plus the root at slot 0, give the six-slot array below; adding
        // a view id means raising that size as well.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.tv_title, 1);
        viewsWithIds.put(R.id.et_code, 2);
        viewsWithIds.put(R.id.bt_code, 3);
        viewsWithIds.put(R.id.tvLeft, 4);
        viewsWithIds.put(R.id.tvRight, 5);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    public DialogPublicBindBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, includes, viewsWithIds);
        // bt_code sits in slot 3 and et_code in slot 2, so each assignment follows the slot
        // number, not the order of the map.
        this.codeButton = (com.solrodex.view.AnimationButton) bindings[3];
        this.codeEdit = (android.widget.EditText) bindings[2];
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Dropping the root tag after mapping leaves bindView unable to accept this root a second
        // time.
        this.rootLayout.setTag(null);
        this.leftText = (com.solrodex.view.UITextView) bindings[4];
        this.rightText = (com.solrodex.view.UITextView) bindings[5];
        this.titleText = (android.widget.TextView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x1 is ever set here, so any non-zero value means one pending rebind.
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
    public static DialogPublicBindBinding bindView(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The view tag does not match the expected layout.
        if (!"layout/dialog_public_bind_0".equals(view.getTag())) {
            // The message shows the tag actually found, which may be null.
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag() );
        }
        return new DialogPublicBindBinding(bindingComponent, view);
    }
    @NonNull
    public final com.solrodex.view.AnimationButton codeButton;
    @NonNull
    public final android.widget.EditText codeEdit;
    @NonNull
    public final com.solrodex.view.UITextView leftText;
    @NonNull
    public final com.solrodex.view.UITextView rightText;
    @NonNull
    public final android.widget.TextView titleText;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable id is known here, so every call reports it as not handled.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
