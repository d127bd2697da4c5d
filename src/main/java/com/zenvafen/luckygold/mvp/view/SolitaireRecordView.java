/*
 * The presenter reads getFragmentType on every page request, so changing it changes the next load.
 */
package com.zenvafen.luckygold.mvp.view;

/**
 * 红包接龙记录的一页：fragmentType 0 收到的红包，1 发出的红包
 */
public interface SolitaireRecordView {

    void setRefreshing(boolean isRefreshing);

    void onDataLoaded();

    int getFragmentType();
}
