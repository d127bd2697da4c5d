/*
 * Gives typed access to the views of the fragment_my layout. It has no layout variables and no
 * observable fields. The constructor runs mapBindings over the inflated tree, which fills an
 * 18-slot array: slot 0 is the tagged root and slots 1 to 17 come from the id table built in the
 * static block. Each slot is then cast into its final field. The one piece of mutable state is
 * dirtyFlags: invalidateAll sets it and asks for a rebind, hasPendingBindings reports it, and
 * executeBindings clears it. The static bind method is the checked way to wrap an already inflated
 * view.
 */
package com.zenvafen.luckygold2.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zenvafen.luckygold2.R;

public class FragmentMyBinding extends android.databinding.ViewDataBinding {

    /**
     * Null because the layout includes no other layouts, so mapBindings has no nested bindings to
     * build.
     */
    @android.support.annotation.Nullable
    private final static android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    @android.support.annotation.Nullable
    private final static SparseIntArray sViewsWithIds;

    // view ids and their slots in the mapped bindings
    static {
        // Each id maps to a fixed array slot. Slot 0 is missing on purpose: it holds the root
        // view, which mapBindings places by its layout tag rather than by id.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.scrollView, 1);
        sViewsWithIds.put(R.id.fl_bg_mine, 2);
        sViewsWithIds.put(R.id.iv_avatar_mine, 3);
        sViewsWithIds.put(R.id.tv_nickName_mine, 4);
        sViewsWithIds.put(R.id.tv_userId_mine, 5);
        sViewsWithIds.put(R.id.tv_setting_mine, 6);
        sViewsWithIds.put(R.id.tv_money_today_mine, 7);
        sViewsWithIds.put(R.id.tv_money_remind_mine, 8);
        sViewsWithIds.put(R.id.tv_money_all_mine, 9);
        sViewsWithIds.put(R.id.ll_withdraw_mine, 10);
        sViewsWithIds.put(R.id.ll_withdraw1_mine, 11);
        sViewsWithIds.put(R.id.ll_withdraw2_mine, 12);
        sViewsWithIds.put(R.id.ll_button_mine, 13);
        sViewsWithIds.put(R.id.layoutShare, 14);
        sViewsWithIds.put(R.id.layoutMoney, 15);
        sViewsWithIds.put(R.id.rv_list_mine, 16);
        sViewsWithIds.put(R.id.tv_version, 17);
    }

    // views
    @android.support.annotation.NonNull
    public final FrameLayout flBgMine;
    @android.support.annotation.NonNull
    public final com.solrodex.view.RoundImageView ivAvatarMine;
    @android.support.annotation.NonNull
    public final com.solrodex.view.AnimationLinearLayout layoutMoney;
    @android.support.annotation.NonNull
    public final com.solrodex.view.AnimationLinearLayout layoutShare;
    @android.support.annotation.NonNull
    public final LinearLayout llButtonMine;
    @android.support.annotation.NonNull
    public final com.solrodex.view.AnimationLinearLayout llWithdraw1Mine;
    @android.support.annotation.NonNull
    public final com.solrodex.view.AnimationLinearLayout llWithdraw2Mine;
    @android.support.annotation.NonNull
    public final LinearLayout llWithdrawMine;
    @android.support.annotation.NonNull
    public final android.support.v7.widget.RecyclerView rvListMine;
    @android.support.annotation.NonNull
    public final ScrollView scrollView;
    @android.support.annotation.NonNull
    public final android.support.v4.widget.SwipeRefreshLayout swipeRefreshLayout;
    @android.support.annotation.NonNull
    public final TextView tvMoneyAllMine;
    @android.support.annotation.NonNull
    public final TextView tvMoneyRemindMine;
    @android.support.annotation.NonNull
    public final TextView tvMoneyTodayMine;
    @android.support.annotation.NonNull
    public final TextView tvNickNameMine;
    @android.support.annotation.NonNull
    public final com.solrodex.view.AnimationTextView tvSettingMine;
    @android.support.annotation.NonNull
    public final TextView tvUserIdMine;
    @android.support.annotation.NonNull
    public final TextView tvVersion;

    /**
     * Every view field is final and assigned here exactly once, so all views are bound before the
     * object is handed out. The 0 passed to super means no observable fields are tracked.
     */
    public FragmentMyBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        super(bindingComponent, root, 0);
        // The count 18 is one root slot plus the 17 mapped ids, so indexes 0 to 17 all fit in the
        // array.
        final Object[] bindings = mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds);
        this.flBgMine = (FrameLayout) bindings[2];
        this.ivAvatarMine = (com.solrodex.view.RoundImageView) bindings[3];
        this.layoutMoney = (com.solrodex.view.AnimationLinearLayout) bindings[15];
        this.layoutShare = (com.solrodex.view.AnimationLinearLayout) bindings[14];
        this.llButtonMine = (LinearLayout) bindings[13];
        this.llWithdraw1Mine = (com.solrodex.view.AnimationLinearLayout) bindings[11];
        this.llWithdraw2Mine = (com.solrodex.view.AnimationLinearLayout) bindings[12];
        this.llWithdrawMine = (LinearLayout) bindings[10];
        this.rvListMine = (android.support.v7.widget.RecyclerView) bindings[16];
        this.scrollView = (ScrollView) bindings[1];
        // The root of this layout is the swipe refresh container, which is why it comes from slot
        // 0 and has no entry in the id table.
        this.swipeRefreshLayout = (android.support.v4.widget.SwipeRefreshLayout) bindings[0];
        // Clears the root's layout tag once it has been used, so a later bind call on this same
        // view fails the tag check and throws.
        this.swipeRefreshLayout.setTag(null);
        this.tvMoneyAllMine = (TextView) bindings[9];
        this.tvMoneyRemindMine = (TextView) bindings[8];
        this.tvMoneyTodayMine = (TextView) bindings[7];
        this.tvNickNameMine = (TextView) bindings[4];
        this.tvSettingMine = (com.solrodex.view.AnimationTextView) bindings[6];
        this.tvUserIdMine = (TextView) bindings[5];
        this.tvVersion = (TextView) bindings[17];
        // Attaches this binding to the root view, only after every field has been assigned.
        setRootTag(root);
        // Marks the binding as pending and schedules the first binding pass.
        invalidateAll();
    }
    /**
     * Starts at -1 (every bit set), so the binding already counts as pending during construction.
     * invalidateAll then stores 1, which is still nonzero.
     */
    private long dirtyFlags = -1;

    /**
     * The flag is written under the lock before requestRebind is called, so the scheduled pass
     * always finds pending work. The rebind request itself is made outside the lock.
     */
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Returns true from construction until executeBindings runs, because only that method resets
     * the flag to 0.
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
        synchronized (this) {
            // Reads and resets the flag in one locked step. An invalidateAll that arrives after
            // the reset stores 1 again and is picked up by the next pass rather than lost. No view
            // is updated, because the layout has no variables.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
    /**
     * Accepts only a view tagged "layout/fragment_my_0". A view with no tag gives null, equals
     * returns false, and the exception message ends in "null".
     */
    @android.support.annotation.NonNull
    public static FragmentMyBinding bind(@android.support.annotation.NonNull View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/fragment_my_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentMyBinding(bindingComponent, view);
    }

    /**
     * The layout declares no variables, so every variable id is refused with false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * Nothing is observed, so no field change ever asks for a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
