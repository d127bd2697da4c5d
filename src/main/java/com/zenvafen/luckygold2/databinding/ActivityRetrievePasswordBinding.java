/*
 * Binds an inflated layout with a LinearLayout root, three EditTexts and two AnimationTextViews,
 * exposed as public final fields. The constructor looks them up by id, tags the root with this
 * binding and calls invalidateAll; hasPendingBindings then stays true until executeBindings clears
 * the flag.
 */
package com.zenvafen.luckygold2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.zenvafen.luckygold2.R;
import com.solrodex.view.AnimationTextView;

public class ActivityRetrievePasswordBinding extends ViewDataBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.etPhone, 1);
    sViewsWithIds.put(R.id.etCode, 2);
    sViewsWithIds.put(R.id.tvCode, 3);
    sViewsWithIds.put(R.id.etPwd, 4);
    // Five ids give slots 1 to 5, so the mapped array holds 6 views with the root.
    sViewsWithIds.put(R.id.tvOperation, 5);
  }

  @NonNull
  public final EditText etCode;
  @NonNull
  public final EditText etPhone;
  @NonNull
  public final EditText etPwd;
  // views
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final AnimationTextView tvCode;
  @NonNull
  public final AnimationTextView tvOperation;
  private long mDirtyFlags = -1L;

  public ActivityRetrievePasswordBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    // Slot 4 is R.id.etPwd and slot 5 is R.id.tvOperation; each cast below must match that view's
    // class.
    final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
    this.etCode = (EditText) bindings[2];
    this.etPhone = (EditText) bindings[1];
    this.etPwd = (EditText) bindings[4];
    this.root = (LinearLayout) bindings[0];
    this.root.setTag(null);
    this.tvCode = (AnimationTextView) bindings[3];
    this.tvOperation = (AnimationTextView) bindings[5];
    // Ties this binding to the root view after every field is assigned.
    setRootTag(root);
    invalidateAll();
  }

  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  /**
   * Returns true whenever the flag is nonzero, reading it under the lock.
   */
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
   * Moves the flags into a local and zeroes the field under the lock; no view is changed.
   */
  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
  /**
   * A root view tagged anything but "layout/activity_retrieve_password_0", or untagged, throws
   * RuntimeException with the tag.
   */
  @NonNull
  public static ActivityRetrievePasswordBinding inflate(@NonNull View rootView, @Nullable DataBindingComponent bindingComponent) {
    if (!"layout/activity_retrieve_password_0".equals(rootView.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + rootView.getTag());
    }
    return new ActivityRetrievePasswordBinding(bindingComponent, rootView);
  }

    /**
     * Refuses every variable by returning false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
