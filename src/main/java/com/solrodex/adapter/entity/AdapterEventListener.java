/*
 * Supplies empty callbacks for the list events AdapterHelper forwards, so a caller extends it and
 * overrides only the events it needs; any method left alone does nothing.
 */
package com.solrodex.adapter.entity;

import android.view.View;

import com.solrodex.adapter.BaseQuickAdapter;

public class AdapterEventListener {
    public void onFirstLoad() {

    }

    public void onRefresh() {

    }

    public void onLoadMore() {

    }

    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    public void onItemLongClick(BaseQuickAdapter adapter, View view, int position) {

    }

    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }

    public void onErrorClick(View view) {
    }
}
