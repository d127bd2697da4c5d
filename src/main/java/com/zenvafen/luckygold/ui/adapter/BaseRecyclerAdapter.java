/*
 * RecyclerView adapter over a list, with rows created and filled through two chains of hooks.
 * onCreateViewHolder goes to onCreateHolder and then createHolder. onBindViewHolder goes to
 * onBindHolder and then bindHolder. A subclass overrides one level of each chain. The list passed
 * in is held without a copy, so changes to it, and setData, show only after the caller notifies
 * the adapter.
 */
package com.zenvafen.luckygold.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.List;

/**
 * List adapter whose subclass makes each row's holder in onCreateHolder (or createHolder) and fills
 * it in onBindHolder (or bindHolder).
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<ViewHolder> {

    protected Context context;
    protected LayoutInflater inflater;
    protected List<T> data;
    OnItemClickListener onItemClickListener;

    public BaseRecyclerAdapter(Context context, List<T> data) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.data = data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCreateHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        onBindHolder(holder, position);
    }

    protected ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    protected ViewHolder createHolder(ViewGroup parent, int viewType) {
        // The default returns no holder, so a subclass must override createHolder or
        // onCreateHolder, since RecyclerView needs a holder for every row.
        return null;
    }

    protected void onBindHolder(ViewHolder holder, int position) {
        bindHolder(holder, position);
    }

    protected void bindHolder(ViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        // A null list means no rows.
        return data == null ? 0 : data.size();
    }

    public T getItem(int position) {
        return data.get(position);
    }

    public List<T> getData() {
        return data;
    }

    public void setData(List<T> data) {
        // Replaces the list without notifying, so call a notify method afterward.
        this.data = data;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    /** A screen overrides the events it handles: a tap, a check, or the load-more footer shown. */
    public interface OnItemClickListener {
        default void onItemClick(ViewHolder holder, int position) {
        }

        default void onItemChecked(ViewHolder holder, int position) {
        }

        default void onLoadMore(ViewHolder holder, int position) {
        }
    }
}
