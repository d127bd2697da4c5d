/*
 * Data bean for the user's quiz summary: three summary strings and a list of BettingListEntity
 * rows, each row holding a period number, an insertF string and a long winF. The class only stores
 * values; no totals or rates are computed here.
 */
package com.zenvafen.luckygold.model;

import java.util.List;

/**
 * 我的竞猜 数据bean
 */
public class MyQuizBean {

    /**
     * 本月竞猜
     */
    private String totalNum;
    /**
     * 总盈亏
     */
    private String differF;
    /**
     * 胜率
     */
    private String winRate;
    /**
     * 竞猜列表
     */
    private List<BettingListEntity> bettingList;

    public String getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(String totalNum) {
        this.totalNum = totalNum;
    }

    public String getDifferF() {
        return differF;
    }

    public void setDifferF(String differF) {
        this.differF = differF;
    }

    public String getWinRate() {
        return winRate;
    }

    public void setWinRate(String winRate) {
        this.winRate = winRate;
    }

    /**
     * Returns the stored list itself, so changes made through it show up in this bean.
     */
    public List<BettingListEntity> getBettingList() {
        return bettingList;
    }

    public void setBettingList(List<BettingListEntity> bettingList) {
        this.bettingList = bettingList;
    }

    /**
     * Static nested class, so a row can be created without an enclosing MyQuizBean; winF is a
     * primitive long that is 0 when never set, while the string fields start null.
     */
    public static class BettingListEntity {
        /**
         * 期号
         */
        private String periodNO;
        /**
         * 投注金额&输赢
         */
        private String insertF;
        /**
         * 赢取
         */
        private long winF;

        public String getPeriodNO() {
            return periodNO;
        }

        public void setPeriodNO(String periodNO) {
            this.periodNO = periodNO;
        }

        public String getInsertF() {
            return insertF;
        }

        public void setInsertF(String insertF) {
            this.insertF = insertF;
        }

        public long getWinF() {
            return winF;
        }

        public void setWinF(long winF) {
            this.winF = winF;
        }
    }
}
