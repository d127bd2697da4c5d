package com.zenvafen.luckygold2.event;

/**
 * A system message was read (its id).
 */
public class SystemMessageEvent {
  private String message;

  public SystemMessageEvent() {
  }

  public SystemMessageEvent(String message) {
    this.message = message;
  }

  public String getMessage() {
    return message;
  }

  public void setMessage(String message) {
    this.message = message;
  }
}
