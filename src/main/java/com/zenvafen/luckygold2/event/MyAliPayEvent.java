/*
 * Holds one list position, fixed by the constructor and read back through getMessage.
 */
package com.zenvafen.luckygold2.event;

/**
 * An Alipay account of the list was picked; message is its position in the list.
 */
public class MyAliPayEvent {
    private int message;

    public MyAliPayEvent(int message) {
        this.message = message;
    }

    public int getMessage() {
        return message;
    }
}
