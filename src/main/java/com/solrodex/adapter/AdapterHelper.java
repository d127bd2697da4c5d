/*
 * Connects a BaseQuickAdapter, its RecyclerView and an optional SwipeRefreshLayout to one
 * AdapterEventListener. setUpAdapter gives the list a linear layout manager when it has none, can
 * add a divider line, and colours the refresh spinner. It posts a first-load call and forwards
 * refresh, load-more, click, child-click and error-view events to the listener. Before the first
 * load and before each pull-to-refresh the adapter's page is reset to 1. One shared instance is
 * handed out by getInstance.
 */
package com.solrodex.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.solrodex.adapter.entity.AdapterEventListener;
import com.solrodex.view.LineItemDecoration;

public class AdapterHelper {
    /**
     * Created by the first getInstance call and returned by every later one.
     */
    static AdapterHelper instance = null;
    Context context;
    /**
     * Zero means not set, so the four default spinner colours stay; any other value replaces them,
     * and only takes effect if it is set before setUpAdapter runs.
     */
    public int refreshColor = 0;

    public AdapterHelper(Context context) {
        this.context = context;
    }

    public static AdapterHelper getInstance(Context context) {
        // The context is used only when the instance is first created; later calls ignore their
        // argument and get the object built with the first context.
        if (instance == null)
            instance = new AdapterHelper(context);
        return instance;
    }

    /**
     * 设置RecycleView
     */
    public void setUpAdapter(final BaseQuickAdapter adapter, final SwipeRefreshLayout layout, RecyclerView recyclerView, boolean divider, final AdapterEventListener listener) {
        // A manager the caller already set, such as a grid, is left in place.
        if (recyclerView.getLayoutManager() == null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
        }
        if (divider) {
            // Each call with divider true adds one more decoration to the same RecyclerView.
            recyclerView.addItemDecoration(new LineItemDecoration(context, LineItemDecoration.LineStyle.VERTICAL, 1));
        }
        if (null != layout) {
            layout.setColorSchemeColors(Color.BLUE, Color.GREEN, Color.YELLOW, Color.RED);
            if (this.refreshColor != 0) {
                layout.setColorSchemeColors(this.refreshColor);
            }
            // Posting runs the first load on a later pass of the UI message loop, after
            // setUpAdapter has returned and every listener below is registered. With no refresh
            // layout, no first-load call is made.
            layout.post(new Runnable() {
                @Override
                public void run() {
                    adapter.setPage(1);
                    listener.onFirstLoad();
                }
            });
            layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    adapter.setPage(1);
                    listener.onRefresh();
                }
            });
        }
        //adapter初始化
        adapter.setViewType(3);
        // Every forwarder calls the listener directly, so the listener must not be null.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                listener.onLoadMore();
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                listener.onItemClick(adapter, view, position);
            }
        });
        adapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            // Always returns true, so the long click is consumed even when the listener does
            // nothing with it.
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                listener.onItemLongClick(adapter, view, position);
                return true;
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                listener.onItemChildClick(adapter, view, position);
            }
        });
        adapter.setOnItemChildLongClickListener(new BaseQuickAdapter.OnItemChildLongClickListener() {
        });
        adapter.setOnErrorViewClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onErrorClick(v);
            }
        });
    }
}
