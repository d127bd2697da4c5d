/*
 * refreshRedBagList carries no data; the screen redraws from SolitairePresenter's list.
 */
package com.zenvafen.luckygold.mvp.view;

import java.util.Map;

/**
 * 红包接龙（webSocket）：红包列表、webSocket 连接、金豆
 */
public interface SolitaireView {

    void refreshRedBagList();

    void connectWebSocket(String loginKey);

    void updateGoldBean(Map<String, String> data);
}
