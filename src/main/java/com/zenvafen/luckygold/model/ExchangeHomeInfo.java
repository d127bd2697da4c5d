/*
 * Carries six String values, bean, rmb, two income totals, logo and url, each with a plain getter
 * and setter. Nothing is parsed, so the amounts stay as text and are null when unset.
 */
package com.zenvafen.luckygold.model;

public class ExchangeHomeInfo {

    /**
     * bean : a
     * rmb : a
     * total_income : a
     * today_income : a
     * logo : a
     * url : a
     */

    private String bean;
    private String rmb;
    private String total_income;
    private String today_income;
    private String logo;
    private String url;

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

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    /**
     * Returned as stored; no check is made that it is a well-formed URL.
     */
    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
