/*
 * Plain data holder for the current user's weekly standing: invite count, active count and rank,
 * all kept as Strings.
 */
package com.zenvafen.luckygold.temporaryactivity.superranking.model;

public class UserWeekRankInfo {

    /**
     * 当前用户的邀请人数
     */
    private String count_num;

    /**
     * 当前用户的活跃人数
     */
    private String active_num;

    /**
     * 当前用户的排名
     */
    private String ranking;

    public String getCount_num() {
        return count_num;
    }

    public void setCount_num(String count_num) {
        this.count_num = count_num;
    }

    public String getActive_num() {
        return active_num;
    }

    public void setActive_num(String active_num) {
        this.active_num = active_num;
    }

    public String getRanking() {
        return ranking;
    }

    public void setRanking(String ranking) {
        this.ranking = ranking;
    }
}
