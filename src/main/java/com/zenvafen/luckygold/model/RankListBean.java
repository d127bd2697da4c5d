/*
 * Holds one leaderboard row as six strings with getters and setters and no parsing of its own.
 */
package com.zenvafen.luckygold.model;

/**
 * 排行榜的一项
 */
public class RankListBean {

    private String userAvatar;
    private String userNick;
    /**
     * Text, so it must be parsed before sorting, since comparing as strings would put "9" after
     * "10".
     */
    private String income;
    /**
     * Kept as text, like the other figures in this row.
     */
    private String number;
    /**
     * Kept as text, like the other figures in this row.
     */
    private String reward;
    /**
     * Kept as text; nothing in this class turns it into a number.
     */
    private String count;

    public String getUserAvatar() {
        return userAvatar;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public String getUserNick() {
        return userNick;
    }

    public void setUserNick(String userNick) {
        this.userNick = userNick;
    }

    public String getIncome() {
        return income;
    }

    public void setIncome(String income) {
        this.income = income;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getReward() {
        return reward;
    }

    public void setReward(String reward) {
        this.reward = reward;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }
}
