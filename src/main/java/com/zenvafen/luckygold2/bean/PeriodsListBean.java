package com.zenvafen.luckygold2.bean;

/**
 * One period of the task ranking.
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
