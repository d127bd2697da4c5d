/*
 * Holds one entry's display name and link as plain strings with getters and setters.
 */
package com.zenvafen.luckygold.model;

/**
 * 首页活动入口
 */
public class HomeActivityListBean {

    private String name;
    private String link;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
