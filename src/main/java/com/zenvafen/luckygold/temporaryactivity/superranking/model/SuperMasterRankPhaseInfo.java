/*
 * Plain bean for one ranking phase, filled by JsonUtils.parseArray from the server's list; its
 * getters and setters follow the underscored JSON keys.
 */
package com.zenvafen.luckygold.temporaryactivity.superranking.model;

/**
 * 大师排行榜的一期（一周）
 */
public class SuperMasterRankPhaseInfo {

    /**
     * Sent as the phase id when requesting that phase's rankings.
     */
    private String phase_id;
    /** 期名，如“第3期” */
    private String title;
    /** 起止日期 yyyy-MM-dd */
    private String start_date;
    private String end_date;

    public String getPhase_id() {
        return phase_id;
    }

    public void setPhase_id(String phase_id) {
        this.phase_id = phase_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getStart_date() {
        return start_date;
    }

    public void setStart_date(String start_date) {
        this.start_date = start_date;
    }

    public String getEnd_date() {
        return end_date;
    }

    public void setEnd_date(String end_date) {
        this.end_date = end_date;
    }
}
