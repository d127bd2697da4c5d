/*
 * Plain holder for money figures, bean, rmb, income today and income total, all kept as strings
 * exactly as set, so any number parsing or formatting is left to the code that reads them.
 */
package com.zenvafen.luckygold.model;

public class MoneyInfo {
    private String bean;
    private String rmb;
    private String income_today;
    private String income_total;

    public String getRmb() {
        return rmb;
    }

    public void setRmb(String rmb) {
        this.rmb = rmb;
    }

    public String getBean() {
        return bean;
    }

    public void setBean(String bean) {
        this.bean = bean;
    }

    public String getIncome_today() {
        return income_today;
    }

    public void setIncome_today(String income_today) {
        this.income_today = income_today;
    }

    public String getIncome_total() {
        return income_total;
    }

    public void setIncome_total(String income_total) {
        this.income_total = income_total;
    }
}
