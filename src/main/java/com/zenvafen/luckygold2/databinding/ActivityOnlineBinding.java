/*
 * Binds an inflated layout with a LinearLayout root holding a RecyclerView, an EditText and a
 * Button, exposed as public final fields. The views are found once by id in the constructor; the
 * rest of the class manages a single dirty flag that invalidateAll sets and executeBindings
 * clears.
 */
package com.zenvafen.luckygold2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.zenvafen.luckygold2.R;

public class ActivityOnlineBinding extends ViewDataBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.rv_chat_message, 1);
    sViewsWithIds.put(R.id.et_online_mine, 2);
    // R.id.bt_online_mine takes slot 3 and becomes sendButton; the field names here differ from
    // the ids.
    sViewsWithIds.put(R.id.bt_online_mine, 3);
  }

  @NonNull
  public final Button sendButton;
  @NonNull
  public final EditText messageEditText;
  @NonNull
  public final RecyclerView recyclerView;
  // views
  @NonNull
  private final LinearLayout root;

  private long mDirtyFlags = -1L;

  public ActivityOnlineBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    // Four slots: the root in 0, then R.id.rv_chat_message, R.id.et_online_mine and
    // R.id.bt_online_mine in 1 to 3.
    final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
    this.sendButton = (Button) bindings[3];
    this.messageEditText = (EditText) bindings[2];
    this.root = (LinearLayout) bindings[0];
    this.root.setTag(null);
    this.recyclerView = (RecyclerView) bindings[1];
    // Registers this binding on the root after every field is assigned.
    setRootTag(root);
    invalidateAll();
  }

  /**
   * Setting the flag to 1 makes hasPendingBindings true until the next executeBindings.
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
   * Accepts only a view tagged "layout/activity_online_0"; any other tag, null included, throws
   * RuntimeException quoting that tag.
   */
  @NonNull
  public static ActivityOnlineBinding inflate(@NonNull View rootView, @Nullable DataBindingComponent bindingComponent) {
    if (!"layout/activity_online_0".equals(rootView.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + rootView.getTag());
    }
    return new ActivityOnlineBinding(bindingComponent, rootView);
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * Returns false for every field.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
