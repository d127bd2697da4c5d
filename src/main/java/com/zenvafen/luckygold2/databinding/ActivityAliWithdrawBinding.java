/*
 * Exposes the views of the activity_ali_withdraw layout as typed fields: a list, four texts, two
 * input fields, a confirm button and two ad containers. The constructor fills an eleven-slot array
 * through mapBindings, one slot per id plus the root, and casts each slot to its field; bind()
 * proceeds only when the root carries this layout's tag. The only state is a dirty flag, set by
 * invalidateAll and cleared by executeBindings, because the layout has no variables.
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

public class ActivityAliWithdrawBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot 1 becomes recyclerView and slot 2 remindTitleText, while slot 3, the money remind
        // content, is read as tvBalance; slot 4 is tvWithdrawNum and slot 5 ciText.
        sViewsWithIds.put(R.id.rv_withdraw, 1);
        sViewsWithIds.put(R.id.tv_money_remind_title, 2);
        sViewsWithIds.put(R.id.tv_money_remind_content, 3);
        sViewsWithIds.put(R.id.tvWithdrawNum, 4);
        sViewsWithIds.put(R.id.tvCi, 5);
        sViewsWithIds.put(R.id.et_account_withdraw, 6);
        sViewsWithIds.put(R.id.et_name_withdraw, 7);
        // The confirm button is at slot 8. It sits between the two inputs (6 and 7) and the ad
        // views (9 and 10), so abtOkAli reads bindings[8].
        sViewsWithIds.put(R.id.abt_ok_ali, 8);
        sViewsWithIds.put(R.id.ll_ad_ali_withdraw, 9);
        sViewsWithIds.put(R.id.fl_adBanner, 10);
    }

    // non-zero while bindings are pending
    private long mDirtyFlags = -1L;

    // views
    @NonNull
    public final com.solrodex.view.AnimationButton abtOkAli;
    @NonNull
    public final android.widget.EditText etAliAccount;
    @NonNull
    public final android.widget.EditText etName;
    @NonNull
    public final android.widget.FrameLayout actionView;
    @NonNull
    public final android.widget.LinearLayout adContainer;
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    public final android.support.v7.widget.RecyclerView recyclerView;
    @NonNull
    public final TextView ciText;
    @NonNull
    public final TextView tvBalance;
    @NonNull
    public final TextView remindTitleText;
    @NonNull
    public final TextView tvWithdrawNum;

    public ActivityAliWithdrawBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Size 11 matches ids numbered 1 to 10 plus the root in slot 0.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.abtOkAli = (com.solrodex.view.AnimationButton) bindings[8];
        this.etAliAccount = (android.widget.EditText) bindings[6];
        this.etName = (android.widget.EditText) bindings[7];
        // The banner id's slot 10 becomes actionView and the ad layout's slot 9 becomes
        // adContainer.
        this.actionView = (android.widget.FrameLayout) bindings[10];
        this.adContainer = (android.widget.LinearLayout) bindings[9];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recyclerView = (android.support.v7.widget.RecyclerView) bindings[1];
        this.ciText = (TextView) bindings[5];
        this.tvBalance = (TextView) bindings[3];
        this.remindTitleText = (TextView) bindings[2];
        this.tvWithdrawNum = (TextView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
                // Only bit 0x1 is set before requestRebind schedules executeBindings; until that
                // first pass runs, the -1L start value already marks the binding as pending.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityAliWithdrawBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A mismatched or missing tag stops here with a RuntimeException, before any view is cast.
        if (!"layout/activity_ali_withdraw_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityAliWithdrawBinding(bindingComponent, view);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable ids exist for this layout, so each call reports false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With 0 local fields registered, changes are never reported.
        return false;
    }
}
