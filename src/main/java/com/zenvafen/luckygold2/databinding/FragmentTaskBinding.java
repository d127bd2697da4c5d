/*
 * Binds the fragment_task layout, whose root is a coordinator layout kept private in slot 0.
 * mapBindings fills a 9-slot array from the eight ids in the static table, and the constructor
 * casts each slot into a field. Several field names differ from their ids, so the slot numbers are
 * what link the two. dirtyFlags tracks a pending binding pass, which updates no view because the
 * layout has no variables.
 */
package com.zenvafen.luckygold2.databinding;

import android.support.design.widget.CoordinatorLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.zenvafen.luckygold2.R;

public class FragmentTaskBinding extends android.databinding.ViewDataBinding {

    @android.support.annotation.Nullable
    private final static android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    @android.support.annotation.Nullable
    private final static SparseIntArray sViewsWithIds;

    // view ids and their slots in the mapped bindings
    static {
        // The slot numbers here are the only link between ids and fields: the constructor reads
        // each field from the slot its id was given.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.abl_task, 1);
        sViewsWithIds.put(R.id.tv_title_task, 2);
        sViewsWithIds.put(R.id.atv_sign_rule_task, 3);
        sViewsWithIds.put(R.id.tv_sign_day_task, 4);
        sViewsWithIds.put(R.id.tv_sign_task, 5);
        // rv_sign_task in slot 6 is stored in the field rvDayTask.
        sViewsWithIds.put(R.id.rv_sign_task, 6);
        // tl_task_center in slot 7 becomes tabLayout, and vp_do_work_task in slot 8 becomes
        // viewPager.
        sViewsWithIds.put(R.id.tl_task_center, 7);
        sViewsWithIds.put(R.id.vp_do_work_task, 8);
    }

    // views
    @android.support.annotation.NonNull
    public final android.support.design.widget.AppBarLayout ablTask;
    @android.support.annotation.NonNull
    public final com.solrodex.view.AnimationTextView atvSignRuleTask;
    @android.support.annotation.NonNull
    public final android.support.design.widget.TabLayout tabLayout;
    /**
     * Private root, reached by callers through getRoot().
     */
    @android.support.annotation.NonNull
    private final CoordinatorLayout rootLayout;
    @android.support.annotation.NonNull
    public final android.support.v7.widget.RecyclerView rvDayTask;
    @android.support.annotation.NonNull
    public final TextView tvContinuousDays;
    @android.support.annotation.NonNull
    public final com.solrodex.view.AnimationTextView tvSignTask;
    @android.support.annotation.NonNull
    public final TextView tvTitleTask;
    @android.support.annotation.NonNull
    public final android.support.v4.view.ViewPager viewPager;

    public FragmentTaskBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        super(bindingComponent, root, 0);
        // 9 slots: the root plus eight ids, indexes 0 to 8.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.ablTask = (android.support.design.widget.AppBarLayout) bindings[1];
        this.atvSignRuleTask = (com.solrodex.view.AnimationTextView) bindings[3];
        this.rootLayout = (CoordinatorLayout) bindings[0];
        // Clears the root's layout tag, so bind cannot be repeated on this view.
        this.rootLayout.setTag(null);
        this.rvDayTask = (android.support.v7.widget.RecyclerView) bindings[6];
        this.tabLayout = (android.support.design.widget.TabLayout) bindings[7];
        // Slot 4 holds the view with id tv_sign_day_task, exposed as tvContinuousDays.
        this.tvContinuousDays = (TextView) bindings[4];
        this.tvSignTask = (com.solrodex.view.AnimationTextView) bindings[5];
        this.tvTitleTask = (TextView) bindings[2];
        this.viewPager = (android.support.v4.view.ViewPager) bindings[8];
        // Attaches the binding to the root only after every field is set.
        setRootTag(root);
        // Stores 1 in the flag and schedules the first pass.
        invalidateAll();
    }
    /**
     * -1 keeps the binding pending until invalidateAll narrows it to 1.
     */
    private long dirtyFlags = -1;

    /**
     * The write happens under the lock before requestRebind, so the pass sees pending work.
     */
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * True from construction until executeBindings clears the flag.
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

    /**
     * Copies and zeroes the flag under the lock. No views are touched, since nothing is bound to
     * variables.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
    @android.support.annotation.NonNull
    public static FragmentTaskBinding bind(@android.support.annotation.NonNull View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Only the tag "layout/fragment_task_0" passes. A null tag fails equals and throws.
        if (!"layout/fragment_task_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentTaskBinding(bindingComponent, view);
    }

    /**
     * With no declared variables, every id is refused.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * Nothing is observed, so this is always false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
