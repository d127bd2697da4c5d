/*
 * Event carrying one public message string, given at construction.
 */
package com.zenvafen.luckygold.event;

public class HistoryMessageEvent {
    public String message;

    public HistoryMessageEvent(String message) {
        this.message = message;
    }
}
