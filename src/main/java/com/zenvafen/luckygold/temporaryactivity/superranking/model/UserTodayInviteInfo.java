/*
 * Plain data holder for the current user's invite figures: today's invites and active users, the
 * per-person reward and the historical reward.
 */
package com.zenvafen.luckygold.temporaryactivity.superranking.model;

/**
 * All values are kept as Strings and are never converted here, so parsing and number formatting
 * are left to the caller.
 */
public class UserTodayInviteInfo {


    /**
     * 今日邀请
     */
    private String invite_num;

    /**
     * 今日活跃
     */
    private String active_num;

    /**
     * 今日每人奖励
     */
    private String per_money;

    /**
     * 用户历史奖励
     */
    private String money;

    public String getInvite_num() {
        return invite_num;
    }

    public void setInvite_num(String invite_num) {
        this.invite_num = invite_num;
    }

    public String getActive_num() {
        return active_num;
    }

    public void setActive_num(String active_num) {
        this.active_num = active_num;
    }

    public String getPer_money() {
        return per_money;
    }

    public void setPer_money(String per_money) {
        this.per_money = per_money;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }
}
