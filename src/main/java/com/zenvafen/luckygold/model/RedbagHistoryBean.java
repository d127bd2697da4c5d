/*
 * Holds one history record as two strings, date_time and reward, stored exactly as set with no
 * parsing.
 */
package com.zenvafen.luckygold.model;

public class RedbagHistoryBean {
    private String date_time;
    private String reward;

    public void setDate_time(String date_time) {
        this.date_time = date_time;
    }

    public void setReward(String reward) {
        this.reward = reward;
    }

    public String getDate_time() {
        return date_time;
    }

    public String getReward() {
        return reward;
    }
}
