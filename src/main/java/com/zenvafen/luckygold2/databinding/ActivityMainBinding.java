/*
 * Binds the activity_main layout: a LinearLayout root holding a CustomViewPager, an ad ImageView
 * and a CommonTabLayout. The constructor maps the three views once, using the slot table from the
 * static block, into typed fields. A locked dirty flag shared by invalidateAll, hasPendingBindings
 * and executeBindings records pending passes. With no variables or observed fields, a pass only
 * clears that flag.
 */
package com.zenvafen.luckygold2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.flyco.tablayout.CommonTabLayout;
import com.zenvafen.luckygold2.R;
import com.solrodex.view.CustomViewPager;

public class ActivityMainBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds ;
    private  long dirtyFlags;
    @NonNull
    public final ImageView ivAds;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final CommonTabLayout tabLayout;
    @NonNull
    public final CustomViewPager viewPager;
    public ActivityMainBinding(@NonNull DataBindingComponent bindingComponent, @NonNull  View root) {
        super(bindingComponent, root, 0);
        this.dirtyFlags = -1;
        // There are four slots: root 0, viewPager 1, ivAds 2 and tabLayout 3. The casts below read
        // the same indices, whatever order the fields are declared in.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.ivAds = (ImageView) bindings[2];
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root's tag after mapping.
        this.rootLayout.setTag(null);
        this.tabLayout = (CommonTabLayout) bindings[3];
        this.viewPager = (CustomViewPager) bindings[1];
        setRootTag(root);
        // Stores this binding on the root view, then requests the first pass with the flag set to
        // 1.
        invalidateAll();
    }
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 1;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
                // A nonzero flag reports a pending pass until executeBindings resets it.
                if (dirtyFlags != 0) {
                    return true;
                }
        }
        return false;
    }
    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The pass has nothing to write to the views and only resets the flag.
            this.dirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any view lacking this layout's exact root tag throws here.
        if (!"layout/activity_main_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMainBinding(bindingComponent, view);
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.viewPager, 1);
        sViewsWithIds.put(R.id.ivAds, 2);
        sViewsWithIds.put(R.id.tabLayout, 3);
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
