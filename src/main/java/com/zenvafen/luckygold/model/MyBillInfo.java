/*
 * Holds one bill line with its description, amount and creation time, all kept as strings.
 */
package com.zenvafen.luckygold.model;

/**
 * 账单的一条记录：money 以分（金豆账单为个）计，支出为负
 */
public class MyBillInfo {

    private String describe;
    /**
     * Text that can carry a leading minus sign, so it must be parsed before any sum or comparison;
     * for example "-150" is a spend of 150.
     */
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
