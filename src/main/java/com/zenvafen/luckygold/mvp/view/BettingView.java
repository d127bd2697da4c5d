/*
 * Callbacks for the betting screen: the period's data, the account's own modes, and a bet that
 * went through.
 */
package com.zenvafen.luckygold.mvp.view;

import com.zenvafen.luckygold.model.BettingBean;
import com.zenvafen.luckygold.model.ModeListBean;

import java.util.List;

/**
 * 一期的投注界面
 */
public interface BettingView {

    void showBettingInfo(BettingBean bean);

    void showMyModes(List<ModeListBean> modes);

    void onBetSuccess();
}
