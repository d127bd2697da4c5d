/*
 * Binds the activity_game_city layout, whose root is a SwipeRefreshLayout that wraps a scroll
 * view, a looping pager, an animated history label and three RecyclerViews. The constructor maps
 * these views once into fields, using the id-to-slot table from the static block. The fields keep
 * the slot order only where the casts say so. A locked dirty flag tracks whether a pass is
 * pending. With no variables declared, that pass only resets the flag.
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
import android.widget.ScrollView;

import com.zenvafen.luckygold2.R;
import com.solrodex.view.AnimationTextView;
import com.solrodex.view.banner.LoopViewPager;

public class ActivityGameCityBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds ;
    private  long dirtyFlags;
    @NonNull
    public final LoopViewPager loopViewPager;
    @NonNull
    public final RecyclerView recyclerViewApp;
    @NonNull
    public final RecyclerView recyclerViewRecommend;
    @NonNull
    public final RecyclerView recyclerViewWeb;
    @NonNull
    public final ScrollView scrollView;
    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;
    @NonNull
    public final AnimationTextView tvHistory;
    public ActivityGameCityBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.dirtyFlags = -1;
        // There are seven slots: the root plus six ids. The RecyclerView fields do not follow slot
        // order. recyclerViewRecommend is slot 4, recyclerViewApp is 5 and recyclerViewWeb is 6,
        // so each cast must follow the table below and not the order of the fields.
        Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.loopViewPager = (LoopViewPager) bindings[2];
        this.recyclerViewApp = (RecyclerView) bindings[5];
        this.recyclerViewRecommend = (RecyclerView) bindings[4];
        this.recyclerViewWeb = (RecyclerView) bindings[6];
        this.scrollView = (ScrollView) bindings[1];
        // Slot 0 is the root itself, so the SwipeRefreshLayout is both the outermost view and a
        // usable field.
        this.swipeRefreshLayout = (SwipeRefreshLayout) bindings[0];
        this.swipeRefreshLayout.setTag(null);
        this.tvHistory = (AnimationTextView) bindings[3];
        // Stores this binding on the root. The pass requested by invalidateAll then runs with the
        // flag already set.
        setRootTag(root);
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
                // Only this binding's own flag is checked, because the layout includes no child
                // bindings.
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
    public static ActivityGameCityBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view tagged as this layout's root is accepted. Any other view throws.
        if (!"layout/activity_game_city_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityGameCityBinding(bindingComponent, view);
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Ids are numbered from 1 because slot 0 is taken by the root, which is found by its
        // layout tag and not by an id.
        sViewsWithIds.put(R.id.scrollView, 1);
        sViewsWithIds.put(R.id.loopViewPager, 2);
        sViewsWithIds.put(R.id.tvHistory, 3);
        sViewsWithIds.put(R.id.recyclerViewRecommend, 4);
        sViewsWithIds.put(R.id.recyclerViewApp, 5);
        sViewsWithIds.put(R.id.recyclerViewWeb, 6);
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
