/*
 * Adapter whose rows use the layout registered for each view type, where getItemType picks the
 * type for each position (0 by default). Each bind sets the row's click listener, and binding the
 * first row may start a single load of older items. OnContentClickListener lets child views report
 * their click as a click on their row. Unlike BaseRecyclerAdapter2 it adds no empty or loading
 * rows, so getItemCount is just the list's size.
 */
package com.zenvafen.luckygold.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * List adapter with several row layouts: addItemType maps a type (from getItemType) to its layout,
 * the subclass fills each row in bindViewHolder. A row click goes to the OnItemClickListener. While
 * load more is enabled, showing the first row asks the OnLoadMoreListener for older items (it turns
 * itself off until the listener enables it again). A view inside a row given an OnContentClickListener
 * clicks its row.
 */
public abstract class BaseRecyclerAdapter3<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected List<T> data;
    /**
     * Maps each type to a layout id; a type never registered reads as 0 from SparseIntArray, so
     * every type that getItemType returns needs an addItemType call first.
     */
    private final SparseIntArray layouts = new SparseIntArray();
    private OnItemClickListener onItemClickListener;
    private OnLoadMoreListener onLoadMoreListener;
    private boolean loadMoreEnabled;

    public BaseRecyclerAdapter3(List<T> data) {
        this.data = data;
    }

    protected void addItemType(int type, int layoutResId) {
        layouts.put(type, layoutResId);
    }

    public int getItemType(int position) {
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        return getItemType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(layouts.get(viewType), parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder creates only BaseViewHolder instances.
        bindViewHolder((BaseViewHolder) holder, position);
        // Set again on every bind; the position is read at click time, so a row that moves after
        // binding still reports its current index.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(BaseRecyclerAdapter3.this, v, holder.getAdapterPosition());
                }
            }
        });
        // The flag is cleared before asking, so rebinding row 0 does not ask again until
        // setLoadMoreEnabled(true) is called.
        if (position == 0 && loadMoreEnabled && onLoadMoreListener != null) {
            loadMoreEnabled = false;
            // Posting runs the listener after the current bind pass, because RecyclerView does not
            // allow the adapter's data to change while it is laying out rows.
            holder.itemView.post(new Runnable() {
                @Override
                public void run() {
                    onLoadMoreListener.onLoadMore();
                }
            });
        }
    }

    protected abstract void bindViewHolder(BaseViewHolder holder, int position);

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    public T getItem(int position) {
        return data.get(position);
    }

    public void setLoadMoreEnabled(boolean enabled) {
        this.loadMoreEnabled = enabled;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.onLoadMoreListener = listener;
    }

    /**
     * A click on a view inside a row, handled as a click on its row.
     */
    public class OnContentClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            View row = v;
            // Walks up from the clicked view to the row that is a direct child of the
            // RecyclerView.
            while (row.getParent() instanceof View && !(row.getParent() instanceof RecyclerView)) {
                row = (View) row.getParent();
            }
            if (row.getParent() instanceof RecyclerView && onItemClickListener != null) {
                // The listener gets the inner view that was clicked along with the row's position.
                onItemClickListener.onItemClick(BaseRecyclerAdapter3.this, v, ((RecyclerView) row.getParent()).getChildAdapterPosition(row));
            }
        }
    }

    public interface OnItemClickListener {
        void onItemClick(BaseRecyclerAdapter3 adapter, View view, int position);
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }
}
