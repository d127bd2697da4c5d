/*
 * One line of the sweep game's scrolling broadcast: who, when in seconds, how many beans, and
 * whether a packet or a bomb was hit.
 */
package com.zenvafen.luckygold.model;

/**
 * 扫雷滚动播报的一条：玩家在 time（秒）翻到红包或炸弹（type），金豆数 bean
 */
public class SweepRoll {

    private String userNick;
    private long time;
    private long bean;
    /**
     * The packet-or-bomb kind is kept as a plain string from the server, so callers compare text
     * rather than an enum or a flag.
     */
    private String type;

    public String getUserNick() {
        return userNick;
    }

    public void setUserNick(String userNick) {
        this.userNick = userNick;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public long getBean() {
        return bean;
    }

    public void setBean(long bean) {
        this.bean = bean;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
