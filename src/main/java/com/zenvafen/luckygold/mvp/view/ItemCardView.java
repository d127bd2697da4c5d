/*
 * The screen owns the page number; getPage and setPage let the presenter read and advance it
 * between loads.
 */
package com.zenvafen.luckygold.mvp.view;

/**
 * The screen of the account's item cards; it keeps the page to load next.
 */
public interface ItemCardView {

    void showRefreshing(boolean isRefreshing);

    void setPage(int page);

    int getPage();

    /** The cards are loaded: shows the list or the empty view. */
    void refreshEmptyState();
}
