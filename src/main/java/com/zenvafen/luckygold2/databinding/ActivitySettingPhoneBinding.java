/*
 * Binds the activity_setting_phone layout, mapping the root plus ten id'd views (two EditTexts, a
 * Button, two TextViews, a plain View, two LinearLayouts, an AnimationImageView and an
 * AnimationButton) into an 11-slot array and fields. No variables or included layouts exist, so
 * the only binding state is one dirty flag that invalidateAll sets and executeBindings clears.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvafen.luckygold2.R;
import com.solrodex.view.AnimationButton;
import com.solrodex.view.AnimationImageView;

public class ActivitySettingPhoneBinding extends ViewDataBinding {
    @NonNull
    public final AnimationButton abtSettingPhone;
    @NonNull
    public final Button btGetPhoneCode;
    @NonNull
    public final EditText etPhoneCode;
    @NonNull
    public final EditText etPhoneSetting;
    @NonNull
    public final AnimationImageView ivDeletePhone;
    @NonNull
    public final LinearLayout llPhoneSetting;
    @NonNull
    public final LinearLayout llSettingPhone;
    @NonNull
    private final RelativeLayout rootLayout;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @NonNull
    public final TextView tvTipErrorPhoneCode;
    @NonNull
    public final TextView tvTipPhoneSetting;
    @NonNull
    public final View vLinePhoneSetting;
    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to 1.
     */
    private long mDirtyFlags = -1L;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // sIncludes is null because the layout includes nothing.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 10 follow the order of this table, and each must match a cast in the
        // constructor; tv_tip_phone_setting, for example, is slot 9 and becomes tvTipPhoneSetting.
        sViewsWithIds.put(R.id.ll_setting_phone, 1);
        sViewsWithIds.put(R.id.et_phone_setting, 2);
        sViewsWithIds.put(R.id.iv_delete_phone, 3);
        sViewsWithIds.put(R.id.v_line_phone_setting, 4);
        sViewsWithIds.put(R.id.ll_phone_setting, 5);
        sViewsWithIds.put(R.id.et_phone_code, 6);
        sViewsWithIds.put(R.id.tv_tip_error_phone_code, 7);
        sViewsWithIds.put(R.id.bt_get_phone_code, 8);
        sViewsWithIds.put(R.id.tv_tip_phone_setting, 9);
        sViewsWithIds.put(R.id.abt_setting_phone, 10);
    }

    public ActivitySettingPhoneBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 11 slots: the root at 0 plus the ten ids listed above.
        Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.abtSettingPhone = (AnimationButton) bindings[10];
        this.btGetPhoneCode = (Button) bindings[8];
        this.etPhoneCode = (EditText) bindings[6];
        this.etPhoneSetting = (EditText) bindings[2];
        this.ivDeletePhone = (AnimationImageView) bindings[3];
        this.llPhoneSetting = (LinearLayout) bindings[5];
        this.llSettingPhone = (LinearLayout) bindings[1];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvTipErrorPhoneCode = (TextView) bindings[7];
        this.tvTipPhoneSetting = (TextView) bindings[9];
        // Slot 4 is cast only to View, so the v_line_phone_setting view may be of any type.
        this.vLinePhoneSetting = (View) bindings[4];
        // Marks root as owned by this binding after its own tag was cleared.
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        // Asks the framework to run executeBindings later.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending only while the flag set by invalidateAll has not yet been cleared.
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
    public static ActivitySettingPhoneBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view tagged layout/activity_setting_phone_0 is accepted; a null or different tag
        // throws with that tag in the message.
        if ("layout/activity_setting_phone_0".equals(view.getTag())) {
            return new ActivitySettingPhoneBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // There are no variables, so no id is ever handled.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
