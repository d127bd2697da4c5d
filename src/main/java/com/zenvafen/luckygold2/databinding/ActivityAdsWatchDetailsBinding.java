/*
 * Wraps the activity_ads_watch_details layout, whose root is a ScrollView, in typed fields for a
 * progress view, a countdown text, two containers and a RecyclerView. Construction maps the five
 * ids through mapBindings, clears the root's layout tag, stores the binding on the root and marks
 * everything dirty; bind() checks that tag first. Rebinds change no view, since the layout
 * declares no variables or observed fields.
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

public class ActivityAdsWatchDetailsBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Beyond the two slots named in the constructor's comment, fl_adBanner's slot 4 becomes
        // flAction, layoutContent's slot 3 becomes flBanner and slot 5 the RecyclerView.
        sViewsWithIds.put(R.id.tvMsg, 1);
        sViewsWithIds.put(R.id.circleTextProgressbar, 2);
        sViewsWithIds.put(R.id.layoutContent, 3);
        sViewsWithIds.put(R.id.fl_adBanner, 4);
        sViewsWithIds.put(R.id.recyclerView, 5);
    }

    // non-zero while bindings are pending
    private long mDirtyFlags = -1L;

    // views
    @NonNull
    public final com.zenvafen.luckygold2.views.CircleTextProgressbar circleProgressbar;
    @NonNull
    public final android.widget.FrameLayout flAction;
    @NonNull
    public final android.widget.LinearLayout flBanner;
    @NonNull
    private final android.widget.ScrollView rootLayout;
    @NonNull
    public final android.support.v7.widget.RecyclerView recyclerView;
    @NonNull
    public final TextView tvCountdown;

    public ActivityAdsWatchDetailsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The size 6 is five ids plus the root. circleProgressbar reads slot 2 and tvCountdown slot 1,
        // matching the map.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.circleProgressbar = (com.zenvafen.luckygold2.views.CircleTextProgressbar) bindings[2];
        this.flAction = (android.widget.FrameLayout) bindings[4];
        this.flBanner = (android.widget.LinearLayout) bindings[3];
        // Because slot 0 is cast to ScrollView, a layout whose root is another view type fails
        // here with ClassCastException.
        this.rootLayout = (android.widget.ScrollView) bindings[0];
        this.rootLayout.setTag(null);
        this.recyclerView = (android.support.v7.widget.RecyclerView) bindings[5];
        this.tvCountdown = (TextView) bindings[1];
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
            // True from construction until the first executeBindings, and again after each
            // invalidateAll until the next pass clears the flags.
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
            // The flags are read and reset under one lock, so a flag set by invalidateAll on
            // another thread is either taken here or left for the next pass.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityAdsWatchDetailsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/activity_ads_watch_details_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityAdsWatchDetailsBinding(bindingComponent, view);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super call registers 0 local fields, so no field change ever marks this binding
        // dirty.
        return false;
    }
}
