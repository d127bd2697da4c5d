/*
 * Holds four counts, users and awards each as a total and a today figure, all as Strings with
 * plain getters and setters.
 */
package com.zenvafen.luckygold2.bean;

public class MyInviteDataBean {
  /**
   * All four are null until set and are not parsed here, so numeric use needs a conversion by the
   * caller.
   */
  private String total_user_num;
  private String today_user_num;
  private String total_award_num;
  private String today_award_num;

  public String getToday_user_num() {
    return today_user_num;
  }

  public void setToday_user_num(String today_user_num) {
    this.today_user_num = today_user_num;
  }

  public String getTotal_user_num() {
    return total_user_num;
  }

  public void setTotal_user_num(String total_user_num) {
    this.total_user_num = total_user_num;
  }

  public String getToday_award_num() {
    return today_award_num;
  }

  public void setToday_award_num(String today_award_num) {
    this.today_award_num = today_award_num;
  }

  public String getTotal_award_num() {
    return total_award_num;
  }

  public void setTotal_award_num(String total_award_num) {
    this.total_award_num = total_award_num;
  }
}
