/*
 * Binds the fragment_share_img_individuality_page layout: a frame layout root holding two image
 * views. mapBindings fills a 3-slot array, with the root in slot 0 and ivPicture and ivQr in slots
 * 1 and 2 from the id table. The constructor then casts each slot into a public field. The
 * dirtyFlags field is shared by invalidateAll, hasPendingBindings and executeBindings to mark and
 * clear a pending pass.
 */
package com.zenvafen.luckygold2.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.zenvafen.luckygold2.R;

public class FragmentShareImgIndividualityPageBinding extends android.databinding.ViewDataBinding {

    @android.support.annotation.Nullable
    private final static android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    @android.support.annotation.Nullable
    private final static SparseIntArray sViewsWithIds;

    // view ids and their slots in the mapped bindings
    static {
        // ivPicture gets slot 1 and ivQr slot 2, matching the casts in the constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ivPicture, 1);
        sViewsWithIds.put(R.id.ivQr, 2);
    }

    // views
    @android.support.annotation.NonNull
    public final ImageView ivPicture;
    @android.support.annotation.NonNull
    public final ImageView ivQr;
    /**
     * The root frame layout is public here, taken from slot 0.
     */
    @android.support.annotation.NonNull
    public final FrameLayout rootLayout;

    public FragmentShareImgIndividualityPageBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        super(bindingComponent, root, 0);
        // 3 slots: root plus the two image ids.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.ivPicture = (ImageView) bindings[1];
        this.ivQr = (ImageView) bindings[2];
        this.rootLayout = (FrameLayout) bindings[0];
        // The consumed layout tag is removed, so a second bind on this view throws.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding pending and asks for a pass.
        invalidateAll();
    }
    /**
     * -1 sets every bit, so the binding is pending from construction.
     */
    private long dirtyFlags = -1;

    /**
     * Only the flag write is locked; requestRebind runs after it.
     */
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Reports true until executeBindings zeroes the flag.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the flag atomically with respect to invalidateAll.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
    @android.support.annotation.NonNull
    public static FragmentShareImgIndividualityPageBinding bind(@android.support.annotation.NonNull View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Requires the exact tag "layout/fragment_share_img_individuality_page_0"; otherwise it
        // throws with the tag in the message.
        if (!"layout/fragment_share_img_individuality_page_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentShareImgIndividualityPageBinding(bindingComponent, view);
    }

    /**
     * No variables to set, so every id is refused.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * Returns false since no field is observed.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
