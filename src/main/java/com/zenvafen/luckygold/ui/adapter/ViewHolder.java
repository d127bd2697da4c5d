/*
 * Wraps one row of a BaseRecyclerAdapter list. getView looks up each child view by id once and
 * caches it. A click on the row is passed on together with the holder's current adapter position.
 */
package com.zenvafen.luckygold.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;

/**
 * Row holder of a BaseRecyclerAdapter: finds each child view once; a click on the row goes to the
 * adapter's OnItemClickListener.
 */
public class ViewHolder extends RecyclerView.ViewHolder {

    /**
     * Keyed by view id. If findViewById finds nothing, null is stored, and the next getView for
     * that id searches again.
     */
    private final SparseArray<View> views = new SparseArray<>();

    public ViewHolder(View itemView, final BaseRecyclerAdapter<?> adapter) {
        super(itemView);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter's listener is read on each click, so a listener set after this
                // holder was built still receives clicks.
                if (adapter.onItemClickListener != null) {
                    adapter.onItemClickListener.onItemClick(ViewHolder.this, getAdapterPosition());
                }
            }
        });
    }

    public View getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return view;
    }
}
