/*
 * Captures the invite ranking layout's views into fields for code that fills them directly; no
 * values are bound here. The constructor maps fourteen slots, clears the root's tag and marks the
 * binding dirty. Each binding pass only resets dirtyFlags to zero without touching any view, so
 * hasPendingBindings reports true only between an invalidation and the next pass.
 */
package com.zenvafen.luckygold2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvafen.luckygold2.R;
import com.solrodex.view.AnimationTextView;
import com.solrodex.view.RoundImageView;

public class InviteRankFragmentBinding extends ViewDataBinding {

    /**
     * Null because the layout has no included layouts.
     */
    private static final IncludedLayouts includes = null;

    /**
     * Maps the thirteen non-root view ids to indices 1 through 13.
     */
    private static final SparseIntArray viewsWithIds;

    @NonNull
    public final RoundImageView avatarImage;

    @NonNull
    public final ImageView pictureImage1;

    @NonNull
    public final LinearLayout inviteLayout;

    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final RecyclerView inviteRecycler;

    @NonNull
    public final RecyclerView rewardRecycler;

    @NonNull
    public final TextView incomeText;

    @NonNull
    public final TextView lastItemText;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView name1Text;

    @NonNull
    public final TextView nameDisText;

    @NonNull
    public final TextView numberText;

    @NonNull
    public final TextView rank1Text;

    @NonNull
    public final AnimationTextView ruleButton;

    /**
     * Bit 1 is the only flag ever set; the initial -1 is replaced in the constructor.
     */
    private long dirtyFlags = -1;

    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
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
        // Resets the flag under the lock so hasPendingBindings turns false. No view is written
        // because there is no bound data.
        synchronized (this) {
            long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
    }

    public InviteRankFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Fourteen slots: the root at 0 and the thirteen id-mapped views after it.
        final Object[] bindings = mapBindings(bindingComponent, root, 14, includes, viewsWithIds);

        this.avatarImage = (RoundImageView) bindings[1];
        this.pictureImage1 = (ImageView) bindings[12];
        this.inviteLayout = (LinearLayout) bindings[9];
        this.rootLayout = (LinearLayout) bindings[0];
        // Only the root's tag is cleared; every other view is found by id and keeps its tag.
        this.rootLayout.setTag(null);
        this.inviteRecycler = (RecyclerView) bindings[7];
        this.rewardRecycler = (RecyclerView) bindings[13];
        this.incomeText = (TextView) bindings[4];
        this.lastItemText = (TextView) bindings[6];
        this.nameText = (TextView) bindings[2];
        this.name1Text = (TextView) bindings[11];
        this.nameDisText = (TextView) bindings[3];
        this.numberText = (TextView) bindings[5];
        this.rank1Text = (TextView) bindings[10];
        this.ruleButton = (AnimationTextView) bindings[8];
        setRootTag(root);
        // Leaves one pending pass, which only clears the flag.
        invalidateAll();
    }

    @NonNull
    public static InviteRankFragmentBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        //fragment_invite_rank
        Object tag = view.getTag();
        // A root whose tag is not exactly this string, including a null tag, causes a
        // RuntimeException.
        if (!"layout/fragment_invite_rank_0".equals(tag)) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new InviteRankFragmentBinding(component, view);
    }

    static {
        viewsWithIds = new SparseIntArray();
        // These indices must match the casts in the constructor. For example, ivAvatar at 1
        // becomes avatarImage and ivPicture1 at 12 becomes pictureImage1.
        viewsWithIds.put(R.id.ivAvatar, 1);
        viewsWithIds.put(R.id.tvName, 2);
        viewsWithIds.put(R.id.tvNameDis, 3);
        viewsWithIds.put(R.id.tvIncome, 4);
        viewsWithIds.put(R.id.tvNumber, 5);
        viewsWithIds.put(R.id.tvLastItem, 6);
        viewsWithIds.put(R.id.rvInvite, 7);
        viewsWithIds.put(R.id.tvRuleButton, 8);
        viewsWithIds.put(R.id.llInvite, 9);
        viewsWithIds.put(R.id.tvRank1, 10);
        viewsWithIds.put(R.id.tvName1, 11);
        viewsWithIds.put(R.id.ivPicture1, 12);
        viewsWithIds.put(R.id.rvReward, 13);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist, so every id returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so this never asks for a rebind.
        return false;
    }
}
