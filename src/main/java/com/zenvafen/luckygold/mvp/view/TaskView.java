/*
 * The presenter calls stopRefreshing before refreshData, and calls switchList after every filter,
 * whether the filtered list is empty or not.
 */
package com.zenvafen.luckygold.mvp.view;

/**
 * The task tab: its lists are refilled by TaskPresenter.
 */
public interface TaskView {

    /**
     * New tasks arrived: the lists are to be filtered again for the tabs shown.
     */
    void refreshData();

    void stopRefreshing();

    /**
     * The lists are filtered: the one for the tab shown is to be shown.
     */
    void switchList();
}
