/*
 * A single callback, passed a MoneyInfo each time the figures load.
 */
package com.zenvafen.luckygold.mvp.view;

import com.zenvafen.luckygold.model.MoneyInfo;

/**
 * The "me" tab, shown the account's money figures.
 */
public interface MyInfoView {

    void showMoneyInfo(MoneyInfo moneyInfo);
}
