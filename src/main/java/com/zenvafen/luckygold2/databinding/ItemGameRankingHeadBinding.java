/*
 * Exposes the views of item_game_ranking_head, three ranked entries named One, Two and Three, each
 * with an avatar, a nickname and four texts for level and number labels and values. mapBindings
 * fills a 19-slot array, 18 ids plus the root, and the constructor casts each slot to its field.
 * The id map lists entry Two first, then One, then Three, so the slot numbers do not follow the
 * order the field names suggest. Only a pending flag is tracked.
 */
package com.zenvafen.luckygold2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.zenvafen.luckygold2.R;

public class ItemGameRankingHeadBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Entry Two uses slots 1 to 6, entry One slots 7 to 12 and entry Three slots 13 to 18,
        // each in the order avatar, nickname, level name, number name, level, number.
        sViewsWithIds.put(R.id.ivAvatarTwo, 1);
        sViewsWithIds.put(R.id.tvNicknameTwo, 2);
        sViewsWithIds.put(R.id.tvLevelNameTwo, 3);
        sViewsWithIds.put(R.id.tvNumberNameTwo, 4);
        sViewsWithIds.put(R.id.tvLevelTwo, 5);
        sViewsWithIds.put(R.id.tvNumberTwo, 6);
        sViewsWithIds.put(R.id.ivAvatarOne, 7);
        sViewsWithIds.put(R.id.tvNicknameOne, 8);
        sViewsWithIds.put(R.id.tvLevelNameOne, 9);
        sViewsWithIds.put(R.id.tvNumberNameOne, 10);
        sViewsWithIds.put(R.id.tvLevelOne, 11);
        sViewsWithIds.put(R.id.tvNumberOne, 12);
        sViewsWithIds.put(R.id.ivAvatarThree, 13);
        sViewsWithIds.put(R.id.tvNicknameThree, 14);
        sViewsWithIds.put(R.id.tvLevelNameThree, 15);
        sViewsWithIds.put(R.id.tvNumberNameThree, 16);
        sViewsWithIds.put(R.id.tvLevelThree, 17);
        sViewsWithIds.put(R.id.tvNumberThree, 18);
    }

    // non-zero while bindings are pending
    private long mDirtyFlags = -1L;

    // views
    @NonNull
    public final com.solrodex.view.RoundImageView avatarOne;
    @NonNull
    public final com.solrodex.view.RoundImageView avatarThree;
    @NonNull
    public final com.solrodex.view.RoundImageView avatarTwo;
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    public final TextView levelNameOne;
    @NonNull
    public final TextView levelNameThree;
    @NonNull
    public final TextView levelNameTwo;
    @NonNull
    public final TextView levelOne;
    @NonNull
    public final TextView levelThree;
    @NonNull
    public final TextView levelTwo;
    @NonNull
    public final TextView nicknameOne;
    @NonNull
    public final TextView nicknameThree;
    @NonNull
    public final TextView nicknameTwo;
    @NonNull
    public final TextView numberNameOne;
    @NonNull
    public final TextView numberNameThree;
    @NonNull
    public final TextView numberNameTwo;
    @NonNull
    public final TextView numberOne;
    @NonNull
    public final TextView numberThree;
    @NonNull
    public final TextView numberTwo;

    public ItemGameRankingHeadBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 19 is three entries of six views plus the root at slot 0.
        final Object[] bindings = mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds);
        // Avatar One reads slot 7, not slot 1, because entry Two comes first in the id map.
        this.avatarOne = (com.solrodex.view.RoundImageView) bindings[7];
        this.avatarThree = (com.solrodex.view.RoundImageView) bindings[13];
        this.avatarTwo = (com.solrodex.view.RoundImageView) bindings[1];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Within an entry the level name sits two slots after the avatar: 7 plus 2 gives 9 for
        // One, 13 plus 2 gives 15 for Three, and 1 plus 2 gives 3 for Two.
        this.levelNameOne = (TextView) bindings[9];
        this.levelNameThree = (TextView) bindings[15];
        this.levelNameTwo = (TextView) bindings[3];
        this.levelOne = (TextView) bindings[11];
        this.levelThree = (TextView) bindings[17];
        this.levelTwo = (TextView) bindings[5];
        this.nicknameOne = (TextView) bindings[8];
        this.nicknameThree = (TextView) bindings[14];
        this.nicknameTwo = (TextView) bindings[2];
        // Number names sit three slots after the avatar and numbers five after, so One reads 10
        // and 12, Three 16 and 18, and Two 4 and 6.
        this.numberNameOne = (TextView) bindings[10];
        this.numberNameThree = (TextView) bindings[16];
        this.numberNameTwo = (TextView) bindings[4];
        this.numberOne = (TextView) bindings[12];
        this.numberThree = (TextView) bindings[18];
        this.numberTwo = (TextView) bindings[6];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
                // A single bit is enough because the layout has no variables, so there is nothing
                // finer to mark dirty.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and clearing the flags under the lock leaves hasPendingBindings false; no
            // text is set here, so view contents must be set through the public fields.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ItemGameRankingHeadBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any root not tagged "layout/item_game_ranking_head_0".
        if (!"layout/item_game_ranking_head_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemGameRankingHeadBinding(bindingComponent, view);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
