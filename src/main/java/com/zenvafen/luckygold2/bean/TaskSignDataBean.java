/*
 * Holds two int values, today_sign and continuous_num, read and written through plain accessors;
 * both are 0 until set.
 */
package com.zenvafen.luckygold2.bean;

public class TaskSignDataBean {
  private int today_sign;
  private int continuous_num;

  public int getToday_sign() {
    return today_sign;
  }

  public void setToday_sign(int today_sign) {
    this.today_sign = today_sign;
  }

  public int getContinuous_num() {
    return continuous_num;
  }

  public void setContinuous_num(int continuous_num) {
    this.continuous_num = continuous_num;
  }
}
