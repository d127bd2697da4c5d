/*
 * Holds one round's number, state and list of cells, where each cell is a RedbagCleaningUnit.
 */
package com.zenvafen.luckygold.model;

import java.util.List;

/**
 * 红包扫雷的一期：期号 sn，状态 going（进行中）或 over（已结束），格子 list
 */
public class RedbagCleaningPeriod {

    private String sn;
    /**
     * A string compared as text with the two states noted above.
     */
    private String status;
    private List<RedbagCleaningUnit> list;

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<RedbagCleaningUnit> getList() {
        return list;
    }

    public void setList(List<RedbagCleaningUnit> list) {
        this.list = list;
    }
}
