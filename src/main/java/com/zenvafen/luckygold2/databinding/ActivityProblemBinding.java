/*
 * Binds an inflated layout with a LinearLayout root, a SwipeRefreshLayout and a RecyclerView
 * inside it, exposed as public final fields. Views are found once in the constructor; after that
 * the class only tracks whether a rebind is pending.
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

public class ActivityProblemBinding extends ViewDataBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // These two ids are the only ones mapped; the LinearLayout root is found as slot 0 without an
    // id entry.
    sViewsWithIds.put(R.id.srl_problem, 1);
    sViewsWithIds.put(R.id.rv_problem, 2);
  }

  @NonNull
  public final RecyclerView recyclerView;
  // views
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  private final LinearLayout root;

  /**
   * Begins at -1L, all bits set, and is reset to 1 by invalidateAll during construction.
   */
  private long mDirtyFlags = -1L;

  public ActivityProblemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    // Three slots in all; the casts assume slot 1 is the SwipeRefreshLayout and slot 2 the
    // RecyclerView, matching the order above.
    final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
    this.root = (LinearLayout) bindings[0];
    this.root.setTag(null);
    this.recyclerView = (RecyclerView) bindings[2];
    this.swipeRefreshLayout = (SwipeRefreshLayout) bindings[1];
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

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
  @NonNull
  public static ActivityProblemBinding inflate(@NonNull View rootView, @Nullable DataBindingComponent bindingComponent) {
    // The tag must equal "layout/activity_problem_0" exactly; otherwise a RuntimeException carries
    // the tag that was seen.
    if (!"layout/activity_problem_0".equals(rootView.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + rootView.getTag());
    }
    // Reached only after the tag check has passed.
    return new ActivityProblemBinding(bindingComponent, rootView);
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * Returns false for every field id.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
