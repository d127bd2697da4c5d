/*
 * Binds the popupwindow_ad_task layout: a RelativeLayout root containing an image, a content text,
 * a content container, an ad task container and a time text. The constructor maps five ids into a
 * six-slot array, casts each to its field and keeps the root private; bind() verifies the layout
 * tag first. The pending flag starts fully set, drops to 0x1 on invalidateAll and clears in
 * executeBindings.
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

public class PopupwindowAdTaskBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The slot order is image 1, content text 2, content layout 3, ad task layout 4 and time
        // text 5, which is what the constructor's indexes rely on.
        sViewsWithIds.put(R.id.iv_popup_ad_task, 1);
        sViewsWithIds.put(R.id.tv_content_ad_task, 2);
        sViewsWithIds.put(R.id.rl_content_ad_task, 3);
        sViewsWithIds.put(R.id.ll_ad_task, 4);
        sViewsWithIds.put(R.id.tv_time_ad_task, 5);
    }

    // non-zero while bindings are pending
    private long mDirtyFlags = -1L;

    // views
    @NonNull
    public final android.widget.LinearLayout adTaskLayout;
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    @NonNull
    public final android.widget.RelativeLayout contentLayout;
    @NonNull
    public final TextView contentText;
    @NonNull
    public final android.widget.ImageView popupAdImage;
    @NonNull
    public final TextView timeText;

    public PopupwindowAdTaskBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        // The ad task container is read from slot 4 before the root is; the order of these reads
        // has no effect, since each one is by index.
        this.adTaskLayout = (android.widget.LinearLayout) bindings[4];
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentLayout = (android.widget.RelativeLayout) bindings[3];
        this.contentText = (TextView) bindings[2];
        this.popupAdImage = (android.widget.ImageView) bindings[1];
        this.timeText = (TextView) bindings[5];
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
                // Any nonzero flag, including the -1L start value, reports work still pending.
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
    public static PopupwindowAdTaskBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root without the tag "layout/popupwindow_ad_task_0" causes a RuntimeException.
        if (!"layout/popupwindow_ad_task_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PopupwindowAdTaskBinding(bindingComponent, view);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, this returns false for every change.
        return false;
    }
}
