/*
 * Data-binding class for the dialog_hint layout, exposing a title, content text, a bottom row with
 * left and right texts and a divider view between them, all under a tagged root. The layout has no
 * variables or includes, so binding only clears the dirty flag.
 */
package com.solrodex.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solrodex.R;

public class DialogHintBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    public final LinearLayout bottomLayout;
    @NonNull
    public final TextView tvContent;
    @NonNull
    public final TextView tvLeft;
    @NonNull
    public final TextView tvRight;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final View divider;
    private long mDirtyFlags;

    public DialogHintBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // No local observable fields.
        super(bindingComponent, root, 0);
        // All bits dirty until invalidateAll narrows them to 1.
        this.mDirtyFlags = -1L;
        // Seven slots: the root at 0 and six views found by id.
        Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.bottomLayout = (LinearLayout) bindings[3];
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the root's binding tag once it has been located.
        this.rootLayout.setTag(null);
        this.tvContent = (TextView) bindings[2];
        this.tvLeft = (TextView) bindings[4];
        this.tvRight = (TextView) bindings[6];
        this.tvTitle = (TextView) bindings[1];
        this.divider = (View) bindings[5];
        // Associates this binding with the root view.
        setRootTag(root);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Sets the one dirty bit that hasPendingBindings checks.
            this.mDirtyFlags = 1L;
        }

        // Schedules a binding pass on the view's next frame instead of binding now.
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
            long dirtyFlags = this.mDirtyFlags;
            // Read and cleared under the lock; no view needs updating afterwards.
            this.mDirtyFlags = 0L;
        }

    }

    @NonNull
    public static DialogHintBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any view not tagged as the dialog_hint root is rejected with a RuntimeException, so the
        // fields below are never bound to a foreign layout.
        if (!"layout/dialog_hint_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        } else {
            return new DialogHintBinding(bindingComponent, view);
        }
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots follow the id map: tvTitle 1, tvContent 2, llBottom 3 as bottomLayout, tvLeft 4,
        // viewWire 5 as divider, tvRight 6.
        sViewsWithIds.put(R.id.tvTitle, 1);
        sViewsWithIds.put(com.zenvafen.luckygold2.R.id.tvContent, 2);
        sViewsWithIds.put(R.id.llBottom, 3);
        sViewsWithIds.put(com.zenvafen.luckygold2.R.id.tvLeft, 4);
        sViewsWithIds.put(R.id.viewWire, 5);
        sViewsWithIds.put(com.zenvafen.luckygold2.R.id.tvRight, 6);
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // No variables exist, so every id returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
