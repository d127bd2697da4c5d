/*
 * Binds the activity_app_experience layout. The constructor finds its tab layout, view pager, ad
 * image and animated text view once, through mapBindings, and exposes them as typed final fields.
 * The static block fills the id-to-slot table that mapBindings reads, and the constructor's casts
 * must use the same slots. The layout declares no variables, so a rebind pass only clears the
 * dirty flag.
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
import com.solrodex.view.AnimationTextView;
import com.solrodex.view.CustomViewPager;

public class ActivityAppExperienceBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds ;
    /**
     * A nonzero value means a rebind is pending. All reads and writes of this field take this
     * object's lock.
     */
    private  long dirtyFlags;
   @NonNull
    public final ImageView ivAds;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final CommonTabLayout tabLayout;
    @NonNull
    public final AnimationTextView tvAds;
    @NonNull
    public final CustomViewPager viewPager;
    public ActivityAppExperienceBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.dirtyFlags = -1;
        // The five slots are the root at slot 0 plus the four ids from the static block.
        // R.id.ivAds maps to 3, so bindings[3] is cast to ImageView below; if the table and a cast
        // disagree, the cast fails with ClassCastException.
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.ivAds = (ImageView) bindings[3];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tabLayout = (CommonTabLayout) bindings[1];
        this.tvAds = (AnimationTextView) bindings[4];
        this.viewPager = (CustomViewPager) bindings[2];
        // Stores this binding on the root view. invalidateAll then marks the binding dirty and
        // asks for the first pass.
        setRootTag(root);
        invalidateAll();
    }
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 1;
        }
        // requestRebind schedules executeBindings for a later pass instead of running it here.
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
                if (dirtyFlags != 0) {
                    return true;
                }
        }
        return false;
    }
    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityAppExperienceBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any view without this exact tag, including one whose tag is null, throws here instead of
        // being bound to the wrong layout.
        if (!"layout/activity_app_experience_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityAppExperienceBinding(bindingComponent, view);
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tabLayout, 1);
        sViewsWithIds.put(R.id.viewPager, 2);
        sViewsWithIds.put(R.id.ivAds, 3);
        sViewsWithIds.put(R.id.tvAds, 4);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so every variable id is rejected with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
