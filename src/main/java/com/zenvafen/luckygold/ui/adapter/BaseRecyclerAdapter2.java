/*
 * Base adapter of the app's single-layout lists, which can add two extra rows to the subclass's
 * data. A TYPE_EMPTY row appears when the list is empty, an empty view exists and setLoading is
 * off. A TYPE_LOAD_MORE row appears after the last item when load more is on and a listener is
 * set. Binding the load-more row calls the listener once, and setLoadMoreEnabled must be called
 * when that load ends before it can fire again. Row clicks read the holder's position at click
 * time, and ChildClickListener maps a click inside a row back to that row's position.
 */
package com.zenvafen.luckygold.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenvafen.luckygold.R;

import java.util.List;

/**
 * List adapter over one row layout: the subclass fills each row in bindItem (or convert), a row
 * click goes to the OnItemClickListener. A subclass that overrides bindEmptyView (or convertEmpty)
 * shows an empty row while it has no data and is not loading (setLoading); with load-more enabled and a listener set, a loading row closes the
 * list and asks the listener for more once it shows.
 */
public abstract class BaseRecyclerAdapter2<T> extends RecyclerView.Adapter<BaseViewHolder> {

    protected List<T> data;
    /**
     * The constructor points both fields at the same list, so a change made through one shows in
     * the other.
     */
    protected List<T> mData;
    private final int layoutResId;
    private OnItemClickListener onItemClickListener;
    private OnLoadMoreListener onLoadMoreListener;
    private boolean loadMoreEnabled;
    /**
     * True from the moment the load-more row asks for more until setLoadMoreEnabled is called, so
     * rebinding the row while a load runs does not ask again.
     */
    private boolean loadingMore;
    /**
     * Null until the first check, then holds whether the subclass overrides an empty-view hook.
     */
    private Boolean hasEmptyView;
    /**
     * While this is true, an empty list shows no empty row, so the empty message stays hidden
     * until the load finishes.
     */
    private boolean loading;

    // out of the range of the subclasses' own row types (ArenaActivity's headers are -1)
    private static final int TYPE_EMPTY = Integer.MIN_VALUE;
    private static final int TYPE_LOAD_MORE = Integer.MIN_VALUE + 1;

    public BaseRecyclerAdapter2(int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        this.data = this.mData = data;
    }

    protected int getLayoutResId(int viewType) {
        return layoutResId;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The two extra row types have their own layouts; every other type asks getLayoutResId,
        // which a multi-layout subclass overrides.
        int layout = viewType == TYPE_EMPTY ? R.layout.layout_empty
                : viewType == TYPE_LOAD_MORE ? R.layout.item_load_more : getLayoutResId(viewType);
        return new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder holder, int position) {
        if (holder.getItemViewType() == TYPE_EMPTY) {
            bindEmptyView(holder, position);
            return;
        }
        if (holder.getItemViewType() == TYPE_LOAD_MORE) {
            // The loading row has no data to bind; it only asks for more, once per load.
            if (!loadingMore) {
                loadingMore = true;
                // Reached only when the loading row exists, and getItemCount adds that row only
                // while a listener is set.
                onLoadMoreListener.onLoadMore();
            }
            return;
        }
        bindItem(holder, position);
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, so a row moved by inserts or removals
                    // reports its current index.
                    onItemClickListener.onItemClick(v, holder.getAdapterPosition());
                }
            });
        }
    }

    protected void bindItem(BaseViewHolder holder, int position) {
        convert(holder, position);
    }

    protected void convert(BaseViewHolder holder, int position) {
    }

    /** The row shown while there is no data; only a subclass that overrides it shows one. */
    public void bindEmptyView(BaseViewHolder holder, int position) {
        convertEmpty(holder, position);
    }

    public void convertEmpty(BaseViewHolder holder, int position) {
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    private boolean hasEmptyView() {
        if (hasEmptyView == null) {
            try {
                // getMethod finds the public method wherever it is declared, so the declaring
                // class differs from this class only when a subclass, even an anonymous one,
                // overrides the method. The reflection runs once per adapter because its result is
                // cached.
                hasEmptyView = getClass().getMethod("bindEmptyView", BaseViewHolder.class, int.class).getDeclaringClass() != BaseRecyclerAdapter2.class
                        || getClass().getMethod("convertEmpty", BaseViewHolder.class, int.class).getDeclaringClass() != BaseRecyclerAdapter2.class;
            } catch (NoSuchMethodException e) {
                hasEmptyView = false;
            }
        }
        return hasEmptyView;
    }

    private int dataCount() {
        return data == null ? 0 : data.size();
    }

    private boolean showsLoadMore() {
        return loadMoreEnabled && onLoadMoreListener != null && dataCount() > 0;
    }

    @Override
    public int getItemViewType(int position) {
        // When the empty row is shown it is the only row (a count of 1), so position 0 gets
        // TYPE_EMPTY.
        if (dataCount() == 0 && hasEmptyView() && !loading) {
            return TYPE_EMPTY;
        }
        // The position one past the last item is the loading row, e.g. position 5 when there are 5
        // items.
        if (position == dataCount()) {
            return TYPE_LOAD_MORE;
        }
        // super gives 0 for every item row, and the single layout accepts 0.
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        if (dataCount() == 0) {
            // For example, no data with bindEmptyView overridden and loading off gives 1 row; the
            // same case while loading gives 0.
            return hasEmptyView() && !loading ? 1 : 0;
        }
        // For example, 10 items with load more on and a listener set gives 11 rows, the last being
        // the loading row.
        return dataCount() + (showsLoadMore() ? 1 : 0);
    }

    /** Turns the loading row on or off; called after each load, it also ends the load in progress. */
    public void setLoadMoreEnabled(boolean enabled) {
        this.loadMoreEnabled = enabled;
        // Resetting loadingMore is what lets the loading row ask for more the next time it is
        // bound.
        this.loadingMore = false;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.onLoadMoreListener = listener;
    }

    public T getItem(int position) {
        return data.get(position);
    }

    public List<T> getData() {
        return data;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }

    private OnItemChildClickListener onItemChildClickListener;

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        this.onItemChildClickListener = listener;
    }

    /** 行内某个子视图被点击 */
    public interface OnItemChildClickListener {
        void onItemChildClick(BaseRecyclerAdapter2 adapter, View view, int position);
    }

    /** 设给行内的子视图：点击时找出所在的行，交给 OnItemChildClickListener */
    public class ChildClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            View row = v;
            // Walks up from the clicked view to the row that is a direct child of the
            // RecyclerView; a button inside a layout inside the row goes up two levels.
            while (row.getParent() instanceof View && !(row.getParent() instanceof RecyclerView)) {
                row = (View) row.getParent();
            }
            if (onItemChildClickListener != null && row.getParent() instanceof RecyclerView) {
                int position = ((RecyclerView) row.getParent()).getChildAdapterPosition(row);
                // NO_POSITION means the row has no adapter position at the moment, and the click
                // is dropped.
                if (position != RecyclerView.NO_POSITION) {
                    onItemChildClickListener.onItemChildClick(BaseRecyclerAdapter2.this, v, position);
                }
            }
        }
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }
}
