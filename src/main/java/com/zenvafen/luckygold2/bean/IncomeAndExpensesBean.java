package com.zenvafen.luckygold2.bean;

/**
 * One coin record: currency_status 0 income, 1 expense.
 */
public class IncomeAndExpensesBean {
  private int currency_status;
  private String number;
  private String describe;
  private String create_at;

  public int getCurrency_status() {
    return currency_status;
  }

  public void setCurrency_status(int currency_status) {
    this.currency_status = currency_status;
  }

  public String getNumber() {
    return number;
  }

  public void setNumber(String number) {
    this.number = number;
  }

  public String getDescribe() {
    return describe;
  }

  public void setDescribe(String describe) {
    this.describe = describe;
  }

  public String getCreate_at() {
    return create_at;
  }

  public void setCreate_at(String create_at) {
    this.create_at = create_at;
  }
}
