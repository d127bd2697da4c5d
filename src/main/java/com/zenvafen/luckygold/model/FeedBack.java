package com.zenvafen.luckygold.model;

/**
 * 反馈对话的一条：type 0 是用户发出的，1 是客服的
 */
public class FeedBack {

    private String content;
    private int type;

    public FeedBack(String content, int type) {
        this.content = content;
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public int getType() {
        return type;
    }
}
