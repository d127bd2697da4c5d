/*
 * One day cell of the sign-in calendar, pairing a day of the month with its sign-in status.
 */
package com.zenvafen.luckygold.model;

/**
 * 签到日历的一天：date 是几号，status 为 1 时已签到
 */
public class SignDayBean {

    private int date;
    /**
     * Compared as an int; the class comment names 1 as signed in, and any other value is left to
     * the caller to read as not signed.
     */
    private int status;

    public int getDate() {
        return date;
    }

    public void setDate(int date) {
        this.date = date;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
