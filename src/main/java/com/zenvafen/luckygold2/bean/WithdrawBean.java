/*
 * Nests the entry screen's data: the balance at the top, then payment, then one ChannelBean per
 * channel, of which only wechat exists.
 */
package com.zenvafen.luckygold2.bean;

/**
 * The withdraw entry screen (withdraw/index): the coin balance and, per channel, whether the
 * user has yet to make a first withdrawal there (first 1).
 */
public class WithdrawBean {
  /**
   * A string here, unlike the long balances in other beans, so parse it before comparing amounts.
   */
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
   * The channels.
   */
  public static class PaymentBean {
    /**
     * payment or wechat may be null, so a chain such as getPayment().getWechat().getFirst() needs
     * null checks.
     */
    private ChannelBean wechat;

    public ChannelBean getWechat() {
      return wechat;
    }

    public void setWechat(ChannelBean wechat) {
      this.wechat = wechat;
    }
  }

  /**
   * One channel: first is 1 until the user's first withdrawal through it.
   */
  public static class ChannelBean {
    /**
     * An int flag; 0, the default when never set, reads as a first withdrawal already made.
     */
    private int first;

    public int getFirst() {
      return first;
    }

    public void setFirst(int first) {
      this.first = first;
    }
  }
}
