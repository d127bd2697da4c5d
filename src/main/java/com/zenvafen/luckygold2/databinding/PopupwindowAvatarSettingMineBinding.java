/*
 * Binds popupwindow_avatar_setting_mine, a LinearLayout with three text choices for photo, album
 * and cancel. The constructor gets the root and the three id-mapped views from a four-slot
 * mapBindings array and assigns the texts to public fields. No variables exist, so the dirty flag
 * only records whether executeBindings has yet to run.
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

public class PopupwindowAvatarSettingMineBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Photo is slot 1, album slot 2 and cancel slot 3; the constructor reads album and cancel
        // first, which is harmless because access is by index.
        sViewsWithIds.put(R.id.tv_photo_pop_mine, 1);
        sViewsWithIds.put(R.id.tv_album_pop_mine, 2);
        sViewsWithIds.put(R.id.tv_cancel_pop_mine, 3);
    }

    // non-zero while bindings are pending
    private long mDirtyFlags = -1L;

    // views
    @NonNull
    public final TextView albumText;
    @NonNull
    public final TextView cancelText;
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    public final TextView photoText;

    public PopupwindowAvatarSettingMineBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Four slots: the three texts plus the root.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.albumText = (TextView) bindings[2];
        this.cancelText = (TextView) bindings[3];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // The root tag is nulled after mapping, and setRootTag then attaches this binding.
        this.rootLayout.setTag(null);
        this.photoText = (TextView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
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
            // Under the lock the flags are copied and reset together, so a concurrent
            // invalidateAll cannot be lost between the two steps.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static PopupwindowAvatarSettingMineBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Requires the tag "layout/popupwindow_avatar_setting_mine_0" and throws otherwise.
        if (!"layout/popupwindow_avatar_setting_mine_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PopupwindowAvatarSettingMineBinding(bindingComponent, view);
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
