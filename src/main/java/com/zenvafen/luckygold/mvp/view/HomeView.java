/*
 * Each part of the home tab (money figures, titles, recent entries, activities) arrives through
 * its own method, so the parts can show as their requests finish, in any order; only loadBanner
 * carries no data.
 */
package com.zenvafen.luckygold.mvp.view;

import com.zenvafen.luckygold.model.HomeActivityListBean;
import com.zenvafen.luckygold.model.MoneyInfo;
import com.zenvafen.luckygold.model.RecentModel;
import com.zenvafen.luckygold.model.Title;

import java.util.List;

/**
 * The home tab, shown what HomePresenter loads.
 */
public interface HomeView {

    void showMoneyInfo(MoneyInfo model);

    void showTitles(List<Title> titles);

    void showRecentList(List<RecentModel> recentLists);

    void showActivities(List<HomeActivityListBean> activities);

    /**
     * The banner images are on the application now.
     */
    void loadBanner();
}
