/*
 * Exposes the six views of the fragment_share_img_normal layout: a frame layout root and five
 * id-mapped children. The constructor runs mapBindings into a 6-slot array and casts each slot to
 * its field; slot order follows the id table, not the order of the field declarations. dirtyFlags
 * is the only mutable state, set by invalidateAll and cleared by executeBindings. No view content
 * is set by a binding pass.
 */
package com.zenvafen.luckygold2.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvafen.luckygold2.R;

public class FragmentShareImgNormalBinding extends android.databinding.ViewDataBinding {

    @android.support.annotation.Nullable
    private final static android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    @android.support.annotation.Nullable
    private final static SparseIntArray sViewsWithIds;

    // view ids and their slots in the mapped bindings
    static {
        // Slot numbers follow this table, so tvTaskReward is slot 1 and ivPicture is slot 4, even
        // though the fields are declared in another order.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tvTaskReward, 1);
        sViewsWithIds.put(R.id.tvFriendReward, 2);
        sViewsWithIds.put(R.id.tvFriendNumber, 3);
        sViewsWithIds.put(R.id.ivPicture, 4);
        sViewsWithIds.put(R.id.tvOperation, 5);
    }

    // views
    @android.support.annotation.NonNull
    public final ImageView ivPicture;
    /**
     * Public root taken from slot 0.
     */
    @android.support.annotation.NonNull
    public final FrameLayout rootLayout;
    @android.support.annotation.NonNull
    public final TextView tvFriendNumber;
    @android.support.annotation.NonNull
    public final TextView tvFriendReward;
    @android.support.annotation.NonNull
    public final com.solrodex.view.AnimationTextView tvOperation;
    @android.support.annotation.NonNull
    public final TextView tvTaskReward;

    public FragmentShareImgNormalBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        super(bindingComponent, root, 0);
        // 6 slots: the root plus five ids, indexes 0 to 5.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        // Reads slot 4 because that is where the table put R.id.ivPicture.
        this.ivPicture = (ImageView) bindings[4];
        this.rootLayout = (FrameLayout) bindings[0];
        // Clears the root's layout tag after mapping. The same view then fails the check in bind.
        this.rootLayout.setTag(null);
        this.tvFriendNumber = (TextView) bindings[3];
        this.tvFriendReward = (TextView) bindings[2];
        this.tvOperation = (com.solrodex.view.AnimationTextView) bindings[5];
        this.tvTaskReward = (TextView) bindings[1];
        // Attaches the finished binding to the root view.
        setRootTag(root);
        // Sets the flag to 1 and schedules the first pass.
        invalidateAll();
    }
    /**
     * Nonzero from the start (-1), so hasPendingBindings is already true during construction.
     */
    private long dirtyFlags = -1;

    /**
     * Writes the flag under the lock, then requests a rebind without holding it.
     */
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * True whenever any dirty bit is set.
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
        // Takes and clears the flag in one lock, so an invalidation during the pass is kept for
        // the next one.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
    @android.support.annotation.NonNull
    public static FragmentShareImgNormalBinding bind(@android.support.annotation.NonNull View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A view whose tag is not "layout/fragment_share_img_normal_0", including an untagged
        // view, makes this throw.
        if (!"layout/fragment_share_img_normal_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentShareImgNormalBinding(bindingComponent, view);
    }

    /**
     * No variables exist, so every id returns false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * No observed fields, so no change is ever reported.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
