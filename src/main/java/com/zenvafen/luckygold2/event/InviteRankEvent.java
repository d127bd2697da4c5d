/*
 * Holds one int fixed by the constructor; nothing checks that it is 0 or 1.
 */
package com.zenvafen.luckygold2.event;

/**
 * Asks the invite rank pages to reload; message is the index of the page meant (0 invite rank,
 * 1 mission rank).
 */
public class InviteRankEvent {
    private int message;

    public InviteRankEvent(int message) {
        this.message = message;
    }

    public int getMessage() {
        return message;
    }
}
