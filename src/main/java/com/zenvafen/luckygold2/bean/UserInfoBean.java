/*
 * Holds the logged-in account's profile and balances as a plain bean. Money fields are longs,
 * while withdraw_num and alipay stay strings.
 */
package com.zenvafen.luckygold2.bean;

/**
 * The logged-in account as userinfo/getUserInfo returns it; amounts are in the smallest unit.
 */
public class UserInfoBean {
  private String userId;
  private String nickname;
  private String avatar;
  private String phone;
  /**
   * sex is an int code and birthday a string; neither is checked or parsed here.
   */
  private int sex;
  private String birthday;
  /**
   * These three balances are long integers in the smallest unit. Keep sums and comparisons in
   * integers and convert only for display, so no float rounding creeps in.
   */
  private long balance;
  private long today_balance;
  private long count_balance;
  /**
   * A count of unread messages; 0, also the default when never set, means none.
   */
  private int no_read_message;
  /**
   * withdraw_num and alipay are strings, so a missing value is null rather than 0.
   */
  private String withdraw_num;
  private String alipay;

  public String getUserId() {
    return userId;
  }

  public void setUserId(String userId) {
    this.userId = userId;
  }

  public String getNickname() {
    return nickname;
  }

  public void setNickname(String nickname) {
    this.nickname = nickname;
  }

  public String getAvatar() {
    return avatar;
  }

  public void setAvatar(String avatar) {
    this.avatar = avatar;
  }

  public String getPhone() {
    return phone;
  }

  public void setPhone(String phone) {
    this.phone = phone;
  }

  public int getSex() {
    return sex;
  }

  public void setSex(int sex) {
    this.sex = sex;
  }

  public String getBirthday() {
    return birthday;
  }

  public void setBirthday(String birthday) {
    this.birthday = birthday;
  }

  public long getBalance() {
    return balance;
  }

  public void setBalance(long balance) {
    this.balance = balance;
  }

  public long getToday_balance() {
    return today_balance;
  }

  public void setToday_balance(long today_balance) {
    this.today_balance = today_balance;
  }

  public long getCount_balance() {
    return count_balance;
  }

  public void setCount_balance(long count_balance) {
    this.count_balance = count_balance;
  }

  public int getNo_read_message() {
    return no_read_message;
  }

  public void setNo_read_message(int no_read_message) {
    this.no_read_message = no_read_message;
  }

  public String getWithdraw_num() {
    return withdraw_num;
  }

  public void setWithdraw_num(String withdraw_num) {
    this.withdraw_num = withdraw_num;
  }

  public String getAlipay() {
    return alipay;
  }

  public void setAlipay(String alipay) {
    this.alipay = alipay;
  }
}
