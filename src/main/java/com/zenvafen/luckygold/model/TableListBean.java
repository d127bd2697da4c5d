/*
 * Wraps a single package-private room_list of TableBean entries, stored as given.
 */
package com.zenvafen.luckygold.model;

import java.util.List;

public class TableListBean  {
    List<TableBean> room_list;

    public List<TableBean> getRoom_list() {
        return room_list;
    }

    public void setRoom_list(List<TableBean> room_list) {
        this.room_list = room_list;
    }
}
