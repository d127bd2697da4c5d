package com.solrodex.adapter;

import android.support.annotation.LayoutRes;
import android.util.SparseIntArray;

import com.solrodex.adapter.entity.ItemTypeProvider;

import java.util.List;

/**
 * A BaseQuickAdapter whose items name their own view type, each type with its own layout.
 */
public abstract class BaseMultiItemQuickAdapter<T extends ItemTypeProvider, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {
    private final SparseIntArray layouts = new SparseIntArray();

    public BaseMultiItemQuickAdapter(List<T> data) {
        super(data);
    }

    protected void addItemType(int type, @LayoutRes int layoutResId) {
        layouts.put(type, layoutResId);
    }

    @Override
    protected int getDefItemViewType(int index) {
        return mData.get(index).getItemType();
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return layouts.get(viewType);
    }
}
