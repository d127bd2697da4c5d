package com.zenvafen.luckygold.model;

/**
 * 竞技场昨日排行的一行：名次、昵称、成绩
 */
public class RankBean {

    private int rank;
    private String userNick;
    private String score;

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

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }
}
