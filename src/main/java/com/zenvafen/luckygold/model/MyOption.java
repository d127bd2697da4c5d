/*
 * Holds one menu row's title and image resource with getters and setters.
 */
package com.zenvafen.luckygold.model;

/**
 * 个人中心菜单的一项：标题和图标
 */
public class MyOption {

    private String title;
    /**
     * An Android resource id, left at 0 when never set.
     */
    private int imageRes;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getImageRes() {
        return imageRes;
    }

    public void setImageRes(int imageRes) {
        this.imageRes = imageRes;
    }
}
