/*
 * Binds an inflated layout whose LinearLayout root holds one FrameLayout, exposed as layoutRoot.
 * The constructor maps it by id, tags the root with this binding and marks it dirty;
 * executeBindings only clears that mark.
 */
package com.zenvafen.luckygold2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.zenvafen.luckygold2.R;

public class ActivitySdkInformationBinding extends ViewDataBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // The single id takes slot 1; the LinearLayout root sits in slot 0.
    sViewsWithIds.put(R.id.layoutRoot, 1);
  }

  /**
   * The FrameLayout from slot 1, not the root view itself, which is the private field below.
   */
  @NonNull
  public final FrameLayout layoutRoot;
  // views
  @NonNull
  private final LinearLayout root;

  private long mDirtyFlags = -1L;

  public ActivitySdkInformationBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    // Two slots in all: the root and the one id above.
    final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
    this.layoutRoot = (FrameLayout) bindings[1];
    this.root = (LinearLayout) bindings[0];
    this.root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  /**
   * Writes the dirty bit under the lock, then requests a rebind.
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
  @NonNull
  public static ActivitySdkInformationBinding inflate(@NonNull View rootView, @Nullable DataBindingComponent bindingComponent) {
    // Checks for the tag "layout/activity_sdk_information_0"; any other tag, null included, throws
    // RuntimeException.
    if (!"layout/activity_sdk_information_0".equals(rootView.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + rootView.getTag());
    }
    return new ActivitySdkInformationBinding(bindingComponent, rootView);
  }

    /**
     * Rejects every variable id.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * Reports no change for any field id.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
