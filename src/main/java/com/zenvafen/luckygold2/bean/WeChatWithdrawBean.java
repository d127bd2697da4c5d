package com.zenvafen.luckygold2.bean;

/**
 * The balance after a WeChat withdraw.
 */
public class WeChatWithdrawBean {
  private long balance;

  public long getBalance() {
    return balance;
  }

  public void setBalance(long balance) {
    this.balance = balance;
  }
}
