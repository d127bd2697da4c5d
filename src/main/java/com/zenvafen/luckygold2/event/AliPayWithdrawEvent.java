/*
 * Holds one int set by the constructor; there is no setter, so the event cannot change once built.
 */
package com.zenvafen.luckygold2.event;

/**
 * A Alipay withdraw amount was picked; message is its position in the amount list.
 */
public class AliPayWithdrawEvent {
    private int message;

    public AliPayWithdrawEvent(int message) {
        this.message = message;
    }

    public int getMessage() {
        return message;
    }
}
