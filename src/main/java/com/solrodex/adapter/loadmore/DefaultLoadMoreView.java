/*
 * Supplies the load-more footer's layout and its loading, failed and end child view ids from the
 * app's resources; LoadMoreView uses them to show one child per status.
 */
package com.solrodex.adapter.loadmore;

import com.solrodex.R;

public final class DefaultLoadMoreView extends LoadMoreView {

    @Override
    public int getLayoutId() {
        return R.layout.page_load_more;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.load_more_load_fail_view;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.load_more_load_end_view;
    }
}
