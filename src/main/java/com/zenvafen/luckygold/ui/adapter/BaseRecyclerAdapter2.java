package com.zenvafen.luckygold.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * List adapter over one row layout: the subclass fills each row in bindItem (or convert), a row
 * click goes to the OnItemClickListener. An adapter that uses setLoading shows one row filled by
 * convertEmpty when the list is empty and not loading.
 */
public abstract class BaseRecyclerAdapter2<T> extends RecyclerView.Adapter<BaseViewHolder> {

    protected List<T> data;
    protected List<T> mData;
    private final int layoutResId;
    private OnItemClickListener onItemClickListener;
    private boolean showEmpty;
    private boolean loading;

    public BaseRecyclerAdapter2(int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        this.data = this.mData = data;
    }

    protected int getLayoutResId(int viewType) {
        return layoutResId;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(getLayoutResId(viewType), parent, false));
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder holder, int position) {
        if (data == null || data.isEmpty()) {
            convertEmpty(holder, position);
            return;
        }
        bindItem(holder, position);
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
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

    protected void convertEmpty(BaseViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        if (data == null || data.isEmpty()) {
            return showEmpty && !loading ? 1 : 0;
        }
        return data.size();
    }

    public void setLoading(boolean loading) {
        this.showEmpty = true;
        this.loading = loading;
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
}
