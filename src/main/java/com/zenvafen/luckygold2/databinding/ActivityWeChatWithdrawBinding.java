/*
 * Exposes the balance text, the list of amounts, the confirm button, an ad container and an action
 * container on a withdraw screen, without any bound variables. mapBindings fills a seven-slot
 * array from the view tree. The constructor casts slots 1 to 6 into the fields and treats slot 0
 * as the root layout, then clears the root's layout tag and marks the binding dirty.
 * executeBindings does nothing but reset that flag, so all view content is set by whatever code
 * holds the binding. bind() accepts only a view tagged for this layout.
 */
package com.zenvafen.luckygold2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.zenvafen.luckygold2.R;

/**
 * Binding for activity_we_chat_withdraw, with no variables.
 */
public class ActivityWeChatWithdrawBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Six ids take slots 1 to 6, in the same order as the casts in the constructor. A mismatch
     * between the two would show up as a ClassCastException at construction.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvBalance, 1);
        sViewsWithIds.put(R.id.recyclerView, 2);
        sViewsWithIds.put(R.id.tvWithdrawNum, 3);
        sViewsWithIds.put(R.id.abt_ok_we_chat, 4);
        sViewsWithIds.put(R.id.adContainer, 5);
        sViewsWithIds.put(R.id.actionView, 6);
    }

    @NonNull
    public final android.widget.TextView tvBalance;
    @NonNull
    public final android.support.v7.widget.RecyclerView recyclerView;
    @NonNull
    public final android.widget.TextView tvWithdrawNum;
    @NonNull
    public final com.solrodex.view.AnimationButton abtOkWeChat;
    @NonNull
    public final android.widget.LinearLayout adContainer;
    @NonNull
    public final android.widget.LinearLayout actionView;
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    /**
     * The flag is guarded by this binding's monitor, because invalidateAll and executeBindings may
     * run on different threads.
     */
    private long dirtyFlags = -1;

    public ActivityWeChatWithdrawBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The size is 7: one root and six id'd views. A smaller size would leave slots out of
        // range for the highest id.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.tvBalance = (android.widget.TextView) bindings[1];
        this.recyclerView = (android.support.v7.widget.RecyclerView) bindings[2];
        this.tvWithdrawNum = (android.widget.TextView) bindings[3];
        // This field is cast to a custom button class, so the view with id abt_ok_we_chat in the
        // layout must be that class for this line to succeed.
        this.abtOkWeChat = (com.solrodex.view.AnimationButton) bindings[4];
        this.adContainer = (android.widget.LinearLayout) bindings[5];
        this.actionView = (android.widget.LinearLayout) bindings[6];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Once the root's tag is cleared, the same view cannot be passed to bind() again.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There are no expressions to evaluate, so clearing the flag is the whole rebind.
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returning false tells the caller that the variable id is unknown to this layout.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @NonNull
    public static ActivityWeChatWithdrawBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any mismatch, including a null tag, ends in a RuntimeException instead of a binding.
        if (!"layout/activity_we_chat_withdraw_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityWeChatWithdrawBinding(bindingComponent, view);
    }
}
