/*
 * Callbacks for the mode list: the modes, the end of a refresh, and an error text.
 */
package com.zenvafen.luckygold.mvp.view;

import com.zenvafen.luckygold.model.ModeListBean;

import java.util.List;

/**
 * 自选投注模式的列表
 */
public interface ModeListView {

    void showModes(List<ModeListBean> modeBeans);

    void hideRefreshing();

    void showError(String msg);
}
