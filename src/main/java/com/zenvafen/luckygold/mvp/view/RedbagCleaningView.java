/*
 * Only updateGoldCount and connectWebSocket carry data; updatePeriod and updateMarquee tell the
 * screen to read the period and roll list that RedbagCleaningPresenter2 stores.
 */
package com.zenvafen.luckygold.mvp.view;

import java.util.Map;

/**
 * 红包扫雷：本期格子、金豆、滚动播报、等待开局的提示、webSocket 连接
 */
public interface RedbagCleaningView {

    void showStartDialog();

    void hideStartDialog();

    void updatePeriod();

    void updateGoldCount(Map<String, String> goldCountInfo);

    void updateMarquee();

    void connectWebSocket(String loginKey);
}
