/*
 * Holds one id string fixed by the constructor; null is not rejected.
 */
package com.zenvafen.luckygold2.event;

/**
 * A system message was opened for the first time; message is its id, to mark it read.
 */
public class SystemMessageEvent {
    private String message;

    public SystemMessageEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
