/*
 * Wraps an inflated view tree with a LinearLayout root and exposes its tab bar and ViewPager,
 * found by id, as public final fields. The constructor fills them in one mapBindings pass, tags
 * the root with this binding and marks it dirty; executeBindings only clears that mark.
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

public class ActivityManageMoneyBinding extends ViewDataBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Slot 0 of the mapped array is the root, so view ids take slots from 1.
    sViewsWithIds.put(R.id.tabLayout, 1);
    sViewsWithIds.put(R.id.viewPager, 2);
  }

  @NonNull
  public final CommonTabLayout tabLayout;
  @NonNull
  public final ViewPager viewPager;
  // views
  @NonNull
  private final LinearLayout root;

  /**
   * All bits are set at first, so the binding reports pending work until invalidateAll sets it to
   * 1.
   */
  private long mDirtyFlags = -1L;

  public ActivityManageMoneyBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    // The size 3 is the root plus two ids; bindings[1] is the view with id R.id.tabLayout, cast
    // below to CommonTabLayout.
    final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
    this.root = (LinearLayout) bindings[0];
    this.root.setTag(null);
    this.tabLayout = (CommonTabLayout) bindings[1];
    this.viewPager = (ViewPager) bindings[2];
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

  /**
   * Reads and clears the flags under the lock and sets no view values, so a run only makes
   * hasPendingBindings false.
   */
  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
  @NonNull
  public static ActivityManageMoneyBinding inflate(@NonNull View rootView, @Nullable DataBindingComponent bindingComponent) {
    if (!"layout/activity_manage_money_0".equals(rootView.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + rootView.getTag());
    }
    return new ActivityManageMoneyBinding(bindingComponent, rootView);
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
