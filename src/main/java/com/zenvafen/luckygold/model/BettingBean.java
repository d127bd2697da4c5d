/*
 * Holds two lists of strings, bettingInfo and speed28Rate, each exposed through a plain getter and
 * setter; both start null.
 */
package com.zenvafen.luckygold.model;

import java.util.List;

public class BettingBean {

    private List<String> bettingInfo;
    private List<String> speed28Rate;

    public List<String> getBettingInfo() {
        return bettingInfo;
    }

    public void setBettingInfo(List<String> bettingInfo) {
        this.bettingInfo = bettingInfo;
    }


    public List<String> getSpeed28Rate() {
        return speed28Rate;
    }

    public void setSpeed28Rate(List<String> speed28Rate) {
        this.speed28Rate = speed28Rate;
    }
}
