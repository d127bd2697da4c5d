/*
 * Wraps the include_banner layout: a RelativeLayout root holding a looping pager and a circle page
 * indicator. The root is kept as a public field, bannerContainer, so callers can reach it
 * directly. The dirty flag is set on construction and by invalidateAll, and it is cleared by
 * executeBindings, which updates no view.
 */
package com.zenvafen.luckygold2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.zenvafen.luckygold2.R;
import com.solrodex.view.banner.CirclePageIndicator;
import com.solrodex.view.banner.LoopViewPager;

public class IncludeBannerBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The pager fills slot 1 and the indicator slot 2; the constructor reads them in reverse
        // order, which does no harm because each read is by index.
        sViewsWithIds.put(R.id.bannerPager, 1);
        sViewsWithIds.put(R.id.indicator, 2);
    }

    // non-zero while bindings are pending
    private long mDirtyFlags = -1L;

    // views
    @NonNull
    public final CirclePageIndicator indicator;
    @NonNull
    public final LoopViewPager bannerPager;
    @NonNull
    public final RelativeLayout bannerContainer;

    public IncludeBannerBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Three slots: the root plus two ids.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.indicator = (CirclePageIndicator) bindings[2];
        this.bannerPager = (LoopViewPager) bindings[1];
        this.bannerContainer = (RelativeLayout) bindings[0];
        // The plain tag is cleared once mapping is done; setRootTag then records this binding on
        // the root.
        this.bannerContainer.setTag(null);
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static IncludeBannerBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Accepts only "layout/include_banner_0" as the root tag; anything else throws before
        // construction.
        if (!"layout/include_banner_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new IncludeBannerBinding(bindingComponent, view);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // There are no variables, so every id returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
