/*
 * Captures the views of a second invite ranking layout. It uses the same first eight ids as
 * InviteRankFragmentBinding, followed by a task section instead of a reward list. Nothing is bound
 * from data: the constructor fills eleven slots and invalidates, and executeBindings just clears
 * dirtyFlags under the instance lock.
 */
package com.zenvafen.luckygold2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvafen.luckygold2.R;
import com.solrodex.view.AnimationTextView;
import com.solrodex.view.RoundImageView;

public class InviteRankSecondFragmentBinding extends ViewDataBinding {

    /**
     * Null because no layout is included.
     */
    private static final IncludedLayouts includes = null;

    private static final SparseIntArray viewsWithIds;

    @NonNull
    public final RoundImageView avatarImage;

    @NonNull
    public final LinearLayout taskLayout;

    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final RecyclerView inviteRecycler;

    @NonNull
    public final TextView incomeText;

    @NonNull
    public final TextView lastItemText;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView nameDisText;

    @NonNull
    public final TextView numberText;

    @NonNull
    public final AnimationTextView ruleButton;

    @NonNull
    public final AnimationTextView taskRankText;

    /**
     * Only bit 1 is used; the constructor's invalidateAll overwrites the starting -1.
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
            // True only between an invalidation and the next binding pass.
            return dirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        // Clears the flag under the lock; nothing else happens in a pass.
        synchronized (this) {
            long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
    }

    public InviteRankSecondFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Eleven slots: the root at 0 and ten id-mapped views at 1 to 10.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, includes, viewsWithIds);

        this.avatarImage = (RoundImageView) bindings[1];
        this.taskLayout = (LinearLayout) bindings[9];
        this.rootLayout = (LinearLayout) bindings[0];
        // The root alone has its tag reset.
        this.rootLayout.setTag(null);
        this.inviteRecycler = (RecyclerView) bindings[7];
        this.incomeText = (TextView) bindings[4];
        this.lastItemText = (TextView) bindings[6];
        this.nameText = (TextView) bindings[2];
        this.nameDisText = (TextView) bindings[3];
        this.numberText = (TextView) bindings[5];
        this.ruleButton = (AnimationTextView) bindings[8];
        this.taskRankText = (AnimationTextView) bindings[10];
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static InviteRankSecondFragmentBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        //fragment_invite_rank_second
        Object tag = view.getTag();
        // Rejects any root whose tag is not exactly this string, including a null tag, with a
        // RuntimeException.
        if (!"layout/fragment_invite_rank_second_0".equals(tag)) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new InviteRankSecondFragmentBinding(component, view);
    }

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.ivAvatar, 1);
        viewsWithIds.put(R.id.tvName, 2);
        viewsWithIds.put(R.id.tvNameDis, 3);
        viewsWithIds.put(R.id.tvIncome, 4);
        viewsWithIds.put(R.id.tvNumber, 5);
        viewsWithIds.put(R.id.tvLastItem, 6);
        viewsWithIds.put(R.id.rvInvite, 7);
        viewsWithIds.put(R.id.tvRuleButton, 8);
        // llTask at 9 and tvTaskRank at 10 become taskLayout and taskRankText. These indices must
        // match the constructor's casts.
        viewsWithIds.put(R.id.llTask, 9);
        viewsWithIds.put(R.id.tvTaskRank, 10);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so a field change never triggers a rebind.
        return false;
    }
}
