/*
 * Keeps the state of the footer row shown while more list items load, and applies it to a holder
 * by making one of three child views visible. Subclasses name the footer layout and the three
 * child ids; a load-end id of 0 means the footer has no end view.
 */
package com.solrodex.adapter.loadmore;

import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;

import com.solrodex.adapter.BaseViewHolder;

public abstract class LoadMoreView {

    /**
     * Starts at 1, a status convert does not handle.
     */
    private int loadMoreStatus = 1;
    private boolean loadEndHidden = false;

    public void setLoadMoreStatus(int loadMoreStatus) {
        this.loadMoreStatus = loadMoreStatus;
    }

    public int getLoadMoreStatus() {
        return loadMoreStatus;
    }

    /**
     * For status 2, 3 or 4 exactly one child is made visible and the other two INVISIBLE; any
     * other status, including the initial 1, leaves every child as it was.
     */
    public void convert(BaseViewHolder holder) {
        // 2: loading, 3: load failed, 4: load end
        switch (loadMoreStatus) {
            case 2:
                setLoadingVisible(holder, true);
                setLoadFailVisible(holder, false);
                setLoadEndVisible(holder, false);
                break;
            case 3:
                setLoadingVisible(holder, false);
                setLoadFailVisible(holder, true);
                setLoadEndVisible(holder, false);
                break;
            case 4:
                setLoadingVisible(holder, false);
                setLoadFailVisible(holder, false);
                setLoadEndVisible(holder, true);
                break;
            default:
                break;
        }
    }

    private void setLoadingVisible(BaseViewHolder holder, boolean visible) {
        holder.setVisible(getLoadingViewId(), visible);
    }

    private void setLoadFailVisible(BaseViewHolder holder, boolean visible) {
        holder.setVisible(getLoadFailViewId(), visible);
    }

    private void setLoadEndVisible(BaseViewHolder holder, boolean visible) {
        int loadEndViewId = getLoadEndViewId();
        // An id of 0 means there is no end view, so no lookup is made.
        if (loadEndViewId != 0) {
            holder.setVisible(loadEndViewId, visible);
        }
    }

    public final void setLoadEndHidden(boolean hidden) {
        loadEndHidden = hidden;
    }

    public final boolean isLoadEndHidden() {
        // Reports hidden when there is no end view at all, whatever setLoadEndHidden was given.
        return (getLoadEndViewId() == 0) || loadEndHidden;
    }

    @LayoutRes
    public abstract int getLayoutId();

    @IdRes
    protected abstract int getLoadingViewId();

    @IdRes
    protected abstract int getLoadFailViewId();

    @IdRes
    protected abstract int getLoadEndViewId();

}
