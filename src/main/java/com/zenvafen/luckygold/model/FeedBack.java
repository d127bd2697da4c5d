/*
 * Holds one feedback message with its text and sender code, set through the constructor or the
 * setters.
 */
package com.zenvafen.luckygold.model;

/**
 * 反馈对话的一条：type 为 0 时是自己发的
 */
public class FeedBack {

    private String content;
    private int type;

    public FeedBack() {
    }

    /**
     * Builds a message in one step, for example new FeedBack(text, 0) for a message of one's own.
     */
    public FeedBack(String content, int type) {
        this.content = content;
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
