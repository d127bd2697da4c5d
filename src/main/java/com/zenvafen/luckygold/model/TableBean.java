/*
 * Plain holder for one table entry: a long rid and three int fields, room_pnum, table_type and
 * room_act_num, all of which are 0 until their setters are called.
 */
package com.zenvafen.luckygold.model;

public class TableBean {
    private long rid;
    private int room_pnum;
    private int table_type;
    private int room_act_num;//单桌在线人数

    public long getRid() {
        return rid;
    }

    public void setRid(long rid) {
        this.rid = rid;
    }

    public int getRoom_pnum() {
        return room_pnum;
    }

    public void setRoom_pnum(int room_pnum) {
        this.room_pnum = room_pnum;
    }

    public int getTable_type() {
        return table_type;
    }

    public void setTable_type(int table_type) {
        this.table_type = table_type;
    }

    public int getRoom_act_num() {
        return room_act_num;
    }

    public void setRoom_act_num(int room_act_num) {
        this.room_act_num = room_act_num;
    }
}
