/*
 * Binds an inflated layout whose LinearLayout root holds a SwipeRefreshLayout, a RecyclerView and
 * an AnimationLinearLayout, handing them out as public final fields. Views are looked up once in
 * the constructor; after that the class only tracks a dirty flag, since it takes no variables and
 * observes no fields.
 */
package com.zenvafen.luckygold2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.zenvafen.luckygold2.R;
import com.solrodex.view.AnimationLinearLayout;

public class ActivityMyAliPayBinding extends ViewDataBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.srl_my_ali_pay, 1);
    sViewsWithIds.put(R.id.rv_my_ali_pay, 2);
    // Slot 3 ends up in llMyAliPayAdd, cast to AnimationLinearLayout; a view of another class
    // under this id makes the constructor throw ClassCastException.
    sViewsWithIds.put(R.id.ll_my_ali_pay_add, 3);
  }

  @NonNull
  public final AnimationLinearLayout llMyAliPayAdd;
  @NonNull
  public final RecyclerView recyclerView;
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;
  // views
  @NonNull
  private final LinearLayout root;

  private long mDirtyFlags = -1L;

  public ActivityMyAliPayBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    // Four slots: the root in slot 0 and the three mapped ids in slots 1 to 3.
    final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
    this.llMyAliPayAdd = (AnimationLinearLayout) bindings[3];
    this.root = (LinearLayout) bindings[0];
    // The root's layout tag is cleared once the views have been mapped.
    this.root.setTag(null);
    this.recyclerView = (RecyclerView) bindings[2];
    this.swipeRefreshLayout = (SwipeRefreshLayout) bindings[1];
    setRootTag(root);
    invalidateAll();
  }

  /**
   * Sets the dirty bit inside the lock and calls requestRebind after leaving it.
   */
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
  /**
   * Takes a view that is already inflated and throws RuntimeException naming its tag unless that
   * tag equals the string below.
   */
  @NonNull
  public static ActivityMyAliPayBinding inflate(@NonNull View rootView, @Nullable DataBindingComponent bindingComponent) {
    if (!"layout/activity_my_ali_pay_0".equals(rootView.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + rootView.getTag());
    }
    return new ActivityMyAliPayBinding(bindingComponent, rootView);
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
