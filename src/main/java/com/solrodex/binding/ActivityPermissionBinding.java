/*
 * Data-binding class for the activity_permission layout, exposing its root container, inner
 * layout, title and description texts, list and confirm button as fields. The layout has no
 * variables and no included layouts, so a binding pass only clears the dirty flag.
 */
package com.solrodex.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solrodex.R;
import com.solrodex.view.UITextView;

public class ActivityPermissionBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final RelativeLayout rootContainer;
    @NonNull
    public final LinearLayout layoutRoot;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView descText;
    @NonNull
    public final UITextView okButton;
    @NonNull
    public final TextView titleText;
    private long mDirtyFlags;

    public ActivityPermissionBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero local observable fields: nothing in this layout is observed.
        super(bindingComponent, root, 0);
        // -1 sets every bit dirty until invalidateAll below narrows it to 1.
        this.mDirtyFlags = -1L;
        // Six slots: slot 0 is the tagged root, slots 1 to 5 are filled through the id map in the
        // static block.
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.layoutRoot = (LinearLayout) bindings[1];
        this.rootContainer = (RelativeLayout) bindings[0];
        this.rootContainer.setTag(null);
        this.recyclerView = (RecyclerView) bindings[4];
        this.descText = (TextView) bindings[3];
        this.okButton = (UITextView) bindings[5];
        this.titleText = (TextView) bindings[2];
        // Associates this binding with its root view.
        setRootTag(root);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // A single dirty bit, so hasPendingBindings stays true until executeBindings clears
            // it.
            this.mDirtyFlags = 1L;
        }

        // Schedules executeBindings instead of running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Read and cleared under the lock; there is nothing else to bind.
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

    }

    @NonNull
    public static ActivityPermissionBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view whose tag is not the one this layout gives its root, such as a view from another
        // layout, is rejected with a RuntimeException.
        if (!"layout/activity_permission_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        } else {
            return new ActivityPermissionBinding(bindingComponent, view);
        }
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Maps each view id to its slot: tvOk goes to slot 5 and becomes okButton, tvTitle goes to
        // slot 2 and becomes titleText.
        sViewsWithIds.put(R.id.layoutRoot, 1);
        sViewsWithIds.put(R.id.tvTitle, 2);
        sViewsWithIds.put(R.id.tvDesc, 3);
        sViewsWithIds.put(R.id.recyclerView, 4);
        sViewsWithIds.put(R.id.tvOk, 5);
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Always false, since the layout has no variable to set.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
