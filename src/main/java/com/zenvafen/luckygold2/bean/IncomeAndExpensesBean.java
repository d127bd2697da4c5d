/*
 * Holds one coin record as a plain bean.
 */
package com.zenvafen.luckygold2.bean;

/**
 * One coin record (userinfo/getBillingDetails): when (create_at, in seconds), in or out
 * (currency_status 0 income, 1 spending), what for and how many coins.
 */
public class IncomeAndExpensesBean {
  /**
   * Seconds, not milliseconds: multiply by 1000 before passing it to java.util.Date or a
   * millisecond formatter, or times land near 1970.
   */
  private long create_at;
  private int currency_status;
  private String describe;
  /**
   * number is held as text, so its formatting comes as given. currency_status, not this string,
   * tells income from spending.
   */
  private String number;

  public long getCreate_at() {
    return create_at;
  }

  public void setCreate_at(long create_at) {
    this.create_at = create_at;
  }

  public int getCurrency_status() {
    return currency_status;
  }

  public void setCurrency_status(int currency_status) {
    this.currency_status = currency_status;
  }

  public String getDescribe() {
    return describe;
  }

  public void setDescribe(String describe) {
    this.describe = describe;
  }

  public String getNumber() {
    return number;
  }

  public void setNumber(String number) {
    this.number = number;
  }
}
