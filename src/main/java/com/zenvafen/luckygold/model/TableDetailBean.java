/*
 * Holder for a table's detail: a has_card int and two lists of PlayerBean, list and history_list,
 * each stored as given by its setter.
 */
package com.zenvafen.luckygold.model;

import java.util.List;

public class TableDetailBean {
    /**
     * An int that is 0 when never set.
     */
    private int has_card;
    private List<PlayerBean> list;
    //历史记录
    private List<PlayerBean> history_list;

    public int getHas_card() {
        return has_card;
    }

    public void setHas_card(int has_card) {
        this.has_card = has_card;
    }

    public List<PlayerBean> getList() {
        return list;
    }

    public void setList(List<PlayerBean> list) {
        this.list = list;
    }

    public List<PlayerBean> getHistory_list() {
        return history_list;
    }

    public void setHistory_list(List<PlayerBean> history_list) {
        this.history_list = history_list;
    }
}
