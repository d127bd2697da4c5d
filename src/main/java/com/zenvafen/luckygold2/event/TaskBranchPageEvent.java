/*
 * Pairs two values fixed by the constructor, with no setters, so the text and the position always
 * travel together in one event.
 */
package com.zenvafen.luckygold2.event;

/**
 * A step's screenshots were sent; pushData is the text sent with them and position the step's place in the list.
 */
public class TaskBranchPageEvent {
    private String pushData;
    private int position;

    public TaskBranchPageEvent(String pushData, int position) {
        this.pushData = pushData;
        this.position = position;
    }

    public String getPushData() {
        return pushData;
    }

    public int getPosition() {
        return position;
    }
}
