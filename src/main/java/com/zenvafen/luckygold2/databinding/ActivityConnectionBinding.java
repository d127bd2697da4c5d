/*
 * Binds the activity_connection layout, which holds three AnimationLinearLayout containers and
 * three TextViews. The constructor resolves them once from the slot table built in the static
 * block. invalidateAll, hasPendingBindings and executeBindings share a single locked dirty flag.
 * No variable or observed field is declared, so each pass resets that flag and writes nothing to
 * the views.
 */
package com.zenvafen.luckygold2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvafen.luckygold2.R;
import com.solrodex.view.AnimationLinearLayout;

public class ActivityConnectionBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds ;
    private  long dirtyFlags;
   @NonNull
    public final  AnimationLinearLayout llConnect1;
    @NonNull
    public final  AnimationLinearLayout llConnect2;
    @NonNull
    public final  AnimationLinearLayout llConnect3;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final TextView tvConnect1;
    @NonNull
    public final TextView tvConnect2;
    @NonNull
    public final TextView tvConnect3;
    public ActivityConnectionBinding(@NonNull DataBindingComponent bindingComponent,@NonNull  View root) {
        super(bindingComponent, root, 0);
        this.dirtyFlags = -1;
        // There are seven slots: the root plus six ids. The ids alternate, with ll_connect1 at 1,
        // tv_connect1 at 2, ll_connect2 at 3 and so on, which is why the odd slots are cast to
        // AnimationLinearLayout and the even slots to TextView.
        Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.llConnect1 = (AnimationLinearLayout) bindings[1];
       this.llConnect2 = (AnimationLinearLayout) bindings[3];
        this.llConnect3 = (AnimationLinearLayout) bindings[5];
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the tag on the root view once mapping has placed it in slot 0.
        this.rootLayout.setTag(null);
        this.tvConnect1 = (TextView) bindings[2];
        this.tvConnect2 = (TextView) bindings[4];
        this.tvConnect3 = (TextView) bindings[6];
        setRootTag(root);
        invalidateAll();
    }
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 1;
        }
        // The flag is set under the lock before the pass is requested, so a pass that follows sees
        // it as pending.
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
                if (dirtyFlags != 0) {
                    return true;
                }
        }
        return false;
    }
    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityConnectionBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The tag must match exactly. A null or foreign tag throws instead of producing a binding
        // with mismatched slots.
        if (!"layout/activity_connection_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityConnectionBinding(bindingComponent, view);
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_connect1, 1);
        sViewsWithIds.put(R.id.tv_connect1, 2);
        sViewsWithIds.put(R.id.ll_connect2, 3);
        sViewsWithIds.put(R.id.tv_connect2, 4);
        sViewsWithIds.put(R.id.ll_connect3, 5);
        sViewsWithIds.put(R.id.tv_connect3, 6);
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
