/*
 * Binds an inflated layout: a LinearLayout root holding a SwipeRefreshLayout, a ScrollView, rule
 * and invite TextViews, a task container and several AnimationTextViews. The constructor maps all
 * sixteen ids in one tree walk and stores each view in a public final field whose name may differ
 * from its id, such as tvInviteDescription for R.id.tvInviteDes. After that only a dirty flag is
 * kept, set by invalidateAll and cleared by executeBindings.
 */
package com.zenvafen.luckygold2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zenvafen.luckygold2.R;
import com.solrodex.view.AnimationTextView;

public class ActivityMyInviteBinding extends ViewDataBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Slots follow this order, not the field order: slot 1 is the SwipeRefreshLayout and slot 16
    // is tvShare.
    sViewsWithIds.put(R.id.swipeRefreshLayout, 1);
    sViewsWithIds.put(R.id.scrollView, 2);
    sViewsWithIds.put(R.id.tvClose, 3);
    sViewsWithIds.put(R.id.tvRule1, 4);
    sViewsWithIds.put(R.id.tvRule2, 5);
    sViewsWithIds.put(R.id.tvRule3, 6);
    sViewsWithIds.put(R.id.tvRuleHeader, 7);
    sViewsWithIds.put(R.id.tvMyInvite1, 8);
    sViewsWithIds.put(R.id.tvMyInvite2, 9);
    sViewsWithIds.put(R.id.tvInviteFriends, 10);
    sViewsWithIds.put(R.id.tvMyInvite3, 11);
    sViewsWithIds.put(R.id.tvMyInvite4, 12);
    sViewsWithIds.put(R.id.llTask, 13);
    sViewsWithIds.put(R.id.tvInviteDes, 14);
    sViewsWithIds.put(R.id.tvLink, 15);
    sViewsWithIds.put(R.id.tvShare, 16);
  }

  /**
   * Filled from slot 13, the view with id R.id.llTask.
   */
  @NonNull
  public final LinearLayout taskLayout;
  // views
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ScrollView scrollView;
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;
  @NonNull
  public final AnimationTextView tvClose;
  @NonNull
  public final AnimationTextView tvInviteDescription;
  @NonNull
  public final AnimationTextView tvInviteFriends;
  @NonNull
  public final AnimationTextView tvLink;
  @NonNull
  public final TextView tvMyInvite1;
  @NonNull
  public final TextView tvMyInvite2;
  @NonNull
  public final TextView tvMyInvite3;
  @NonNull
  public final TextView tvMyInvite4;
  @NonNull
  public final TextView tvRule1;
  @NonNull
  public final TextView tvRule2;
  @NonNull
  public final TextView tvRule3;
  @NonNull
  public final TextView tvRuleHeader;
  @NonNull
  public final AnimationTextView tvShare;
  /**
   * Starts with every bit set, so hasPendingBindings is true until invalidateAll sets it to 1.
   */
  private long mDirtyFlags = -1L;

  public ActivityMyInviteBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    // Seventeen slots: the root plus sixteen ids; each cast below must match the view's class, or
    // construction fails with ClassCastException.
    final Object[] bindings = mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds);
    this.taskLayout = (LinearLayout) bindings[13];
    this.root = (LinearLayout) bindings[0];
    this.root.setTag(null);
    this.scrollView = (ScrollView) bindings[2];
    this.swipeRefreshLayout = (SwipeRefreshLayout) bindings[1];
    this.tvClose = (AnimationTextView) bindings[3];
    this.tvInviteDescription = (AnimationTextView) bindings[14];
    this.tvInviteFriends = (AnimationTextView) bindings[10];
    this.tvLink = (AnimationTextView) bindings[15];
    this.tvMyInvite1 = (TextView) bindings[8];
    this.tvMyInvite2 = (TextView) bindings[9];
    this.tvMyInvite3 = (TextView) bindings[11];
    this.tvMyInvite4 = (TextView) bindings[12];
    this.tvRule1 = (TextView) bindings[4];
    this.tvRule2 = (TextView) bindings[5];
    this.tvRule3 = (TextView) bindings[6];
    this.tvRuleHeader = (TextView) bindings[7];
    this.tvShare = (AnimationTextView) bindings[16];
    // Attaches this binding to the root view after all fields are set, so later lookups on that
    // view return it.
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
   * Returns true exactly when mDirtyFlags is nonzero, read under the same lock the writers use.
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
   * Rejects a view whose tag is not "layout/activity_my_invite_0", including a null tag, by
   * throwing RuntimeException with the tag found.
   */
  @NonNull
  public static ActivityMyInviteBinding inflate(@NonNull View rootView, @Nullable DataBindingComponent bindingComponent) {
    if (!"layout/activity_my_invite_0".equals(rootView.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + rootView.getTag());
    }
    return new ActivityMyInviteBinding(bindingComponent, rootView);
  }

    /**
     * Returns false for every id, so setting a variable here has no effect.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * Reports no change for any field, so observed data never triggers a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
