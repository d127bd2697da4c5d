/*
 * Binds a dialog layout whose RelativeLayout root holds one image view and one text view, both
 * found by id. bindView rejects any root whose tag does not name this layout. The constructor
 * fills three slots through mapBindings, stores slots 1 and 2 in the public fields, clears the
 * root tag and asks for a rebind. With nothing bound, a rebind just clears the dirty flag.
 */
package com.zenvafen.luckygold2.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.zenvafen.luckygold2.R;

/**
 * Data binding for the dialog_sign_success_task layout.
 */
public class DialogSignSuccessTaskBinding extends android.databinding.ViewDataBinding {
    
    private static final android.databinding.ViewDataBinding.IncludedLayouts includes = null;
    
    private static final SparseIntArray viewsWithIds;
    static {
        // iv_sign_success gets slot 1 and tv_content_dialog slot 2; slot 0 is reserved for the
        // root.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.iv_sign_success, 1);
        viewsWithIds.put(R.id.tv_content_dialog, 2);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    public DialogSignSuccessTaskBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The array length 3 matches the root plus the two mapped ids; a new id at slot 3 would
        // need a length of 4.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, includes, viewsWithIds);
        this.signSuccessImage = (android.widget.ImageView) bindings[1];
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Clearing the tag after mapBindings has read it means this root cannot pass the check in
        // bindView again.
        this.rootLayout.setTag(null);
        this.contentText = (android.widget.TextView) bindings[2];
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
            // Any non-zero value counts as pending, so the initial all ones and the 0x1 from
            // invalidateAll both report true.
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
    public static DialogSignSuccessTaskBinding bindView(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The view tag does not match the expected layout.
        if (!"layout/dialog_sign_success_task_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag() );
        }
        return new DialogSignSuccessTaskBinding(bindingComponent, view);
    }
    @NonNull
    public final android.widget.ImageView signSuccessImage;
    @NonNull
    public final android.widget.TextView contentText;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Always false, as the layout declares no variables to accept.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
