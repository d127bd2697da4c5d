package com.zenvafen.luckygold2.bean;

/**
 * The online help's answer.
 */
public class OnlineBean {
  private String message;

  public String getMessage() {
    return message;
  }

  public void setMessage(String message) {
    this.message = message;
  }
}
