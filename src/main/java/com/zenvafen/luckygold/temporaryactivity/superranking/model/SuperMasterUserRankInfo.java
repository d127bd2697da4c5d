/*
 * Plain data holder for one user's entry in a ranking list: position, id, nickname, avatar, active
 * count and coin reward.
 */
package com.zenvafen.luckygold.temporaryactivity.superranking.model;

/**
 * Every field is a String, including the numeric ones such as ranking and money, so callers must
 * parse them before comparing or doing arithmetic.
 */
public class SuperMasterUserRankInfo {

    /**
     * 名次
     */
    private String ranking;

    /**
     * 用户id
     */
    private String userID;

    /**
     * 活跃人数
     */
    private String active_num;

    /**
     * 用户昵称
     */
    private String userNick;

    /**
     * 用户头像
     */
    private String userAvatar;

    /**
     * 金币奖励
     */
    private String money;

    public String getRanking() {
        return ranking;
    }

    public void setRanking(String ranking) {
        this.ranking = ranking;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getActive_num() {
        return active_num;
    }

    public void setActive_num(String active_num) {
        this.active_num = active_num;
    }

    public String getUserNick() {
        return userNick;
    }

    public void setUserNick(String userNick) {
        this.userNick = userNick;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }
}
