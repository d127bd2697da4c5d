/*
 * Binds the activity_login layout. Its LinearLayout root holds two EditTexts, each followed by a
 * delete image, then two UITextViews, two animated text buttons and a plain terms TextView. The
 * constructor resolves all nine views once through the static id-to-slot table. The order of the
 * slots follows that table, not the order of the fields. invalidateAll, hasPendingBindings and
 * executeBindings share a single locked dirty flag. No variables are declared, so each pass only
 * clears it.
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
import com.solrodex.view.UITextView;

public class ActivityLoginBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds ;
    private  long dirtyFlags;
    @NonNull
    public final EditText etAccount;
    @NonNull
    public final EditText etPwd;
    @NonNull
    public final AnimationImageView ivDelete1;
    @NonNull
    public final AnimationImageView ivDelete2;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final UITextView tvForget;
    @NonNull
    public final AnimationTextView tvLogin;
    @NonNull
    public final AnimationTextView tvRegister;
    @NonNull
    public final TextView tvTerms;
    @NonNull
    public final UITextView tvTry;
    public ActivityLoginBinding(@NonNull DataBindingComponent bindingComponent,@NonNull  View root) {
        super(bindingComponent, root, 0);
        this.dirtyFlags = -1;
        // There are ten slots: the root plus nine ids. The fields interleave by slot: etAccount is
        // 1, ivDelete1 is 2, etPwd is 3 and ivDelete2 is 4. tvTry, though declared last, is slot
        // 5, so its cast reads bindings[5].
        Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.etAccount = (EditText) bindings[1];
        this.etPwd = (EditText) bindings[3];
        this.ivDelete1 = (AnimationImageView) bindings[2];
        this.ivDelete2 = (AnimationImageView) bindings[4];
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root's tag after mapping.
        this.rootLayout.setTag(null);
        this.tvForget = (UITextView) bindings[6];
        this.tvLogin = (AnimationTextView) bindings[7];
        this.tvRegister = (AnimationTextView) bindings[8];
        this.tvTerms = (TextView) bindings[9];
        // Slot 5 pairs with the table entry for R.id.tvTry. If the layout order changes, both the
        // table and this index must move together.
        this.tvTry = (UITextView) bindings[5];
        setRootTag(root);
        // Stores this binding on the root, then marks it dirty and schedules the first pass.
        invalidateAll();
    }
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 1;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
                // Any nonzero flag counts as pending, starting with the 1 set by invalidateAll in
                // the constructor.
                if (dirtyFlags != 0) {
                    return true;
                }
        }
        return false;
    }
    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There are no expressions, so the pass clears the flag and leaves the views
            // untouched.
            this.dirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityLoginBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/activity_login_0".equals(view.getTag())) {
            // Only a view with this exact root tag is bound. Any other view, including one with a
            // null tag, throws.
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityLoginBinding(bindingComponent, view);
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The slots run from 1 to 9, with no gaps and no reuse, so the bound size of 10 equals the
        // highest slot plus one.
        sViewsWithIds.put(R.id.etAccount, 1);
        sViewsWithIds.put(R.id.ivDelete1, 2);
        sViewsWithIds.put(R.id.etPwd, 3);
        sViewsWithIds.put(R.id.ivDelete2, 4);
        sViewsWithIds.put(R.id.tvTry, 5);
        sViewsWithIds.put(R.id.tvForget, 6);
        sViewsWithIds.put(R.id.tvLogin, 7);
        sViewsWithIds.put(R.id.tvRegister, 8);
        sViewsWithIds.put(R.id.tvTerms, 9);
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
