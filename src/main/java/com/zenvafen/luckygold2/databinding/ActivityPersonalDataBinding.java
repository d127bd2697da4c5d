/*
 * Binds an inflated layout with a RelativeLayout root and exposes fifteen of its views, found by
 * id, as public final fields: AnimationRelativeLayout rows, TextViews, a RadioGroup with two
 * RadioButtons, a RoundImageView and an AnimationButton. All lookups happen in one mapBindings
 * call in the constructor, which then tags the root with this binding and marks it dirty. The
 * class binds no variables, so executeBindings only resets that flag.
 */
package com.zenvafen.luckygold2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvafen.luckygold2.R;
import com.solrodex.view.AnimationButton;
import com.solrodex.view.AnimationRelativeLayout;
import com.solrodex.view.RoundImageView;

public class ActivityPersonalDataBinding extends ViewDataBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Slot order comes from this list; for example, R.id.tv_setting_phone is slot 11 and ends up
    // in phoneText.
    sViewsWithIds.put(R.id.rl_avatar_mine, 1);
    sViewsWithIds.put(R.id.iv_avatar_personal_data, 2);
    sViewsWithIds.put(R.id.rl_setting_nick_mine, 3);
    sViewsWithIds.put(R.id.tv_nick_personal, 4);
    sViewsWithIds.put(R.id.rg_sex_check_personal, 5);
    sViewsWithIds.put(R.id.rb_male_sex_check, 6);
    sViewsWithIds.put(R.id.rb_female_sex_check, 7);
    sViewsWithIds.put(R.id.rl_setting_born_date_mine, 8);
    sViewsWithIds.put(R.id.tv_setting_born_date_mine, 9);
    sViewsWithIds.put(R.id.rl_setting_phone, 10);
    sViewsWithIds.put(R.id.tv_setting_phone, 11);
    sViewsWithIds.put(R.id.rl_setting_ali, 12);
    sViewsWithIds.put(R.id.tv_setting_ali, 13);
    sViewsWithIds.put(R.id.rl_setting_secret, 14);
    // The last id takes slot 15, which is why the array below needs 16 entries including the root.
    sViewsWithIds.put(R.id.abt_setting_exit, 15);
  }

  @NonNull
  public final AnimationButton abtSettingExit;
  @NonNull
  public final RoundImageView avatarImage;
  @NonNull
  public final RadioButton femaleRadio;
  @NonNull
  public final RadioButton maleRadio;
  @NonNull
  public final RadioGroup sexRadioGroup;
  // views
  @NonNull
  public final AnimationRelativeLayout avatarLayout;
  @NonNull
  public final AnimationRelativeLayout settingAliLayout;
  @NonNull
  public final AnimationRelativeLayout bornDateLayout;
  @NonNull
  public final AnimationRelativeLayout nickLayout;
  @NonNull
  public final AnimationRelativeLayout phoneLayout;
  @NonNull
  public final AnimationRelativeLayout secretLayout;
  @NonNull
  public final TextView nickText;
  @NonNull
  public final TextView aliText;
  @NonNull
  public final TextView bornDateText;
  @NonNull
  public final TextView phoneText;
  @NonNull
  private final RelativeLayout root;

  private long mDirtyFlags = -1L;

  public ActivityPersonalDataBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    // Each cast below must match the class of the view under that id, or the constructor throws
    // ClassCastException; for example, slot 2 must be a RoundImageView.
    final Object[] bindings = mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);
    this.abtSettingExit = (AnimationButton) bindings[15];
    this.avatarImage = (RoundImageView) bindings[2];
    this.femaleRadio = (RadioButton) bindings[7];
    this.maleRadio = (RadioButton) bindings[6];
    this.sexRadioGroup = (RadioGroup) bindings[5];
    this.avatarLayout = (AnimationRelativeLayout) bindings[1];
    this.root = (RelativeLayout) bindings[0];
    // Clears the layout tag from the root once the mapping has run.
    this.root.setTag(null);
    this.settingAliLayout = (AnimationRelativeLayout) bindings[12];
    this.bornDateLayout = (AnimationRelativeLayout) bindings[8];
    this.nickLayout = (AnimationRelativeLayout) bindings[3];
    this.phoneLayout = (AnimationRelativeLayout) bindings[10];
    this.secretLayout = (AnimationRelativeLayout) bindings[14];
    this.nickText = (TextView) bindings[4];
    this.aliText = (TextView) bindings[13];
    this.bornDateText = (TextView) bindings[9];
    this.phoneText = (TextView) bindings[11];
    setRootTag(root);
    // Comes last in the constructor, so the dirty flag is 1 by the time it returns.
    invalidateAll();
  }

  /**
   * Takes the lock only for the flag write; requestRebind is called after the lock is released.
   */
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  /**
   * Uses the same lock as the writers, so a flag set on another thread is seen here.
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

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
  /**
   * Checks the root tag against "layout/activity_personal_data_0" before building; a mismatch or a
   * null tag throws RuntimeException with the tag in the message.
   */
  @NonNull
  public static ActivityPersonalDataBinding inflate(@NonNull View rootView, @Nullable DataBindingComponent bindingComponent) {
    if (!"layout/activity_personal_data_0".equals(rootView.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + rootView.getTag());
    }
    return new ActivityPersonalDataBinding(bindingComponent, rootView);
  }

    /**
     * No variable id is accepted; the call always reports false.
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
