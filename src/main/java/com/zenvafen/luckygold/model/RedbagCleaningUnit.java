/*
 * Holds one cell's id, open state, content type and amount, set through setters.
 */
package com.zenvafen.luckygold.model;

/**
 * 红包扫雷的一个格子：status 0 未翻开，1 已翻开；翻开后 type 为 redPacked（红包）或 bomb（炸弹），bean 为金豆数
 */
public class RedbagCleaningUnit {

    private String id;
    private int status;
    private String type;
    /**
     * A long amount that is only meaningful after the cell has been opened.
     */
    private long bean;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public long getBean() {
        return bean;
    }

    public void setBean(long bean) {
        this.bean = bean;
    }
}
