/*
 * Pairs a number string with a selection flag, both public and set together by the constructor.
 */
package com.zenvafen.luckygold.model;

public class ExchangeGold {
    public String number;
    public boolean isSelect;

    public ExchangeGold(String number, boolean isSelect) {
        this.number = number;
        this.isSelect = isSelect;
    }
}
