/*
 * Keeps the adapter's list with an optional trailing null that marks a load-more row. append
 * strips that marker, adds the new items and re-adds the marker when more pages exist; replace
 * clears the list first. Subclasses must render a null item as the load-more row.
 */
package com.zenvafen.luckygold.temporaryactivity.superranking.adapter;

import android.content.Context;

import com.zenvafen.luckygold.ui.adapter.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 可分页的列表：还有下一页时最后一行是“加载更多”（data 末尾的 null）
 */
public abstract class LoadMoreAdapter<T> extends BaseRecyclerAdapter<T> {

    /**
     * Must match whether data ends with the null marker, since append drops the last element
     * whenever it is true.
     */
    public boolean canLoadMore;

    public LoadMoreAdapter(Context context, boolean canLoadMore, List<T> list) {
        super(context, new ArrayList<T>());
        append(list, canLoadMore);
    }

    protected void replace(List<T> list, boolean canLoadMore) {
        data.clear();
        append(list, canLoadMore);
    }

    protected void append(List<T> list, boolean canLoadMore) {
        // E.g. [a, b, null] plus [c] with no more pages becomes [a, b, c]; a null list only moves
        // or removes the marker.
        if (this.canLoadMore && !data.isEmpty()) {
            data.remove(data.size() - 1);
        }
        if (list != null) {
            data.addAll(list);
        }
        this.canLoadMore = canLoadMore;
        if (canLoadMore) {
            data.add(null);
        }
        notifyDataSetChanged();
    }
}
