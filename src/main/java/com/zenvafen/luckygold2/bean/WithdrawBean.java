package com.zenvafen.luckygold2.bean;

/**
 * The withdraw page: balance and the payment ways open.
 */
public class WithdrawBean {
  private String balance;
  private PaymentBean payment;

  public String getBalance() {
    return balance;
  }

  public void setBalance(String balance) {
    this.balance = balance;
  }

  public PaymentBean getPayment() {
    return payment;
  }

  public void setPayment(PaymentBean payment) {
    this.payment = payment;
  }

  /**
   * The payment ways.
   */
  public static class PaymentBean {
    private WechatBean wechat;

    public WechatBean getWechat() {
      return wechat;
    }

    public void setWechat(WechatBean wechat) {
      this.wechat = wechat;
    }
  }

  /**
   * The WeChat way: first 1 while the first withdraw is open.
   */
  public static class WechatBean {
    private int first;

    public int getFirst() {
      return first;
    }

    public void setFirst(int first) {
      this.first = first;
    }
  }
}
