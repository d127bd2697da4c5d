/*
 * Binds the activity_setting_nick layout: the root RelativeLayout, an EditText and an
 * AnimationImageView are found through a 3-slot mapping and kept in fields. With no variables or
 * includes, rebinding does nothing but clear a single dirty flag.
 */
package com.zenvafen.luckygold2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.zenvafen.luckygold2.R;
import com.solrodex.view.AnimationImageView;

public class ActivitySettingNickBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final EditText etSettingNick;
    @NonNull
    public final AnimationImageView ivSettingNick;
    @NonNull
    private final RelativeLayout rootLayout;
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // et_setting_nick and iv_setting_nick take slots 1 and 2, the indices cast in the
        // constructor; slot 0 is the root.
        sViewsWithIds.put(R.id.et_setting_nick, 1);
        sViewsWithIds.put(R.id.iv_setting_nick, 2);
    }

    public ActivitySettingNickBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Walks the root once and returns the views by slot, so the field casts depend on the
        // table above.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.etSettingNick = (EditText) bindings[1];
        this.ivSettingNick = (AnimationImageView) bindings[2];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the flag and requests the first rebind.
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
        // Reading and zeroing under the lock makes hasPendingBindings report false until the next
        // invalidateAll.
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivitySettingNickBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view without the tag layout/activity_setting_nick_0 cannot be bound and throws.
        if ("layout/activity_setting_nick_0".equals(view.getTag())) {
            return new ActivitySettingNickBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id because the layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
