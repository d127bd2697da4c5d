package com.zenvafen.luckygold.model;

/**
 * 账单的一条：说明、金额（分或金豆，负数为支出）和时间
 */
public class MyBillInfo {

    private String describe;
    private String money;
    private String create_time;

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }
}
