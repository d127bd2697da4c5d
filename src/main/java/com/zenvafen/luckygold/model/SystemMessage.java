/*
 * Holds one system message as delivered by the server: its id, title, body and creation time.
 */
package com.zenvafen.luckygold.model;

/**
 * 系统消息
 */
public class SystemMessage {

    private String id;
    private String title;
    private String content;
    /**
     * Unlike the long second counts in the other models, this time is text, so it is shown or
     * parsed exactly as the server sent it.
     */
    private String create_at;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreate_at() {
        return create_at;
    }

    public void setCreate_at(String create_at) {
        this.create_at = create_at;
    }
}
