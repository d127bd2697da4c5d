/*
 * Binds the activity_game_details layout. Its CoordinatorLayout root holds an app bar with the
 * icon, name, type, star bar, grade and size, a toolbar with a back image and a title, a tab
 * layout, a pager and a download progress button. The constructor resolves all thirteen views
 * once, from the slot table in the static block, into public final fields. A locked dirty flag
 * drives the rebind cycle. Because no variables or observed fields are declared, each pass only
 * clears that flag.
 */
package com.zenvafen.luckygold2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.flyco.tablayout.CommonTabLayout;
import com.zenvafen.luckygold2.R;
import com.zenvafen.luckygold2.views.DownloadProgressButton;
import com.zenvafen.luckygold2.views.StarBar;
import com.solrodex.view.AnimationImageView;
import com.solrodex.view.CustomViewPager;
import com.solrodex.view.RoundImageView;

public class ActivityGameDetailsBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds ;
    private  long dirtyFlags;
    @NonNull
    public final AppBarLayout appBarLayout;
    @NonNull
    public final RoundImageView ivIcon;
    @NonNull
    public final AnimationImageView ivLeft;
    @NonNull
    private final CoordinatorLayout rootLayout;
    @NonNull
    public final DownloadProgressButton progressButton;
    @NonNull
    public final StarBar starBar;
    @NonNull
    public final CommonTabLayout tabLayout;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView tvGameName;
    @NonNull
    public final TextView tvGrade;
    @NonNull
    public final TextView tvSize;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvType;
    @NonNull
    public final CustomViewPager viewPager;
    public ActivityGameDetailsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull  View root) {
        // The trailing 0 is the count of observed local fields, which matches onFieldChange
        // ignoring every change.
        super(bindingComponent, root, 0);
        // -1 sets every bit until invalidateAll narrows the flag to 1. Either value counts as
        // pending.
        this.dirtyFlags = -1;
        // There are fourteen slots: the root plus thirteen ids. Slots follow the table and not the
        // field order. For example, toolbar maps to 8 and ivLeft to 9, so ivLeft is read from
        // bindings[9] even though it is declared before toolbar.
        Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.appBarLayout = (AppBarLayout) bindings[1];
        this.ivIcon = (RoundImageView) bindings[2];
        this.ivLeft = (AnimationImageView) bindings[9];
        this.rootLayout = (CoordinatorLayout) bindings[0];
        // Clears the tag on the root view after mapping. The root itself stays private, and the
        // public fields are the child views.
        this.rootLayout.setTag(null);
        // progressButton takes the last slot, 13, so the bound size of 14 must stay one more than
        // the highest id slot.
        this.progressButton = (DownloadProgressButton) bindings[13];
        this.starBar = (StarBar) bindings[5];
        this.tabLayout = (CommonTabLayout) bindings[11];
        this.toolbar = (Toolbar) bindings[8];
        this.tvGameName = (TextView) bindings[3];
        this.tvGrade = (TextView) bindings[6];
        this.tvSize = (TextView) bindings[7];
        this.tvTitle = (TextView) bindings[10];
        this.tvType = (TextView) bindings[4];
        this.viewPager = (CustomViewPager) bindings[12];
        setRootTag(root);
        // The first pass is requested during construction, so hasPendingBindings reports true
        // until that pass runs.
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
                if (dirtyFlags != 0) {
                    return true;
                }
        }
        return false;
    }
    @Override
    protected void executeBindings() {
        // Nothing is written to the views. The lock only makes the reset atomic against
        // invalidateAll.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityGameDetailsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view tagged for any other layout, or with no tag, throws here and never reaches the
        // constructor casts.
        if (!"layout/activity_game_details_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityGameDetailsBinding(bindingComponent, view);
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each id gets a distinct slot from 1 to 13. Reusing a slot would make two fields read the
        // same view.
        sViewsWithIds.put(R.id.appBarLayout, 1);
        sViewsWithIds.put(R.id.ivIcon, 2);
        sViewsWithIds.put(R.id.tvGameName, 3);
        sViewsWithIds.put(R.id.tvType, 4);
        sViewsWithIds.put(R.id.starBar, 5);
        sViewsWithIds.put(R.id.tvGrade, 6);
        sViewsWithIds.put(R.id.tvSize, 7);
        sViewsWithIds.put(R.id.toolbar, 8);
        sViewsWithIds.put(R.id.ivLeft, 9);
        sViewsWithIds.put(R.id.tvTitle, 10);
        sViewsWithIds.put(R.id.tabLayout, 11);
        sViewsWithIds.put(R.id.viewPager, 12);
        sViewsWithIds.put(R.id.progressButton, 13);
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
