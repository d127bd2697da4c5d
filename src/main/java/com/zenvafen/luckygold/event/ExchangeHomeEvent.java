/*
 * Event carrying bean, rmb, today_income and total_income as strings, each readable and
 * replaceable through a getter and setter pair.
 */
package com.zenvafen.luckygold.event;

public class ExchangeHomeEvent extends BaseEvent {
    String bean;
    String rmb;
    String total_income;
    String today_income;

    /**
     * Leaves today_income and total_income null, so receivers must handle null.
     */
    public ExchangeHomeEvent(String bean, String rmb) {
        this.bean = bean;
        this.rmb = rmb;
    }

    /**
     * today_income comes before total_income here, the reverse of the field order.
     */
    public ExchangeHomeEvent(String bean, String rmb, String today_income, String total_income) {
        this.bean = bean;
        this.rmb = rmb;
        this.today_income = today_income;
        this.total_income = total_income;
    }

    public String getBean() {
        return bean;
    }

    public void setBean(String bean) {
        this.bean = bean;
    }

    public String getRmb() {
        return rmb;
    }

    public void setRmb(String rmb) {
        this.rmb = rmb;
    }

    public String getTotal_income() {
        return total_income;
    }

    public void setTotal_income(String total_income) {
        this.total_income = total_income;
    }

    public String getToday_income() {
        return today_income;
    }

    public void setToday_income(String today_income) {
        this.today_income = today_income;
    }
}
