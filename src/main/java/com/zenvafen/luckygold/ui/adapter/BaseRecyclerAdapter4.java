/*
 * Builds on BaseRecyclerAdapter2 with one layout per view type. getLayoutResId reads the map that
 * addItemType fills, so the 0 passed to the parent is never used as a layout. getItemViewType
 * returns only getViewType, so the parent's empty and loading row types are produced here only if
 * getViewType returns them.
 */
package com.zenvafen.luckygold.ui.adapter;

import android.util.SparseIntArray;

import java.util.List;

/**
 * List adapter with several row layouts, one per view type given to addItemType; the subclass
 * tells each row's type in getViewType (or getItemType).
 */
public abstract class BaseRecyclerAdapter4<T> extends BaseRecyclerAdapter2<T> {

    private final SparseIntArray layouts = new SparseIntArray();

    public BaseRecyclerAdapter4(List<T> data) {
        super(0, data);
    }

    protected void addItemType(int type, int layoutResId) {
        layouts.put(type, layoutResId);
    }

    @Override
    protected int getLayoutResId(int viewType) {
        // A type that was never registered gives 0 from SparseIntArray.
        return layouts.get(viewType);
    }

    @Override
    public int getItemViewType(int position) {
        return getViewType(position);
    }

    public int getViewType(int position) {
        return getItemType(position);
    }

    public int getItemType(int position) {
        return 0;
    }
}
