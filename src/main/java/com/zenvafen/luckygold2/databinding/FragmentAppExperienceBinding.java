/*
 * Holds the tab strip and the pager of the app experience fragment. The static block maps their
 * ids to slots 1 and 2. The constructor casts the array returned by mapBindings into fields, tags
 * the root with the binding and marks it dirty. The dirty flag is the only mutable state:
 * invalidateAll sets it, hasPendingBindings reads it and executeBindings clears it, and all three
 * lock on this binding. bind() is the public way in and rejects views from other layouts.
 */
package com.zenvafen.luckygold2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.flyco.tablayout.CommonTabLayout;
import com.zenvafen.luckygold2.R;

/**
 * View binding for fragment_app_experience; it holds no variables, so it only keeps references to
 * the tab layout and the pager.
 */
public class FragmentAppExperienceBinding extends ViewDataBinding {

    /**
     * No included layouts, so mapBindings has no nested bindings to create.
     */
    private static final IncludedLayouts includes = null;

    /**
     * Filled by the static block at the end of the class; mapBindings reads it in every
     * constructor call.
     */
    private static final SparseIntArray viewsWithIds;

    @NonNull
    public final CommonTabLayout tabLayout;

    @NonNull
    public final ViewPager viewPager;

    @NonNull
    private final LinearLayout rootLayout;

    /**
     * Starts as all bits set so a binding is pending before the constructor's markAllDirty narrows
     * it to a single bit.
     */
    private long dirtyFlags = -1;

    /**
     * The flag is set under the lock before requestRebind, so the rebind that follows sees the
     * binding as dirty.
     */
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    /**
     * There are no expressions to evaluate, so the rebind only clears the flag and
     * hasPendingBindings then returns false.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
    }

    public FragmentAppExperienceBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Three slots: index 0 is the root, 1 and 2 come from viewsWithIds below; the array size
        // must cover the highest index used.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, includes, viewsWithIds);

        this.rootLayout = (LinearLayout) bindings[0];
        // The root tag is cleared here and replaced by setRootTag, so bind() on this view would no
        // longer pass the tag check.
        this.rootLayout.setTag(null);
        this.tabLayout = (CommonTabLayout) bindings[1];
        this.viewPager = (ViewPager) bindings[2];
        // This attaches the binding to the root view after the plain tag has been cleared above.
        setRootTag(root);
        // The constructor ends with a pending binding, so hasPendingBindings reports true until
        // the first executeBindings.
        invalidateAll();
    }

    @NonNull
    public static FragmentAppExperienceBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        //fragment_app_experience
        Object tag = view.getTag();
        // Only a view inflated from this layout carries this tag; any other view makes bind()
        // throw.
        if (!"layout/fragment_app_experience_0".equals(tag)) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentAppExperienceBinding(component, view);
    }

    static {
        viewsWithIds = new SparseIntArray();
        // Slot numbers must match the casts in the constructor: 1 is the tab layout, 2 is the
        // pager.
        viewsWithIds.put(R.id.tabLayout, 1);
        viewsWithIds.put(R.id.viewPager, 2);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so any id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so a field change never marks this binding dirty.
        return false;
    }
}
