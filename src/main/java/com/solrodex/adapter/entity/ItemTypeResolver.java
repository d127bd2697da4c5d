package com.solrodex.adapter.entity;

import android.util.SparseIntArray;

import java.util.List;

/**
 * Resolves the view type of the items of a list.
 *
 * @param <T> item type
 */
public abstract class ItemTypeResolver<T> {
    private SparseIntArray itemTypes = new SparseIntArray();

    /**
     * A null item gets the fixed type -0xff and resolveType is not called for it.
     */
    public final int getItemType(List<T> data, int position) {
        T item = data.get(position);
        return item != null ? resolveType(item) : -0xff;
    }

    protected abstract int resolveType(T item);

    public final int getTypeByKey(int key) {
        // -404 is returned for a key with no entry.
        return itemTypes.get(key, -404);
    }
}
