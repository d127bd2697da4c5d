package com.zenvafen.luckygold2.event;

/**
 * The withdraw amount chosen on the WeChat screen (its position).
 */
public class WeChatWithdrawEvent {
  private int message;

  public WeChatWithdrawEvent() {
  }

  public WeChatWithdrawEvent(int message) {
    this.message = message;
  }

  public int getMessage() {
    return message;
  }

  public void setMessage(int message) {
    this.message = message;
  }
}
