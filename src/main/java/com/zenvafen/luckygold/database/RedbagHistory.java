/*
 * Entity for one red-packet record. The long constructor covers every stored column so the DAO can
 * build rows, while master_num sits outside it and is only filled from the server reply.
 */
package com.zenvafen.luckygold.database;

/**
 * 红包历史，存于 REDBAG_HISTORY 表；master_num 只来自接口，不存表
 */
public class RedbagHistory {

    /**
     * Boxed so that null can mean not stored yet; saveByCrpId sets it to the existing row's id or
     * to null.
     */
    private Long id;
    /**
     * The key HistoryDbService orders, pages and deduplicates by.
     */
    private int crp_id;
    private long time;
    private int type;
    /**
     * is_grap, master_id and reward are kept as strings rather than numbers.
     */
    private String is_grap;
    private String usernick;
    private String useravatar;
    private String master_id;
    /**
     * Its getter is getIsEmpty rather than isIsEmpty, following the get naming that the other
     * accessors use.
     */
    private boolean isEmpty;
    private String reward;
    /**
     * Not among the constructor arguments, so objects the DAO builds have it as null until
     * setMaster_num is called.
     */
    private String master_num;

    public RedbagHistory() {
    }

    /**
     * Takes every stored field in column order and leaves master_num null.
     */
    public RedbagHistory(Long id, int crp_id, long time, int type, String is_grap, String usernick, String useravatar, String master_id, boolean isEmpty, String reward) {
        this.id = id;
        this.crp_id = crp_id;
        this.time = time;
        this.type = type;
        this.is_grap = is_grap;
        this.usernick = usernick;
        this.useravatar = useravatar;
        this.master_id = master_id;
        this.isEmpty = isEmpty;
        this.reward = reward;
    }

    public Long getId() {
        return id;
    }

    /**
     * Set to null before insertOrReplace to insert a new row, or to an existing id to overwrite
     * that row.
     */
    public void setId(Long id) {
        this.id = id;
    }

    public int getCrp_id() {
        return crp_id;
    }

    public void setCrp_id(int crp_id) {
        this.crp_id = crp_id;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getIs_grap() {
        return is_grap;
    }

    public void setIs_grap(String is_grap) {
        this.is_grap = is_grap;
    }

    public String getUsernick() {
        return usernick;
    }

    public void setUsernick(String usernick) {
        this.usernick = usernick;
    }

    public String getUseravatar() {
        return useravatar;
    }

    public void setUseravatar(String useravatar) {
        this.useravatar = useravatar;
    }

    public String getMaster_id() {
        return master_id;
    }

    public void setMaster_id(String master_id) {
        this.master_id = master_id;
    }

    public boolean getIsEmpty() {
        return isEmpty;
    }

    public void setIsEmpty(boolean isEmpty) {
        this.isEmpty = isEmpty;
    }

    public String getReward() {
        return reward;
    }

    public void setReward(String reward) {
        this.reward = reward;
    }

    public String getMaster_num() {
        return master_num;
    }

    public void setMaster_num(String master_num) {
        this.master_num = master_num;
    }
}
