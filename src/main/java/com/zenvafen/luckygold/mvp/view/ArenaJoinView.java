/*
 * enterPractise takes no argument, so the screen must already know which table it is entering.
 */
package com.zenvafen.luckygold.mvp.view;

import com.zenvafen.luckygold.model.TableDetailBean;

/**
 * 一张赛桌：座上的玩家和历史获胜者，坐下成功后进入比赛
 */
public interface ArenaJoinView {

    void showTableDetail(TableDetailBean bean);

    void enterPractise();

    void stopRefreshing();
}
