/*
 * Exposes the ten views of the fragment_share_img_classics layout as public final fields,
 * including the root linear layout. mapBindings fills a 10-slot array, with the root in slot 0 and
 * the nine ids from the static table in slots 1 to 9. Each slot is cast into its field.
 * invalidateAll, hasPendingBindings and executeBindings share the dirtyFlags field to track a
 * binding pass. That pass updates nothing, because the layout has no variables.
 */
package com.zenvafen.luckygold2.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvafen.luckygold2.R;

public class FragmentShareImgClassicsBinding extends android.databinding.ViewDataBinding {

    /**
     * Null: the layout pulls in no included layouts.
     */
    @android.support.annotation.Nullable
    private final static android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    @android.support.annotation.Nullable
    private final static SparseIntArray sViewsWithIds;

    // view ids and their slots in the mapped bindings
    static {
        // Fixed slot numbers for each view id. The constructor reads the same numbers back, for
        // example tvTotalReward from slot 5.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ivPicture, 1);
        sViewsWithIds.put(R.id.ivAvatar, 2);
        sViewsWithIds.put(R.id.tvUserId, 3);
        sViewsWithIds.put(R.id.tvTotalRewardName, 4);
        sViewsWithIds.put(R.id.tvTotalReward, 5);
        sViewsWithIds.put(R.id.tvTaskReward, 6);
        sViewsWithIds.put(R.id.tvFriendReward, 7);
        sViewsWithIds.put(R.id.tvFriendNumber, 8);
        sViewsWithIds.put(R.id.tvOperation, 9);
    }

    // views
    @android.support.annotation.NonNull
    public final com.solrodex.view.RoundImageView ivAvatar;
    @android.support.annotation.NonNull
    public final ImageView ivPicture;
    /**
     * Unlike several sibling bindings, the root is public here, so callers can use it directly as
     * well as through getRoot().
     */
    @android.support.annotation.NonNull
    public final LinearLayout rootLayout;
    @android.support.annotation.NonNull
    public final TextView tvFriendNumber;
    @android.support.annotation.NonNull
    public final TextView tvFriendReward;
    @android.support.annotation.NonNull
    public final com.solrodex.view.AnimationTextView tvOperation;
    @android.support.annotation.NonNull
    public final TextView tvTaskReward;
    @android.support.annotation.NonNull
    public final TextView tvTotalReward;
    @android.support.annotation.NonNull
    public final TextView tvTotalRewardName;
    @android.support.annotation.NonNull
    public final TextView tvUserId;

    public FragmentShareImgClassicsBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        super(bindingComponent, root, 0);
        // 10 slots: root plus nine mapped ids, indexes 0 to 9.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.ivAvatar = (com.solrodex.view.RoundImageView) bindings[2];
        this.ivPicture = (ImageView) bindings[1];
        this.rootLayout = (LinearLayout) bindings[0];
        // Removes the layout tag that placed the root in slot 0. After this, bind on the same view
        // throws.
        this.rootLayout.setTag(null);
        this.tvFriendNumber = (TextView) bindings[8];
        this.tvFriendReward = (TextView) bindings[7];
        this.tvOperation = (com.solrodex.view.AnimationTextView) bindings[9];
        this.tvTaskReward = (TextView) bindings[6];
        this.tvTotalReward = (TextView) bindings[5];
        this.tvTotalRewardName = (TextView) bindings[4];
        this.tvUserId = (TextView) bindings[3];
        // Attaches the binding to the root once every field is ready.
        setRootTag(root);
        // Sets the pending flag and schedules the first pass.
        invalidateAll();
    }
    /**
     * -1 sets every bit, so the binding reads as pending from the start.
     */
    private long dirtyFlags = -1;

    /**
     * Writes 1 under the lock before asking for a rebind, so the pass that follows sees work to
     * do.
     */
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Returns true until executeBindings has reset the flag.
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
        // Copy and clear in one locked block, so no invalidation is lost between the read and the
        // reset.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
    @android.support.annotation.NonNull
    public static FragmentShareImgClassicsBinding bind(@android.support.annotation.NonNull View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Only a view tagged "layout/fragment_share_img_classics_0" is accepted. A missing tag
        // compares as null and throws.
        if (!"layout/fragment_share_img_classics_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentShareImgClassicsBinding(bindingComponent, view);
    }

    /**
     * With no variables declared, every id returns false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * No field is observed, so this never reports a change.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
