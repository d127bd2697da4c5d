/*
 * showLoading and showRefreshing are separate flags, and setPage lets the screen keep the page
 * counter itself.
 */
package com.zenvafen.luckygold.mvp.view;

import java.util.HashMap;

/**
 * The bean bill screen.
 */
public interface BillView {

    void showLoading(boolean loading);

    void showRefreshing(boolean refresh);

    /** The page loaded: the totals (user_bean, income_today, income_total); the list is the presenter's. */
    void showBill(HashMap<String, String> map);

    /** The next page to ask for. */
    void setPage(int page);
}
