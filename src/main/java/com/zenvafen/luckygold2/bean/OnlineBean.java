/*
 * Wraps the single message string returned for a help question.
 */
package com.zenvafen.luckygold2.bean;

/**
 * The online help's answer to a question (public/feedback).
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
