/*
 * Holds one exchange record as plain fields with getters and setters; the numeric fields are kept
 * as text and must be parsed by whoever displays them.
 */
package com.zenvafen.luckygold.model;

/**
 * 3C 礼品兑换记录的一条：img_src 商品图的路径，create_time 下单时间（秒），status 同 ExchangeRecordInfo，utype 0 现金（分）1 金豆，credits 花费
 */
public class Exchange3CRecordInfo {

    private String name;
    private String img_src;
    /**
     * Kept as a string, so it has to be parsed into a number before it can be formatted as a time.
     */
    private String create_time;
    private int status;
    private int utype;
    /**
     * Text whose unit depends on utype, so the same number means different amounts for the two
     * kinds of record.
     */
    private String credits;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImg_src() {
        return img_src;
    }

    public void setImg_src(String img_src) {
        this.img_src = img_src;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getUtype() {
        return utype;
    }

    public void setUtype(int utype) {
        this.utype = utype;
    }

    public String getCredits() {
        return credits;
    }

    public void setCredits(String credits) {
        this.credits = credits;
    }
}
