/*
 * Binds the activity_setting_ali_pay layout by mapping its root and seven id'd views into an
 * 8-slot array and casting them into fields: three EditTexts, three AnimationImageViews and an
 * AnimationButton. There are no variables or included layouts, so the dirty flag is the only state
 * and binding work amounts to clearing it.
 */
package com.zenvafen.luckygold2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.zenvafen.luckygold2.R;
import com.solrodex.view.AnimationButton;
import com.solrodex.view.AnimationImageView;

public class ActivitySettingAliPayBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final AnimationButton confirmButton;
    @NonNull
    public final EditText etAliAccount;
    @NonNull
    public final EditText etAliAccountAgain;
    @NonNull
    public final EditText etAliName;
    @NonNull
    public final AnimationImageView ivDeleteAli1;
    @NonNull
    public final AnimationImageView ivDeleteAli2;
    @NonNull
    public final AnimationImageView ivDeleteAli3;
    @NonNull
    private final LinearLayout rootLayout;
    /**
     * -1 sets every bit; the constructor's invalidateAll replaces it with 1 before anything reads
     * it.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // Slot numbers here must match the casts in the constructor; for instance R.id.abt_ali_ok
        // maps to slot 7, which becomes confirmButton.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.et_ali_account, 1);
        sViewsWithIds.put(R.id.iv_delete1_ali, 2);
        sViewsWithIds.put(R.id.et_ali_account_again, 3);
        sViewsWithIds.put(R.id.iv_delete2_ali, 4);
        sViewsWithIds.put(R.id.et_ali_name, 5);
        sViewsWithIds.put(R.id.iv_delete3_ali, 6);
        sViewsWithIds.put(R.id.abt_ali_ok, 7);
    }

    public ActivitySettingAliPayBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 8 is the slot count: the root in slot 0 plus the seven ids; sIncludes is null since
        // nothing is included.
        Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.confirmButton = (AnimationButton) bindings[7];
        this.etAliAccount = (EditText) bindings[1];
        this.etAliAccountAgain = (EditText) bindings[3];
        this.etAliName = (EditText) bindings[5];
        this.ivDeleteAli1 = (AnimationImageView) bindings[2];
        this.ivDeleteAli2 = (AnimationImageView) bindings[4];
        this.ivDeleteAli3 = (AnimationImageView) bindings[6];
        this.rootLayout = (LinearLayout) bindings[0];
        // Clearing the root's tag before setRootTag leaves the root marked only by this binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        // Schedules executeBindings, which will clear the flag set above.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True only between an invalidateAll and the executeBindings that follows.
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivitySettingAliPayBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any tag other than layout/activity_setting_ali_pay_0, null included, is rejected with a
        // RuntimeException.
        if ("layout/activity_setting_ali_pay_0".equals(view.getTag())) {
            return new ActivitySettingAliPayBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // With no layout variables, every id is reported as not handled.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
