/*
 * onTablesLoaded follows every successful load, even one that returned no tables.
 */
package com.zenvafen.luckygold.mvp.view;

/**
 * 一场比赛的赛桌列表，列表由 TablePresenter 填入
 */
public interface TableView {

    void onTablesLoaded();
}
