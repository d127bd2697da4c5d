/*
 * Holds one channel's withdraw screen: the balance, the binding state and bound account, and the
 * list of amount options the user picks from.
 */
package com.zenvafen.luckygold2.bean;

import java.util.List;

/**
 * A channel's withdraw screen (withdraw/show): the balance, whether the channel is bound (isBand
 * 1), the bound Alipay account and name, and the amounts that can be taken out.
 */
public class WithdrawItemBean {
  private long balance;
  /**
   * An int flag; 0, the default when never set, reads as not bound.
   */
  private int isBand;
  /**
   * alipay and realname may be null, for example while the channel is not bound.
   */
  private String alipay;
  private String realname;
  /**
   * This list holds the nested WithdrawBean below. It shares its simple name with the top-level
   * WithdrawBean in this package, and inside this file the nested one wins; other code must write
   * WithdrawItemBean.WithdrawBean to reach it.
   */
  private List<WithdrawBean> withdraw;

  public long getBalance() {
    return balance;
  }

  public void setBalance(long balance) {
    this.balance = balance;
  }

  public int getIsBand() {
    return isBand;
  }

  public void setIsBand(int isBand) {
    this.isBand = isBand;
  }

  public String getAlipay() {
    return alipay;
  }

  public void setAlipay(String alipay) {
    this.alipay = alipay;
  }

  public String getRealname() {
    return realname;
  }

  public void setRealname(String realname) {
    this.realname = realname;
  }

  public List<WithdrawBean> getWithdraw() {
    return withdraw;
  }

  public void setWithdraw(List<WithdrawBean> withdraw) {
    this.withdraw = withdraw;
  }

  /**
   * One amount: its id (sent back to withdraw), the coins it costs and the money it pays.
   */
  public static class WithdrawBean {
    private int id;
    private String coin_des;
    /**
     * coin_des and amount_des are display strings, so neither the cost nor the payout is computed
     * here.
     */
    private String amount_des;

    public int getId() {
      return id;
    }

    public void setId(int id) {
      this.id = id;
    }

    public String getCoin_des() {
      return coin_des;
    }

    public void setCoin_des(String coin_des) {
      this.coin_des = coin_des;
    }

    public String getAmount_des() {
      return amount_des;
    }

    public void setAmount_des(String amount_des) {
      this.amount_des = amount_des;
    }
  }
}
