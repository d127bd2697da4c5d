package com.zenvafen.luckygold2.event;

/**
 * The Alipay account chosen (its position).
 */
public class MyAliPayEvent {
  private int message;

  public MyAliPayEvent() {
  }

  public MyAliPayEvent(int message) {
    this.message = message;
  }

  public int getMessage() {
    return message;
  }

  public void setMessage(int message) {
    this.message = message;
  }
}
