package com.zenvafen.luckygold2.bean;

import java.util.List;

/**
 * The withdraw amounts of a payment way, the balance and the bound account.
 */
public class WithdrawItemBean {
  private long balance;
  private String alipay;
  private String realname;
  private int isBand;
  private List<WithdrawBean> withdraw;

  public long getBalance() {
    return balance;
  }

  public void setBalance(long balance) {
    this.balance = balance;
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

  public int getIsBand() {
    return isBand;
  }

  public void setIsBand(int isBand) {
    this.isBand = isBand;
  }

  public List<WithdrawBean> getWithdraw() {
    return withdraw;
  }

  public void setWithdraw(List<WithdrawBean> withdraw) {
    this.withdraw = withdraw;
  }

  /**
   * One withdraw amount: the coins it costs and the money it pays.
   */
  public static class WithdrawBean {
    private String id;
    private String coin_des;
    private String amount_des;

    public String getId() {
      return id;
    }

    public void setId(String id) {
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
