/*
 * setPage reports the last page that returned rows; an empty page never calls it.
 */
package com.zenvafen.luckygold.mvp.view;

/**
 * 我的扫雷记录：载入中、载入后、已载入的页
 */
public interface RedbagSweepRecordView {

    void onDataLoaded();

    void showRefreshing();

    void setPage(int page);
}
