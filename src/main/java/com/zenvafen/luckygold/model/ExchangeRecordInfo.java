/*
 * Holds one exchange record as plain fields with getters and setters; the status and type codes
 * are read as numbers and turned into text elsewhere.
 */
package com.zenvafen.luckygold.model;

/**
 * 兑换记录的一条：params 兑换的商品，time 下单时间，status 0 待审核 1 成功 2 失败已返还 3 审核中，
 * type 0 现金（分）1 金豆，credits 花费，order_num 订单号
 */
public class ExchangeRecordInfo {

    private String params;
    private String time;
    private int status;
    private int type;
    /**
     * Text whose unit depends on type, so "500" means a different amount for each of the two
     * record types.
     */
    private String credits;
    private String order_num;

    public String getParams() {
        return params;
    }

    public void setParams(String params) {
        this.params = params;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getCredits() {
        return credits;
    }

    public void setCredits(String credits) {
        this.credits = credits;
    }

    /**
     * The accessor names use orderNum while the field keeps order_num; anything that fills the
     * field by its own name uses order_num.
     */
    public String getOrderNum() {
        return order_num;
    }

    public void setOrderNum(String order_num) {
        this.order_num = order_num;
    }
}
