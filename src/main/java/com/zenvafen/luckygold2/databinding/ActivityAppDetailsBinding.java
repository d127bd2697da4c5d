/*
 * Binds the activity_app_details layout, giving typed fields for twenty views: a refresh
 * container, a scroll view, icon, title and detail texts, two lists, a download progress button,
 * and hint, user and attention sections. mapBindings fills a 21-slot array from the id map, and
 * the constructor casts each slot except the root to a public field; the root stays private after
 * its tag is cleared. bind() guards on the layout tag, and the dirty flag only tracks whether
 * executeBindings still has to run, since there are no variables or observed fields.
 */
package com.zenvafen.luckygold2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.zenvafen.luckygold2.R;

public class ActivityAppDetailsBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots follow this table from 1 to 20, but the constructor assigns fields in a different
        // order, so each cast must be checked against this table rather than against the line
        // above it.
        sViewsWithIds.put(R.id.swipeRefreshLayout, 1);
        sViewsWithIds.put(R.id.scrollView, 2);
        sViewsWithIds.put(R.id.layoutRoot, 3);
        sViewsWithIds.put(R.id.ivIcon, 4);
        sViewsWithIds.put(R.id.tvTitle, 5);
        sViewsWithIds.put(R.id.viewLine, 6);
        sViewsWithIds.put(R.id.tvSize, 7);
        sViewsWithIds.put(R.id.tvType, 8);
        sViewsWithIds.put(R.id.recyclerViewTags, 9);
        sViewsWithIds.put(R.id.progressButton, 10);
        sViewsWithIds.put(R.id.layoutHint, 11);
        sViewsWithIds.put(R.id.tvHint, 12);
        sViewsWithIds.put(R.id.layoutUser, 13);
        sViewsWithIds.put(R.id.tv_null_phone, 14);
        sViewsWithIds.put(R.id.recyclerViewUser, 15);
        sViewsWithIds.put(R.id.tv_submit, 16);
        sViewsWithIds.put(R.id.layoutContentFragment, 17);
        sViewsWithIds.put(R.id.layoutAttention, 18);
        sViewsWithIds.put(R.id.tvAttention, 19);
        sViewsWithIds.put(R.id.tvBottom, 20);
    }

    // non-zero while bindings are pending
    private long mDirtyFlags = -1L;

    // views
    @NonNull
    public final TextView attentionText;
    @NonNull
    public final com.solrodex.view.RoundImageView iconImage;
    @NonNull
    public final android.widget.LinearLayout attentionLayout;
    @NonNull
    public final com.solrodex.view.AnimationTextView bottomText;
    @NonNull
    public final android.widget.LinearLayout contentFragmentLayout;
    @NonNull
    public final android.widget.LinearLayout hintLayout;
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    public final TextView hintText;
    @NonNull
    public final android.support.v7.widget.RecyclerView tagsRecyclerView;
    @NonNull
    public final android.support.v4.widget.SwipeRefreshLayout swipeRefreshLayout;
    @NonNull
    public final android.widget.LinearLayout contentRootLayout;
    @NonNull
    public final TextView nullPhoneText;
    @NonNull
    public final com.zenvafen.luckygold2.views.DownloadProgressButton progressButton;
    @NonNull
    public final TextView sizeText;
    @NonNull
    public final android.widget.ScrollView scrollView;
    @NonNull
    public final android.view.View lineView;
    @NonNull
    public final TextView submitText;
    @NonNull
    public final android.widget.LinearLayout userLayout;
    @NonNull
    public final android.support.v7.widget.RecyclerView userRecyclerView;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView typeText;

    public ActivityAppDetailsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 21 slots: the twenty mapped ids plus the root at index 0.
        final Object[] bindings = mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds);
        // Field names differ from the ids: tvAttention's slot 19 is attentionText, ivIcon's slot 4
        // is iconImage and layoutAttention's slot 18 is attentionLayout.
        this.attentionText = (TextView) bindings[19];
        this.iconImage = (com.solrodex.view.RoundImageView) bindings[4];
        this.attentionLayout = (android.widget.LinearLayout) bindings[18];
        this.bottomText = (com.solrodex.view.AnimationTextView) bindings[20];
        this.contentFragmentLayout = (android.widget.LinearLayout) bindings[17];
        this.hintLayout = (android.widget.LinearLayout) bindings[11];
        // layoutRoot's slot 3 is contentRootLayout, a separate view from the private rootLayout at
        // slot 0.
        this.contentRootLayout = (android.widget.LinearLayout) bindings[3];
        this.userLayout = (android.widget.LinearLayout) bindings[13];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // The view in slot 10 must be a DownloadProgressButton; any other type throws
        // ClassCastException here.
        this.progressButton = (com.zenvafen.luckygold2.views.DownloadProgressButton) bindings[10];
        this.tagsRecyclerView = (android.support.v7.widget.RecyclerView) bindings[9];
        this.swipeRefreshLayout = (android.support.v4.widget.SwipeRefreshLayout) bindings[1];
        this.hintText = (TextView) bindings[12];
        this.nullPhoneText = (TextView) bindings[14];
        this.sizeText = (TextView) bindings[7];
        this.scrollView = (android.widget.ScrollView) bindings[2];
        // viewLine's slot 6 is held as a plain View, so any view type in the layout is accepted
        // there.
        this.lineView = (android.view.View) bindings[6];
        this.submitText = (TextView) bindings[16];
        this.typeText = (TextView) bindings[8];
        this.userRecyclerView = (android.support.v7.widget.RecyclerView) bindings[15];
        this.titleText = (TextView) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
                // Bit 0x1 replaces the all-ones start value, and requestRebind then queues
                // executeBindings to clear it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value, whether -1L or 0x1, counts as pending.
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
            // Resetting under the lock ends the pending state, so hasPendingBindings returns false
            // until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityAppDetailsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // When the tag differs, the exception message carries the actual tag, or "null" if none is
        // set.
        if (!"layout/activity_app_details_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityAppDetailsBinding(bindingComponent, view);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returning false tells the caller the variable id is unknown; this layout declares none.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
