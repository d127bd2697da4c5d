/*
 * Binds an inflated layout with a LinearLayout root and exposes five EditTexts, four
 * AnimationImageViews, two AnimationTextViews and a TextView as public final fields. The
 * constructor maps the twelve ids in one tree walk, tags the root with this binding and sets the
 * single dirty bit; no variables or observed fields are handled.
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
import android.widget.TextView;

import com.zenvafen.luckygold2.R;
import com.solrodex.view.AnimationImageView;
import com.solrodex.view.AnimationTextView;

public class ActivityRegisterBinding extends ViewDataBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // The ids interleave: the iv_delete ids sit between the EditText ids, so slots 2, 6, 8 and 10
    // hold the image views.
    sViewsWithIds.put(R.id.etPhone, 1);
    sViewsWithIds.put(R.id.iv_delete1, 2);
    sViewsWithIds.put(R.id.etCode, 3);
    sViewsWithIds.put(R.id.tvCode, 4);
    sViewsWithIds.put(R.id.etPwd, 5);
    sViewsWithIds.put(R.id.iv_delete2, 6);
    sViewsWithIds.put(R.id.etPwdAgain, 7);
    sViewsWithIds.put(R.id.iv_delete3, 8);
    sViewsWithIds.put(R.id.etNickname, 9);
    sViewsWithIds.put(R.id.iv_delete4, 10);
    sViewsWithIds.put(R.id.tvRegister, 11);
    // Twelve ids give slots 1 to 12; with the root in slot 0, the array below has 13 entries.
    sViewsWithIds.put(R.id.tvTerms, 12);
  }

  @NonNull
  public final EditText etCode;
  @NonNull
  public final EditText etNickname;
  @NonNull
  public final EditText etPhone;
  @NonNull
  public final EditText etPwd;
  @NonNull
  public final EditText etPwdAgain;
  @NonNull
  public final AnimationImageView ivDelete1;
  @NonNull
  public final AnimationImageView ivDelete2;
  @NonNull
  public final AnimationImageView ivDelete3;
  @NonNull
  public final AnimationImageView ivDelete4;
  // views
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final AnimationTextView tvCode;
  @NonNull
  public final AnimationTextView tvRegister;
  @NonNull
  public final TextView tvTerms;
  /**
   * All bits stay set until the constructor's invalidateAll writes 1.
   */
  private long mDirtyFlags = -1L;

  public ActivityRegisterBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
    // Fields are filled from fixed slots, not in slot order; etCode comes from slot 3 and etPhone
    // from slot 1.
    this.etCode = (EditText) bindings[3];
    this.etNickname = (EditText) bindings[9];
    this.etPhone = (EditText) bindings[1];
    this.etPwd = (EditText) bindings[5];
    this.etPwdAgain = (EditText) bindings[7];
    this.ivDelete1 = (AnimationImageView) bindings[2];
    this.ivDelete2 = (AnimationImageView) bindings[6];
    this.ivDelete3 = (AnimationImageView) bindings[8];
    this.ivDelete4 = (AnimationImageView) bindings[10];
    this.root = (LinearLayout) bindings[0];
    // Drops the layout tag from the root after the views are mapped.
    this.root.setTag(null);
    this.tvCode = (AnimationTextView) bindings[4];
    this.tvRegister = (AnimationTextView) bindings[11];
    this.tvTerms = (TextView) bindings[12];
    setRootTag(root);
    invalidateAll();
  }

  /**
   * The lock is held only for the write; requestRebind follows outside it.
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

  /**
   * Takes and zeroes the flags in one locked step; with no bound expressions, nothing is written
   * to the views.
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
   * Accepts only a view tagged "layout/activity_register_0"; a null or different tag throws
   * RuntimeException naming the tag.
   */
  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull View rootView, @Nullable DataBindingComponent bindingComponent) {
    if (!"layout/activity_register_0".equals(rootView.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + rootView.getTag());
    }
    return new ActivityRegisterBinding(bindingComponent, rootView);
  }

    /**
     * Every variable id is refused with false.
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
