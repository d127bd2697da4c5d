package com.zenvafen.luckygold2.event;

/**
 * The withdraw amount chosen on the Alipay screen (its position).
 */
public class AliPayWithdrawEvent {
  private int message;

  public AliPayWithdrawEvent() {
  }

  public AliPayWithdrawEvent(int message) {
    this.message = message;
  }

  public int getMessage() {
    return message;
  }

  public void setMessage(int message) {
    this.message = message;
  }
}
