package com.zenvafen.luckygold.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * List adapter over one row layout: the subclass fills each row in bindItem (or convert), a row
 * click goes to the OnItemClickListener.
 */
public abstract class BaseRecyclerAdapter2<T> extends RecyclerView.Adapter<BaseViewHolder> {

    protected List<T> data;
    protected List<T> mData;
    private final int layoutResId;
    private OnItemClickListener onItemClickListener;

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

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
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
            while (row.getParent() instanceof View && !(row.getParent() instanceof RecyclerView)) {
                row = (View) row.getParent();
            }
            if (onItemChildClickListener != null && row.getParent() instanceof RecyclerView) {
                int position = ((RecyclerView) row.getParent()).getChildAdapterPosition(row);
                if (position != RecyclerView.NO_POSITION) {
                    onItemChildClickListener.onItemChildClick(BaseRecyclerAdapter2.this, v, position);
                }
            }
        }
    }
}
