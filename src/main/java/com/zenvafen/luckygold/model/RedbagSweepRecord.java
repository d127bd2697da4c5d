/*
 * Plain holder for one period of the user's sweep record, filled through setters and read back
 * through getters for display.
 */
package com.zenvafen.luckygold.model;

/**
 * 我的一期扫雷记录：期号 sn，时间（秒），红包共计获得 award、炸弹共计消耗 punish（金豆）
 */
public class RedbagSweepRecord {

    private String sn;
    private long time;
    /**
     * The gain and the loss are kept as two separate totals. Nothing here nets them, so a result
     * such as 500 award and 200 punish must be combined by the caller.
     */
    private long award;
    private long punish;

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public long getAward() {
        return award;
    }

    public void setAward(long award) {
        this.award = award;
    }

    public long getPunish() {
        return punish;
    }

    public void setPunish(long punish) {
        this.punish = punish;
    }
}
