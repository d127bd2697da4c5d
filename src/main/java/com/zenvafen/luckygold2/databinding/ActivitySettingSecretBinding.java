/*
 * Binds the activity_setting_secret layout: its root LinearLayout and seven id'd views, among them
 * two EditTexts, a Button, two TextViews, an AnimationImageView and an AnimationButton, are pulled
 * from an 8-slot mapping into fields. Lacking variables and includes, the class only keeps a dirty
 * flag that marks a rebind as pending until executeBindings clears it.
 */
package com.zenvafen.luckygold2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvafen.luckygold2.R;
import com.solrodex.view.AnimationButton;
import com.solrodex.view.AnimationImageView;

public class ActivitySettingSecretBinding extends ViewDataBinding {
    @NonNull
    public final AnimationButton abtOkSecret;
    @NonNull
    public final Button btGetSecretCode;
    @NonNull
    public final EditText etCodeSecret;
    @NonNull
    public final EditText etSecretSecret;
    @NonNull
    public final AnimationImageView ivDeleteSecret;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final TextView tvPhoneSecret;
    @NonNull
    public final TextView tvTipErrorSecretCode;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Holds -1 until the constructor's invalidateAll stores 1; zero means no rebind is pending.
     */
    private long mDirtyFlags = -1L;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each id gets the slot the constructor casts; R.id.bt_get_secret_code, for example, is
        // slot 6 and becomes btGetSecretCode.
        sViewsWithIds.put(R.id.et_secret_secret, 1);
        sViewsWithIds.put(R.id.iv_delete_secret, 2);
        sViewsWithIds.put(R.id.tv_phone_secret, 3);
        sViewsWithIds.put(R.id.et_code_secret, 4);
        sViewsWithIds.put(R.id.tv_tip_error_secret_code, 5);
        sViewsWithIds.put(R.id.bt_get_secret_code, 6);
        sViewsWithIds.put(R.id.abt_ok_secret, 7);
    }

    public ActivitySettingSecretBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The 8 slots are the root plus seven ids; no include table is needed, so sIncludes is
        // null.
        Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.abtOkSecret = (AnimationButton) bindings[7];
        this.btGetSecretCode = (Button) bindings[6];
        this.etCodeSecret = (EditText) bindings[4];
        this.etSecretSecret = (EditText) bindings[1];
        this.ivDeleteSecret = (AnimationImageView) bindings[2];
        this.rootLayout = (LinearLayout) bindings[0];
        // The root keeps no tag of its own before setRootTag attaches this binding to it.
        this.rootLayout.setTag(null);
        this.tvPhoneSecret = (TextView) bindings[3];
        this.tvTipErrorSecretCode = (TextView) bindings[5];
        setRootTag(root);
        // Flags the binding dirty and schedules the first executeBindings.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        // The flag is swapped to zero inside the lock so a concurrent invalidateAll is not lost.
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivitySettingSecretBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Accepts only a view tagged layout/activity_setting_secret_0 and throws for anything
        // else, including a null tag.
        if ("layout/activity_setting_secret_0".equals(view.getTag())) {
            return new ActivitySettingSecretBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Always false: the layout has no variables to set.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
