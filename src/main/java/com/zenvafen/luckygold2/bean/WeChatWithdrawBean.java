/*
 * Holds the balance left after a withdrawal, as a long like UserInfoBean's balance.
 */
package com.zenvafen.luckygold2.bean;

/**
 * The answer to a withdrawal (withdraw/wechat, withdraw/alipay): the balance left.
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
