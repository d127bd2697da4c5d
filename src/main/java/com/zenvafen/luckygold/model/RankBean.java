/*
 * Holds one ranking row's position, player, score and reward as plain fields with getters and
 * setters.
 */
package com.zenvafen.luckygold.model;

/**
 * 比赛昨日排行的一名：名次、玩家、得分和奖励的金豆
 */
public class RankBean {
    /**
     * An int that is 0 when missing, so 0 is not a valid place.
     */
    private int rank;
    private String userNick;
    private String userAvatar;
    /**
     * Kept as text, so it has to be parsed before scores can be compared.
     */
    private String score;
    private String reward;

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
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

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getReward() {
        return reward;
    }

    public void setReward(String reward) {
        this.reward = reward;
    }
}
