/*
 * refreshList takes no data, so the screen reads the list from whoever holds it, while the
 * balances come in through showMoney.
 */
package com.zenvafen.luckygold.mvp.view;

import com.zenvafen.luckygold.model.MoneyInfo;

/**
 * The exchange of one kind (goods, recharge cards, beans) of the entertainment centre.
 */
public interface ExchangeDetailView {

    void refreshList();

    void showMoney(MoneyInfo moneyInfo);

    /** A refusal of the server. */
    void showToast(String msg);

    /** The exchange is done; msg is the server's word on it, if any. */
    void showMessage(String msg);

    /** The beans (lessBean) or the balance are short of the price. */
    void showLessDialog(boolean lessBean);
}
