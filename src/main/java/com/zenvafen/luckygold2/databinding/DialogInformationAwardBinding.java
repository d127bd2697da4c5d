/*
 * Exposes an image, an award text and an action text inside a dialog, without data variables.
 * mapBindings builds a four-slot array. The constructor casts slots 1 to 3 into the fields, keeps
 * slot 0 as the root, clears the root's layout tag and marks everything dirty. Its rebind cycle
 * only flips one flag from 1 to 0, so the dialog code writes the picture and award text itself.
 * bind() creates the binding only for a view carrying this layout's tag.
 */
package com.zenvafen.luckygold2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.zenvafen.luckygold2.R;

/**
 * Binding for dialog_information_award, with no variables.
 */
public class DialogInformationAwardBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * R.id.ivPicture is 1, R.id.tvAward is 2 and R.id.tvOperation is 3. The constructor casts
     * those slots to ImageView, TextView and the custom text view.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivPicture, 1);
        sViewsWithIds.put(R.id.tvAward, 2);
        sViewsWithIds.put(R.id.tvOperation, 3);
    }

    @NonNull
    public final android.widget.ImageView ivPicture;
    @NonNull
    public final android.widget.TextView tvAward;
    @NonNull
    public final com.solrodex.view.AnimationTextView tvOperation;
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    /**
     * Shared between invalidateAll, hasPendingBindings and executeBindings under this binding's
     * lock.
     */
    private long dirtyFlags = -1;

    public DialogInformationAwardBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The size is 4: slot 0 for the root and slots 1 to 3 for the mapped ids.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.ivPicture = (android.widget.ImageView) bindings[1];
        this.tvAward = (android.widget.TextView) bindings[2];
        this.tvOperation = (com.solrodex.view.AnimationTextView) bindings[3];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // With the root's tag now null, another bind() on this view throws.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        // The rebind ends in executeBindings, which only clears the flag here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variable id gets false, because the layout defines no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so this never reports a change that needs a rebind.
        return false;
    }

    @NonNull
    public static DialogInformationAwardBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Anything other than the exact tag string, including null, results in a RuntimeException
        // that shows the bad tag.
        if (!"layout/dialog_information_award_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogInformationAwardBinding(bindingComponent, view);
    }
}
