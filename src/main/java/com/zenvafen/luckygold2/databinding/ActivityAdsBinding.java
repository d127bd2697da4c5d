/*
 * Binds the activity_ads layout. The constructor maps the root view tree into a 7-slot array,
 * casts each slot to a public field and nests the include_banner binding from slot 1. The layout
 * has no variables, so invalidateAll, hasPendingBindings and executeBindings track only one dirty
 * flag here and forward work to the included banner binding.
 */
package com.zenvafen.luckygold2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.hubcloud.adhubsdk.AdView;
import com.zenvafen.luckygold2.R;
import com.solrodex.view.AnimationTextView;

public class ActivityAdsBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final AdView adView;
    @Nullable
    public final IncludeBannerBinding includedBanner;
    @NonNull
    public final LinearLayout flBanner;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final AnimationTextView tvRedOpen;
    @NonNull
    public final AnimationTextView tvRedTouch;
    private long mDirtyFlags = -1L;

    static {
        // Slot 0, the root, includes include_banner into slot 1; the other slots come from the id
        // table below.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, new String[]{"include_banner"}, new int[]{1}, new int[]{R.layout.include_banner});
        sViewsWithIds = new SparseIntArray();
        // Each id's slot must match the index cast in the constructor; for example
        // R.id.layoutContent goes to slot 5, which becomes flBanner.
        sViewsWithIds.put(R.id.tvRedOpen, 2);
        sViewsWithIds.put(R.id.tvRedTouch, 3);
        sViewsWithIds.put(R.id.recyclerView, 4);
        sViewsWithIds.put(R.id.layoutContent, 5);
        sViewsWithIds.put(R.id.adView, 6);
    }

    public ActivityAdsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.adView = (AdView) bindings[6];
        this.includedBanner = (IncludeBannerBinding) bindings[1];
        // Registering the included binding lets it be executed with this one through
        // executeBindingsOn.
        setContainedBinding(this.includedBanner);
        this.flBanner = (LinearLayout) bindings[5];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recyclerView = (RecyclerView) bindings[4];
        this.tvRedOpen = (AnimationTextView) bindings[2];
        this.tvRedTouch = (AnimationTextView) bindings[3];
        // The root's own tag is cleared above, then setRootTag marks the root as belonging to this
        // binding.
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        // A full invalidation also marks the included banner dirty so both rebind on the next
        // pass.
        this.includedBanner.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.includedBanner.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Flags are read and cleared under the lock, so an invalidateAll that comes later sets
        // them again and schedules another pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        executeBindingsOn(this.includedBanner);
    }

    @NonNull
    public static ActivityAdsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view tagged layout/activity_ads_0 is accepted; any other tag, null included,
        // throws with the tag in the message.
        if ("layout/activity_ads_0".equals(view.getTag())) {
            return new ActivityAdsBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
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
