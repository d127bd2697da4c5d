/*
 * Holds one period as two strings, so both id and period number are compared and shown as text
 * rather than as numbers.
 */
package com.zenvafen.luckygold2.bean;

/**
 * A period of the task ranking (activity/getPeriodsList): its id and number.
 */
public class PeriodsListBean {
  private String id;
  private String periods;

  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }

  public String getPeriods() {
    return periods;
  }

  public void setPeriods(String periods) {
    this.periods = periods;
  }
}
