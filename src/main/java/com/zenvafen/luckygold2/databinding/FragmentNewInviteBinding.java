/*
 * Holds typed references to the twelve views of the fragment_new_invite layout. These are a
 * private root linear layout in slot 0 and eleven id-mapped views in slots 1 to 11. mapBindings
 * fills the array once in the constructor, and each slot is cast to its field; a view of a
 * different type in a slot would make that cast throw ClassCastException. dirtyFlags is the only
 * mutable state: invalidateAll sets it, hasPendingBindings reads it and executeBindings clears it.
 * With no variables and no observables, a binding pass changes no view.
 */
package com.zenvafen.luckygold2.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zenvafen.luckygold2.R;

public class FragmentNewInviteBinding extends android.databinding.ViewDataBinding {

    /**
     * No included layouts, so this table is null.
     */
    @android.support.annotation.Nullable
    private final static android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    @android.support.annotation.Nullable
    private final static SparseIntArray sViewsWithIds;

    // view ids and their slots in the mapped bindings
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The view with id swipeRefreshLayout goes to slot 1 and is exposed through the field
        // named swipeRefresh.
        sViewsWithIds.put(R.id.swipeRefreshLayout, 1);
        sViewsWithIds.put(R.id.scrollView, 2);
        sViewsWithIds.put(R.id.tvClose, 3);
        sViewsWithIds.put(R.id.tvRule1, 4);
        sViewsWithIds.put(R.id.tvRule2, 5);
        sViewsWithIds.put(R.id.tvRule3, 6);
        sViewsWithIds.put(R.id.tvRuleHeader, 7);
        sViewsWithIds.put(R.id.tabLayout, 8);
        sViewsWithIds.put(R.id.viewPager, 9);
        sViewsWithIds.put(R.id.tvLink, 10);
        sViewsWithIds.put(R.id.tvShare, 11);
    }

    // views
    @android.support.annotation.NonNull
    public final ScrollView scrollView;
    @android.support.annotation.NonNull
    public final android.support.v4.widget.SwipeRefreshLayout swipeRefresh;
    @android.support.annotation.NonNull
    public final com.flyco.tablayout.SlidingTabLayout tabLayout;
    @android.support.annotation.NonNull
    public final com.solrodex.view.AnimationTextView tvClose;
    @android.support.annotation.NonNull
    public final com.solrodex.view.AnimationTextView tvLink;
    @android.support.annotation.NonNull
    public final TextView tvRule1;
    @android.support.annotation.NonNull
    public final TextView tvRule2;
    @android.support.annotation.NonNull
    public final TextView tvRule3;
    @android.support.annotation.NonNull
    public final TextView tvRuleHeader;
    @android.support.annotation.NonNull
    public final com.solrodex.view.AnimationTextView tvShare;
    @android.support.annotation.NonNull
    public final com.zenvafen.luckygold2.views.ViewPagerForScrollView viewPager;
    /**
     * Private, so callers reach the root through getRoot() rather than through this field.
     */
    @android.support.annotation.NonNull
    private final LinearLayout rootLayout;

    public FragmentNewInviteBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        super(bindingComponent, root, 0);
        // 12 slots: the root at 0 plus the 11 ids above at 1 to 11.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        // The root's layout tag is cleared after mapping, so passing this view to bind a second
        // time throws.
        this.rootLayout.setTag(null);
        this.scrollView = (ScrollView) bindings[2];
        this.swipeRefresh = (android.support.v4.widget.SwipeRefreshLayout) bindings[1];
        this.tabLayout = (com.flyco.tablayout.SlidingTabLayout) bindings[8];
        this.tvClose = (com.solrodex.view.AnimationTextView) bindings[3];
        this.tvLink = (com.solrodex.view.AnimationTextView) bindings[10];
        this.tvRule1 = (TextView) bindings[4];
        this.tvRule2 = (TextView) bindings[5];
        this.tvRule3 = (TextView) bindings[6];
        this.tvRuleHeader = (TextView) bindings[7];
        this.tvShare = (com.solrodex.view.AnimationTextView) bindings[11];
        this.viewPager = (com.zenvafen.luckygold2.views.ViewPagerForScrollView) bindings[9];
        // Runs after all fields are set, so the binding attached to the root is fully built.
        setRootTag(root);
        invalidateAll();
    }
    /**
     * -1 keeps the binding pending until the constructor's invalidateAll stores 1.
     */
    private long dirtyFlags = -1;

    /**
     * Sets the single dirty bit, then schedules a pass that will run executeBindings.
     */
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Reports pending work whenever any bit of dirtyFlags is set.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flag together means an invalidation made during this pass
        // survives for the next one.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
    @android.support.annotation.NonNull
    public static FragmentNewInviteBinding bind(@android.support.annotation.NonNull View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The check guards against binding a view inflated from another layout. An untagged view
        // fails it because equals(null) is false.
        if (!"layout/fragment_new_invite_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentNewInviteBinding(bindingComponent, view);
    }

    /**
     * No variables exist, so false is returned for any id.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * No observable fields were registered (0 in the constructor), so nothing reacts here.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
