/*
 * refreshList carries no data, showIncome passes a plain count, and showMessage takes any other
 * text to show.
 */
package com.zenvafen.luckygold.mvp.view;

/**
 * The mall of item cards.
 */
public interface MallView {

    void refreshList();

    void showIncome(int count);

    /** Opens the online payment of the order. */
    void openPayPage(String orderNum);

    /** The server's reason a purchase was refused. */
    void showTip(String message);

    void showMessage(String message);
}
