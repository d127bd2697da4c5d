/*
 * Carries one list entry as four plain fields with getters and setters, holding no logic of its
 * own.
 */
package com.zenvafen.luckygold.model;

/**
 * 疯狂流量的一条：id 领取时交给服务器，date 日期（为空时只显示 info），info 流量说明，status 1 已领取
 */
public class CrazyBean {

    private String id;
    private String date;
    private String info;
    /**
     * An int, so it is 0 when the source leaves it out, which counts as any state other than the 1
     * noted above.
     */
    private int status;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
