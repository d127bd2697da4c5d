/*
 * Binds the activity_income_and_expenses layout: a LinearLayout root with an animated text view, a
 * tab layout and a support-library ViewPager. The constructor maps them once, using the slot table
 * from the static block, into typed fields. A locked dirty flag records pending passes. No
 * variables or observed fields are declared, so a pass only resets the flag.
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
import com.solrodex.view.AnimationTextView;

public class ActivityIncomeAndExpensesBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds ;
    private  long dirtyFlags;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final CommonTabLayout tabLayout;
    @NonNull
    public final AnimationTextView tvRemove;
    @NonNull
    public final ViewPager viewPager;
    public ActivityIncomeAndExpensesBinding(@NonNull DataBindingComponent bindingComponent, @NonNull  View root) {
        super(bindingComponent, root, 0);
        this.dirtyFlags = -1;
        // There are four slots. tvRemove is slot 1, tabLayout is 2 and viewPager is 3, so although
        // tvRemove is declared after tabLayout, it is read from bindings[1].
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tabLayout = (CommonTabLayout) bindings[2];
        this.tvRemove = (AnimationTextView) bindings[1];
        // This field is a plain ViewPager, unlike the CustomViewPager used in other layouts. The
        // cast must match the view type in the layout.
        this.viewPager = (ViewPager) bindings[3];
        setRootTag(root);
        // Setting the root tag before invalidating means the binding is already attached to the
        // root when the pass is requested.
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
                // A flag that is still nonzero means the requested pass has not run yet.
                if (dirtyFlags != 0) {
                    return true;
                }
        }
        return false;
    }
    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No expressions exist, so the pass only resets the flag under the lock.
            this.dirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityIncomeAndExpensesBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Tags other than this layout's root tag throw, so a wrong view is never cast.
        if (!"layout/activity_income_and_expenses_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityIncomeAndExpensesBinding(bindingComponent, view);
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvRemove, 1);
        sViewsWithIds.put(R.id.tabLayout, 2);
        sViewsWithIds.put(R.id.viewPager, 3);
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
